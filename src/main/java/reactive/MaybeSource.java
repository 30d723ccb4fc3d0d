package reactive;

/**
 * Source whose subscribers must be DisposableObservers.
 */
public interface MaybeSource<T> {

    void subscribe(DisposableObserver<T> observer);
}
