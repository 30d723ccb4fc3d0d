package operators;

import io.reactivex.Observer;
import io.reactivex.functions.Action;

/** Forwards completion to the observer (the sticky value). */
public final class OnCompleteAction<T> implements Action {
    public final Observer<T> observer;

    public OnCompleteAction(Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.onComplete();
    }
}
