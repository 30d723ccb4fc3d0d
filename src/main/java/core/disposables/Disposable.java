package core.disposables;

/**
 * A releasable resource. isDisposed reports whether dispose has already run.
 */
public interface Disposable extends io.reactivex.disposables.Disposable {

    /**
     * Dispose the resource.
     */
    void dispose();

    /**
     * @return {@code true} if the resource has been disposed.
     */
    boolean isDisposed();
}
