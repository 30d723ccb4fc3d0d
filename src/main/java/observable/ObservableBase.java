/*
 * A base for Observables that emit a current value. subscribeActual lets the subclass wire up the
 * observer through onSubscribe, then immediately pushes currentValue() to that observer.
 */
package observable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

public abstract class ObservableBase extends Observable {

    public abstract Object currentValue();

    public abstract void onSubscribe(Observer observer);

    public abstract void attach(Consumer consumer);

    @Override
    public void subscribeActual(Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        onSubscribe(observer);
        observer.onNext(currentValue());
    }
}
