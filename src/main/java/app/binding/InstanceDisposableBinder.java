package app.binding;

/**
 * Indicates target can take view/custom instance binding disposables.
 */
public interface InstanceDisposableBinder {

    public static final class InstanceDisposeHelper {
        public static void disposeInstance(InstanceDisposableBinder $this) {
            // There is no null check here; the composite must exist when this is called.
            $this.getInstanceCompositeDisposable().dispose();
        }
    }

    io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable();

    void onCleared();
}
