package operators;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

/** Forwards the error to the observer (the sticky value). */
public final class OnErrorConsumer<T> implements Consumer<Throwable> {
    public final Observer<T> observer;

    public OnErrorConsumer(Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Throwable error) {
        observer.onError(error);
    }
}
