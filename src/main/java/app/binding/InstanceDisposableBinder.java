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

    /**
     * The default bodies under the names Kotlin gives them (InstanceDisposableBinder.DefaultImpls),
     * as the implementing classes call them.
     */
    public static final class DefaultImpls {
        public static void disposeInstance(InstanceDisposableBinder $this) {
            InstanceDisposeHelper.disposeInstance($this);
        }

        public static void onCleared(InstanceDisposableBinder $this) {
            InstanceDisposeHelper.disposeInstance($this);
        }

        public static void onDestroy(InstanceDisposableBinder $this) {
            InstanceDisposeHelper.disposeInstance($this);
        }

        public static void clearInstanceDisposables(InstanceDisposableBinder $this) {
            $this.getInstanceCompositeDisposable().clear();
        }
    }

    io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable();

    /** Disposes the instance disposables; the name some implementers override and call. */
    default void disposeInstance() {
        InstanceDisposeHelper.disposeInstance(this);
    }

    /** Ends the instance's subscriptions and keeps the composite usable (DefaultImpls.clearInstanceDisposables). */
    default void clearInstanceDisposables() {
        DefaultImpls.clearInstanceDisposables(this);
    }

    void onCleared();
}
