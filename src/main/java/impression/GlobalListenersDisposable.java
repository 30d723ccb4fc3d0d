package impression;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import pe.Intrinsics;

public final class GlobalListenersDisposable implements oc.d_2 {
    public final WeakReference<View> viewRef;
    public final de.r_2<ViewTreeObserver.OnGlobalLayoutListener> globalListener;
    public final de.r_2<ViewTreeObserver.OnScrollChangedListener> scrollListener;

    public GlobalListenersDisposable(WeakReference<View> weakReference, de.r_2<ViewTreeObserver.OnGlobalLayoutListener> refObjectHolder, de.r_2<ViewTreeObserver.OnScrollChangedListener> refObjectHolder2) {
        this.viewRef = weakReference;
        this.globalListener = refObjectHolder;
        this.scrollListener = refObjectHolder2;
    }

    /**
     * Removes both tree-observer listeners from the view, if it still exists.
     */
    @Override
    public final void cancel() {
        WeakReference<View> weakReference = this.viewRef;
        de.r_2<ViewTreeObserver.OnGlobalLayoutListener> refObjectHolder = this.globalListener;
        de.r_2<ViewTreeObserver.OnScrollChangedListener> refObjectHolder2 = this.scrollListener;
        Intrinsics.h(weakReference, "$weakSelf");
        Intrinsics.h(refObjectHolder, "$globalListener");
        Intrinsics.h(refObjectHolder2, "$scrollListener");
        View view = (View) weakReference.get();
        if (view != null) {
            // Calling remove on a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, so removal is skipped then.
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) refObjectHolder.v);
                view.getViewTreeObserver().removeOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) refObjectHolder2.v);
            }
            // Holders are cleared whenever the view still exists, even if nothing was removed
            // because the observer was dead.
            refObjectHolder.v = null;
            refObjectHolder2.v = null;
        }
    }
}
