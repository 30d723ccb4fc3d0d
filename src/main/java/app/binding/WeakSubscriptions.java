package app.binding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** WeakObservables.subscribeWeak under the name the swipe tab bar subscribes by. */
public final class WeakSubscriptions {
    private WeakSubscriptions() {
    }

    public static <T, E> Disposable subscribeWeak(Observable<E> observable, T target, Function2<? super T, ? super E, Unit> consumer) {
        return WeakObservables.subscribeWeak(observable, target, consumer);
    }
}
