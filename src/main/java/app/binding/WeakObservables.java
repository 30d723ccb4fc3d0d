package app.binding;

import java.lang.ref.WeakReference;

import app.drawable.ItemMapper;

/**
 * The target object is held only through a WeakReference, so a subscription does not on its own
 * keep it reachable.
 */
public final class WeakObservables {
    public static final <T, E, R> jc.g_2<R> bindWeak(jc.g_2<E> observable, T t, ce.p_2<? super T, ? super E, ? extends R> mapper) {
        pe.f_2.h(observable, "<this>");
        pe.f_2.h(mapper, "mapper");
        // The mapper result is carried in an Optional, and empty results are dropped rather than
        // emitted.
        return unwrapOptional(new vc.x<>(observable, new WeakMapper(new WeakReference<>(t), mapper)));
    }

    public static final <T, E> mc.b_2 consumeWeak(jc.g_2<E> observable, T t, ce.p_2<? super T, ? super E, rd.n_2> consumer) {
        pe.f_2.h(observable, "<this>");
        pe.f_2.h(consumer, "consumer");
        return subscribeWeak(observable, t, consumer, null, null);
    }

    public static final <T, E> mc.b_2 consumeWeakWithError(jc.g_2<E> observable, T t, ce.p_2<? super T, ? super E, rd.n_2> consumer, ce.p_2<? super T, ? super Throwable, rd.n_2> onError) {
        pe.f_2.h(observable, "<this>");
        pe.f_2.h(consumer, "consumer");
        return subscribeWeak(observable, t, consumer, onError, null);
    }

    public static final <E, R> jc.g_2<R> mapOptional(jc.g_2<E> observable, ce.l_2<? super E, ? extends R> closure) {
        // Results of null from the closure are never emitted. They are wrapped and then dropped by
        // unwrapOptional.
        pe.f_2.h(closure, "closure");
        // Wraps each mapped value so that null results can be filtered out.
        final class WrapInOptional extends de.h_2 implements ce.l_2 {
            @Override
            public Object invoke(Object obj) {
                return new Optional<>(closure.invoke((E) obj));
            }

            public WrapInOptional() {
                super(1);
            }
        }
        WrapInOptional wrapInOptional = new WrapInOptional();
        ClosureFunction function = new ClosureFunction(wrapInOptional, 0);
        return unwrapOptional(new vc.x<>(observable, function));
    }

    public static final <T> jc.g_2<T> unwrapOptional(jc.g_2<Optional<T>> observable) {
        pe.f_2.h(observable, "<this>");
        // Filtering must come before unwrapping. Reversing the order would pass null values
        // downstream.
        return observable.w(Dispatcher.UNWRAP_OPTIONAL).B(ItemMapper.UNWRAP_VALUE);
    }

    public static final <T, E> mc.b_2 subscribeWeak(jc.g_2<E> observable, T t, ce.p_2<? super T, ? super E, rd.n_2> consumer, ce.p_2<? super T, ? super Throwable, rd.n_2> onError, ce.l_2<? super T, rd.n_2> onComplete) {
        WeakReference weakReference = new WeakReference<>(t);
        // Only the WeakReference is captured by the callbacks, never the target itself.
        return observable.K(new WeakConsumer(weakReference, consumer, 0), new WeakErrorConsumer(onError, weakReference, 0), new WeakCompleteAction(null, weakReference, 0), qc.a_2.d);
    }
}
