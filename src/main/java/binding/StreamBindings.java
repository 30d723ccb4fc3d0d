package binding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** The stream-binding helpers of app.binding.AppUtils under the name the list adapters use. */
public final class StreamBindings {
    private StreamBindings() {
    }

    /** Hands every value of source to onNext; errors go to the shared error consumer. */
    public static <T> Disposable subscribeAll(Observable<T> source, Consumer<? super T> onNext) {
        return app.binding.AppUtils.subscribeAll(source, onNext);
    }

    /** Feeds every value of source into the relay. */
    public static <T> Disposable bindToRelay(Observable<T> source, Consumer<? super T> relay) {
        return app.binding.AppUtils.subscribeRelay(source, relay);
    }

    /** Forwards every event of source (values, error, completion) to the observer, e.g. a subject. */
    public static <T> Disposable subscribeTo(Observable<T> source, Observer<? super T> observer) {
        return app.binding.AppUtils.bindToSubject(source, observer);
    }
}
