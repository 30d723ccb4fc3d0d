package reactive;

/**
 * Source whose subscribers must be DisposableObservers.
 */
public interface MaybeSource<T> extends io.reactivex.ObservableOnSubscribe<T> {

    void subscribe(DisposableObserver<T> observer);

    /**
     * As an Observable's source (Observable.create): the emitter is handed on as the observer.
     */
    @Override
    default void subscribe(io.reactivex.ObservableEmitter<T> emitter) {
        subscribe(new EmitterObserver<>(emitter));
    }
}
