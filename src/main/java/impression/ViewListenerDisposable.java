/*
 * Cancellable that detaches a View.OnAttachStateChangeListener from a weakly held view when an
 * RxJava subscription ends. The listener lives in an ObjectRef shared with the code that attached
 * it.
 */
package impression;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ViewListenerDisposable implements io.reactivex.functions.Cancellable {
    public final kotlin.jvm.internal.Ref.ObjectRef<View.OnAttachStateChangeListener> listener;
    public final WeakReference<View> viewRef;

    public ViewListenerDisposable(kotlin.jvm.internal.Ref.ObjectRef<View.OnAttachStateChangeListener> listener2, WeakReference<View> weakReference) {
        this.listener = listener2;
        this.viewRef = weakReference;
    }

    @Override
    public final void cancel() {
        View view;
        kotlin.jvm.internal.Ref.ObjectRef<View.OnAttachStateChangeListener> refObjectHolder = this.listener;
        WeakReference<View> weakReference = this.viewRef;
        Intrinsics.checkNotNullParameter(refObjectHolder, "$listener");
        Intrinsics.checkNotNullParameter(weakReference, "$weakBase");
        // Removes only when a listener is set and the view has not been collected.
        if (refObjectHolder.element != null && (view = weakReference.get()) != null) {
            view.removeOnAttachStateChangeListener(refObjectHolder.element);
        }
        // Cleared in every case, so repeated cancels do nothing and the holder stops referencing
        // the listener.
        refObjectHolder.element = null;
    }
}
