/*
 * Cancellable that detaches a global-layout listener and a scroll-changed listener from a weakly
 * held view's ViewTreeObserver when an RxJava subscription ends. The listeners sit in ObjectRef
 * holders shared with the code that registered them, and cancel empties those holders.
 */
package impression;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalListenersDisposable implements io.reactivex.functions.Cancellable {
    public final WeakReference<View> viewRef;
    public final kotlin.jvm.internal.Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener> globalListener;
    public final kotlin.jvm.internal.Ref.ObjectRef<ViewTreeObserver.OnScrollChangedListener> scrollListener;

    public GlobalListenersDisposable(WeakReference<View> weakReference, kotlin.jvm.internal.Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener> refObjectHolder, kotlin.jvm.internal.Ref.ObjectRef<ViewTreeObserver.OnScrollChangedListener> refObjectHolder2) {
        this.viewRef = weakReference;
        this.globalListener = refObjectHolder;
        this.scrollListener = refObjectHolder2;
    }

    @Override
    public final void cancel() {
        WeakReference<View> weakReference = this.viewRef;
        kotlin.jvm.internal.Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener> refObjectHolder = this.globalListener;
        kotlin.jvm.internal.Ref.ObjectRef<ViewTreeObserver.OnScrollChangedListener> refObjectHolder2 = this.scrollListener;
        Intrinsics.checkNotNullParameter(weakReference, "$weakSelf");
        Intrinsics.checkNotNullParameter(refObjectHolder, "$globalListener");
        Intrinsics.checkNotNullParameter(refObjectHolder2, "$scrollListener");
        // If the view has been collected, nothing is removed and the holders keep their listeners.
        View view = (View) weakReference.get();
        if (view != null) {
            // Calling remove on a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, so removal is skipped in that case.
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(refObjectHolder.element);
                view.getViewTreeObserver().removeOnScrollChangedListener(refObjectHolder2.element);
            }
            // The holders are cleared even when the observer was dead, dropping the references to
            // the listeners.
            refObjectHolder.element = null;
            refObjectHolder2.element = null;
        }
    }
}
