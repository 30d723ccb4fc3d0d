package app.binding;

import java.lang.ref.WeakReference;

import app.drawable.ItemMapper;

/**
 * The target object is held only through a WeakReference, so a subscription does not on its own
 * keep it reachable.
 */
public final class WeakObservables {
    public static final <T, E, R> io.reactivex.Observable<R> bindWeak(io.reactivex.Observable<E> observable, T t, kotlin.jvm.functions.Function2<? super T, ? super E, ? extends R> mapper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapper, "mapper");
        // The mapper result is carried in an Optional, and empty results are dropped rather than
        // emitted.
        return unwrapOptional(new io.reactivex.internal.operators.observable.ObservableMap<>(observable, new WeakMapFunction(new WeakReference<>(t), mapper)));
    }

    public static final <T, E> io.reactivex.disposables.Disposable consumeWeak(io.reactivex.Observable<E> observable, T t, kotlin.jvm.functions.Function2<? super T, ? super E, kotlin.Unit> consumer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "consumer");
        return subscribeWeak(observable, t, consumer, null, null);
    }

    public static final <T, E> io.reactivex.disposables.Disposable consumeWeakWithError(io.reactivex.Observable<E> observable, T t, kotlin.jvm.functions.Function2<? super T, ? super E, kotlin.Unit> consumer, kotlin.jvm.functions.Function2<? super T, ? super Throwable, kotlin.Unit> onError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "consumer");
        return subscribeWeak(observable, t, consumer, onError, null);
    }

    public static final <E, R> io.reactivex.Observable<R> mapOptional(io.reactivex.Observable<E> observable, kotlin.jvm.functions.Function1<? super E, ? extends R> closure) {
        // Results of null from the closure are never emitted. They are wrapped and then dropped by
        // unwrapOptional.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closure, "closure");
        // Wraps each mapped value so that null results can be filtered out.
        final class WrapInOptional extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object obj) {
                return new Optional<>(closure.invoke((E) obj));
            }

            public WrapInOptional() {
                super(1);
            }
        }
        WrapInOptional wrapInOptional = new WrapInOptional();
        MappingFunction function = new MappingFunction(wrapInOptional, 0);
        return unwrapOptional(new io.reactivex.internal.operators.observable.ObservableMap<>(observable, function));
    }

    public static final <T> io.reactivex.Observable<T> unwrapOptional(io.reactivex.Observable<Optional<T>> observable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
        // Filtering must come before unwrapping. Reversing the order would pass null values
        // downstream.
        return observable.filter(Dispatcher.UNWRAP_OPTIONAL).map(ItemMapper.UNWRAP_VALUE);
    }

    public static final <T, E> io.reactivex.disposables.Disposable subscribeWeak(io.reactivex.Observable<E> observable, T t, kotlin.jvm.functions.Function2<? super T, ? super E, kotlin.Unit> consumer, kotlin.jvm.functions.Function2<? super T, ? super Throwable, kotlin.Unit> onError, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> onComplete) {
        WeakReference weakReference = new WeakReference<>(t);
        // Only the WeakReference is captured by the callbacks, never the target itself.
        return observable.subscribe(new WeakConsumer(weakReference, consumer, 0), new WeakErrorConsumer(onError, weakReference, 0), new WeakCompleteAction(onComplete, weakReference, 0), io.reactivex.internal.functions.Functions.emptyConsumer());
    }
}
