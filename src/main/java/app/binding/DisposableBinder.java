package app.binding;

/**
 * Indicates target can take binding disposables.
 */
public interface DisposableBinder {

    public static final class DisposeHelper {
        public static void dispose(DisposableBinder $this) {
            io.reactivex.disposables.CompositeDisposable bindCompositeDisposable = $this.getBindCompositeDisposable();
            // With no composite yet, nothing is disposed, so this can run before any binding.
            if (bindCompositeDisposable != null) {
                bindCompositeDisposable.dispose();
            }
        }
    }

    /**
     * The default bodies under the names Kotlin gives them (DisposableBinder.DefaultImpls), as the
     * implementing classes call them.
     */
    public static final class DefaultImpls {
        public static void onDestroy(DisposableBinder $this) {
            DisposeHelper.dispose($this);
        }

        public static void unbind(DisposableBinder $this) {
            DisposeHelper.dispose($this);
        }

        public static void onCleared(DisposableBinder $this) {
            DisposeHelper.dispose($this);
        }
    }

    io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable();

    /** Disposes the bind disposables; the name some implementers override and call. */
    default void unbind() {
        DisposeHelper.dispose(this);
    }

    void onDestroy();
}
