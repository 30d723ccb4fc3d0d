package observable;

import core.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import reactive.Observer;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.operators.observable.ObservablePublish;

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

    // Reuses the current connection unless it is disposed, and connects the source only once per connection.
    public Disposable connect() {
        // Only works when this is a b0_2; any other subclass throws ClassCastException here.
        ObservablePublish publish = (ObservablePublish) this;
        ObservablePublish.b_2 connection;
        while (true) {
            connection = (ObservablePublish.b_2) publish.current.get();
            if (connection != null && !connection.h()) {
                break;
            }
            // Each new subscriber is registered before it gets the current value, so it receives
            // that value at once rather than waiting for the next change.
            ObservablePublish.b_2 freshConnection = new ObservablePublish.b_2<>(publish.current);
            // If another thread swapped the connection since the read, the loop reads again and
            // retries.
            if (publish.current.compareAndSet(connection, freshConnection)) {
                connection = freshConnection;
                break;
            }
        }
        // The plain read skips the compareAndSet once connected; the compareAndSet lets exactly
        // one concurrent caller through.
        if (!connection.x.get() && connection.x.compareAndSet(false, true)) {
            publish.source.h(connection);
        }
        return connection;
    }
}
