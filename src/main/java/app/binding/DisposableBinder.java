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

    io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable();

    void onDestroy();
}
