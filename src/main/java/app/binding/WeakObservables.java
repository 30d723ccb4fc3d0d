package app.binding;

import java.lang.ref.WeakReference;

import app.drawable.ItemMapper;

/**
 * The target object is held only through a WeakReference, so a subscription does not on its own
 * keep it reachable.
 */
public final class WeakObservables {
    /** bindWeak under the name the home rows call it by. */
    public static final <T, E, R> io.reactivex.Observable<R> mapWeak(io.reactivex.Observable<E> observable, T t, kotlin.jvm.functions.Function2<? super T, ? super E, ? extends R> mapper) {
        return bindWeak(observable, t, mapper);
    }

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

    /** consumeWeak under the name some callers use: values only, the target held weakly. */
    public static final <T, E> io.reactivex.disposables.Disposable subscribeWeak(io.reactivex.Observable<E> observable, T t, kotlin.jvm.functions.Function2<? super T, ? super E, kotlin.Unit> consumer) {
        return consumeWeak(observable, t, consumer);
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

    /**
     * Each item after time (AppUtils.timeout: a newer item restarts the wait), under the name the
     * share onboarding row uses for its delayed position stream.
     */
    public static final <T> io.reactivex.Observable<T> delayStart(io.reactivex.Observable<T> observable, long time, java.util.concurrent.TimeUnit unit, io.reactivex.Scheduler scheduler) {
        return AppUtils.timeout(observable, time, unit, scheduler);
    }

    /** Every value of observable into relay. */
    public static final <T> io.reactivex.disposables.Disposable bindTo(io.reactivex.Observable<T> observable, io.reactivex.functions.Consumer<? super T> relay) {
        return observable.subscribe(relay, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }

    /** bindTo under the name the swipe tab bar binds its selection by. */
    public static final <T> io.reactivex.disposables.Disposable bindToRelay(io.reactivex.Observable<T> observable, io.reactivex.functions.Consumer<? super T> relay) {
        return bindTo(observable, relay);
    }

    /**
     * Values that match comparer come after time, the others at once (AppUtils.timeoutWithComparer;
     * a newer value replaces a waiting one).
     */
    public static final <T> io.reactivex.Observable<T> delayWhen(io.reactivex.Observable<T> observable, long time, java.util.concurrent.TimeUnit unit, io.reactivex.Scheduler scheduler, kotlin.jvm.functions.Function1<? super T, ?> comparer) {
        return AppUtils.timeoutWithComparer(observable, time, unit, scheduler, (kotlin.jvm.functions.Function1) comparer);
    }

    /** Every value of observable to consumer. */
    public static final <T> io.reactivex.disposables.Disposable subscribeWith(io.reactivex.Observable<T> observable, io.reactivex.functions.Consumer<? super T> consumer) {
        return observable.subscribe(consumer, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }

    /**
     * consumeWeakWithError under the name the details rows use: values and errors, the target held
     * weakly. The callbacks' results are ignored.
     */
    public static final <T, E> io.reactivex.disposables.Disposable subscribeWeakly(io.reactivex.Observable<E> observable, T t, kotlin.jvm.functions.Function2<? super T, ? super E, ?> consumer, kotlin.jvm.functions.Function2<? super T, ? super Throwable, ?> onError) {
        return consumeWeakWithError(observable, t, (kotlin.jvm.functions.Function2) consumer, (kotlin.jvm.functions.Function2) onError);
    }
}
