package binding;

import app.binding.Optional;
import app.binding.WeakObservables;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The weak-target helpers of app.binding.WeakObservables under the name the list adapters use. */
public final class WeakBindings {
    private WeakBindings() {
    }

    /** Hands each value to consumer with target while target is alive (held weakly). */
    public static <T, E> Disposable subscribeWeak(Observable<E> source, T target, Function2<? super T, ? super E, Unit> consumer) {
        return WeakObservables.subscribeWeak(source, target, consumer);
    }

    /** As subscribeWeak, errors going to onError with target. */
    public static <T, E> Disposable subscribeWeakWithError(Observable<E> source, T target, Function2<? super T, ? super E, Unit> consumer, Function2<? super T, ? super Throwable, Unit> onError) {
        return WeakObservables.consumeWeakWithError(source, target, consumer, onError);
    }

    /** Maps each value with target while target is alive (held weakly). */
    public static <T, E, R> Observable<R> mapWeak(Observable<E> source, T target, Function2<? super T, ? super E, ? extends R> mapper) {
        return WeakObservables.mapWeak(source, target, mapper);
    }

    /** The present values of a stream of optionals; empty ones are skipped. */
    public static <T> Observable<T> unwrap(Observable<Optional<T>> source) {
        return WeakObservables.unwrapOptional(source);
    }
}
