package impression;

import android.view.View;

import java.lang.ref.WeakReference;

import pe.Intrinsics;

/**
 * Detaches the attach-state listener held in the holder. Only weak references are held, so the
 * view may already be collected.
 */
public final class ViewListenerDisposable implements oc.d_2 {
    public final de.r_2<View.OnAttachStateChangeListener> listener;
    public final WeakReference<View> viewRef;

    public ViewListenerDisposable(de.r_2<View.OnAttachStateChangeListener> listener2, WeakReference<View> weakReference) {
        this.listener = listener2;
        this.viewRef = weakReference;
    }

    @Override
    public final void cancel() {
        View view;
        de.r_2<View.OnAttachStateChangeListener> refObjectHolder = this.listener;
        WeakReference<View> weakReference = this.viewRef;
        Intrinsics.h(refObjectHolder, "$listener");
        Intrinsics.h(weakReference, "$weakBase");
        if (refObjectHolder.v != null && (view = (View) weakReference.get()) != null) {
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) refObjectHolder.v);
        }
        // The holder is cleared even when the view is gone, so a second cancel does nothing.
        refObjectHolder.v = null;
    }
}
