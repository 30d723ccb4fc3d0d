/*
 * Hot subject that passes each item to the observers subscribed at that moment and keeps no
 * history. Observers live in a copy-on-write array that is swapped by compareAndSet. Each is
 * wrapped in an InnerSubscription whose dispose removes it from the array. A subscriber that
 * arrives after onError or onComplete gets only the stored terminal event.
 */
package reactive.subject;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observer;

public final class PublishSubject<T> extends io.reactivex.subjects.Subject<T> {
    /**
     * TERMINATED and EMPTY are both length zero, so only reference identity tells a finished
     * subject from one with no observers.
     */
    public static final InnerSubscription[] TERMINATED = new InnerSubscription[0];
    public static final InnerSubscription[] EMPTY = new InnerSubscription[0];

    public final AtomicReference<InnerSubscription<T>[]> subscribers = new AtomicReference(EMPTY);
    /**
     * Written before the array is swapped to TERMINATED, so a subscriber that later sees
     * TERMINATED through the atomic reference also sees this value. Null at that point means
     * completion.
     */
    public Throwable error;

    @Override
    public boolean hasObservers() {
        return subscribers.get().length != 0;
    }

    @Override
    public Throwable getThrowable() {
        return subscribers.get() == TERMINATED ? error : null;
    }

    @Override
    public boolean hasThrowable() {
        return subscribers.get() == TERMINATED && error != null;
    }

    @Override
    public boolean hasComplete() {
        return subscribers.get() == TERMINATED && error == null;
    }

    @Override
    public void subscribeActual(Observer<? super T> subscriber) {
        InnerSubscription itemSubscription = new InnerSubscription<>(subscriber, this);
        subscriber.onSubscribe(itemSubscription);
        // A failed compareAndSet means another add, remove or termination changed the array first,
        // so the loop rereads and tries again.
        while (true) {
            InnerSubscription<T>[] array = subscribers.get();
            if (array == TERMINATED) {
                break;
            }
            int n = array.length;
            InnerSubscription[] newArray = new InnerSubscription[n + 1];
            System.arraycopy(array, 0, newArray, 0, n);
            newArray[n] = itemSubscription;
            if (subscribers.compareAndSet(array, newArray)) {
                // The observer may have disposed between onSubscribe and the add, when remove
                // could not yet find it. Removing it here keeps a disposed entry out of the array.
                if (itemSubscription.get()) {
                    remove(itemSubscription);
                }
                return;
            }
        }

        // Reached only after termination. The late observer gets the terminal event at once and is
        // not added.
        Throwable error = this.error;
        if (error != null) {
            subscriber.onError(error);
        } else {
            subscriber.onComplete();
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        if (subscribers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T value) {
        Objects.requireNonNull(
                value, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Iterates a snapshot, so an observer added during the loop misses this item, and disposed
        // observers are skipped.
        InnerSubscription<T>[] array = subscribers.get();
        for (InnerSubscription item : array) {
            if (!item.get()) {
                item.downstream.onNext(value);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Objects.requireNonNull(
                error, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // A second terminal signal is not sent downstream; the error goes to the global
        // RxJavaPlugins handler instead.
        if (subscribers.get() == TERMINATED) {
            io.reactivex.plugins.RxJavaPlugins.onError(error);
            return;
        }
        this.error = error;
        InnerSubscription<T>[] array = subscribers.getAndSet(TERMINATED);
        for (InnerSubscription subscription : array) {
            // A disposed observer's error goes to RxJavaPlugins rather than being dropped.
            if (subscription.get()) {
                io.reactivex.plugins.RxJavaPlugins.onError(error);
            } else {
                subscription.downstream.onError(error);
            }
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        InnerSubscription<T>[] array = subscribers.getAndSet(TERMINATED);
        for (InnerSubscription subscription : array) {
            if (!subscription.get()) {
                subscription.downstream.onComplete();
            }
        }
    }

    public void remove(InnerSubscription<T> subscription) {
        for (; ; ) {
            InnerSubscription<T>[] oldArray = subscribers.get();
            if (oldArray == TERMINATED || oldArray == EMPTY) {
                return;
            }
            int size = oldArray.length;
            int index = -1;

            for (int i = 0; i < size; i++) {
                if (oldArray[i] == subscription) {
                    index = i;
                    break;
                }
            }

            if (index < 0) {
                return;
            }
            InnerSubscription[] newArray;
            // Removing the last observer returns to the shared EMPTY array. Example: removing
            // index 1 of three copies element 0, then element 2 into slot 1.
            if (size == 1) {
                newArray = EMPTY;
            } else {
                newArray = new InnerSubscription[size - 1];
                System.arraycopy(oldArray, 0, newArray, 0, index);
                System.arraycopy(oldArray, index + 1, newArray, index, size - index - 1);
            }
            if (subscribers.compareAndSet(oldArray, newArray)) {
                return;
            }
        }
    }

    /**
     * The AtomicBoolean value is the disposed flag: false while active, true after dispose.
     */
    public static final class InnerSubscription<T> extends AtomicBoolean implements io.reactivex.disposables.Disposable {
        public final Observer<? super T> downstream;
        public final PublishSubject<T> parent;

        public InnerSubscription(Observer<? super T> actual, PublishSubject<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // compareAndSet makes removal run once, even when dispose is called repeatedly or from
            // several threads.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
