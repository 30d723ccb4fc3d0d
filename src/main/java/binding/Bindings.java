package binding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** The stream-binding helpers of app.binding.AppUtils under the name the swipe deck's adapter uses. */
public final class Bindings {
    private Bindings() {
    }

    /** Forwards every event of source (values, error, completion) to the observer, e.g. a card's subject. */
    public static <T> Disposable subscribeTo(Observable<T> source, Observer<? super T> observer) {
        return StreamBindings.subscribeTo(source, observer);
    }
}
