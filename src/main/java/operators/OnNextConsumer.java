package operators;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

/** Forwards each value to the observer (the sticky value). */
public final class OnNextConsumer<T> implements Consumer<T> {
    public final Observer<T> observer;

    public OnNextConsumer(Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public void accept(T value) {
        observer.onNext(value);
    }
}
