package app.binding;

/**
 * Indicates target can take binding disposables.
 */
public interface DisposableBinder {

    public static final class DisposeHelper {
        public static void dispose(DisposableBinder $this) {
            mc.a_2 bindCompositeDisposable = $this.getBindCompositeDisposable();
            // With no composite yet, nothing is disposed, so this can run before any binding.
            if (bindCompositeDisposable != null) {
                bindCompositeDisposable.e();
            }
        }
    }

    mc.a_2 getBindCompositeDisposable();

    void onDestroy();
}
