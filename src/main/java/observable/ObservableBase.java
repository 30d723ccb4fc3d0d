package observable;

import core.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import reactive.Observable;
import reactive.Observer;
import reactive.functions.Consumer;

import vc.b0_2;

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
        b0_2 publish = (b0_2) this;
        b0_2.b_2 connection;
        while (true) {
            connection = (b0_2.b_2) publish.w.get();
            if (connection != null && !connection.h()) {
                break;
            }
            // Each new subscriber is registered before it gets the current value, so it receives
            // that value at once rather than waiting for the next change.
            b0_2.b_2 freshConnection = new b0_2.b_2<>(publish.w);
            // If another thread swapped the connection since the read, the loop reads again and
            // retries.
            if (publish.w.compareAndSet(connection, freshConnection)) {
                connection = freshConnection;
                break;
            }
        }
        // The plain read skips the compareAndSet once connected; the compareAndSet lets exactly
        // one concurrent caller through.
        if (!connection.x.get() && connection.x.compareAndSet(false, true)) {
            publish.v.h(connection);
        }
        return connection;
    }
}
