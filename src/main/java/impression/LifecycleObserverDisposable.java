package impression;

import java.lang.ref.WeakReference;

import pe.Intrinsics;

/**
 * Holds the observer and the lifecycle it was given to; the lifecycle is held only weakly.
 */
public final class LifecycleObserverDisposable implements oc.d_2 {
    public final de.r_2<androidx.lifecycle.k_2> listener;
    public final WeakReference<androidx.lifecycle.g_2> viewRef;

    public LifecycleObserverDisposable(de.r_2<androidx.lifecycle.k_2> listener2, WeakReference<androidx.lifecycle.g_2> weakReference) {
        this.listener = listener2;
        this.viewRef = weakReference;
    }

    @Override
    public final void cancel() {
        androidx.lifecycle.g_2 lifecycle;
        androidx.lifecycle.k_2 observer;
        de.r_2<androidx.lifecycle.k_2> refObjectHolder = this.listener;
        WeakReference<androidx.lifecycle.g_2> weakReference = this.viewRef;
        Intrinsics.h(refObjectHolder, "$listener");
        Intrinsics.h(weakReference, "$weakBase");
        // c(observer) is called only when the holder is set and the lifecycle has not been
        // collected.
        if (!(refObjectHolder.v == null || (lifecycle = (androidx.lifecycle.g_2) weakReference.get()) == null || (observer = (androidx.lifecycle.k_2) refObjectHolder.v) == null)) {
            lifecycle.c(observer);
        }
        // Cleared in every case, so later cancel calls skip the lifecycle.
        refObjectHolder.v = null;
    }
}
