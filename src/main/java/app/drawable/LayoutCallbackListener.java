/*
 * Completes an RxJava emitter or hands it to a posted runnable whenever a global layout pass
 * happens on the view's tree, holding the view only weakly.
 */
package app.drawable;

import android.view.View;
import android.view.ViewTreeObserver;

import app.layout.LayoutRunnable;

import java.lang.ref.WeakReference;

public final class LayoutCallbackListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public LayoutCallbackListener(WeakReference<View> weakReference, io.reactivex.ObservableEmitter emitter) {
        this.viewRef = weakReference;
        this.callback = emitter;
    }

    public final WeakReference<View> viewRef;
    public final io.reactivex.ObservableEmitter callback;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // The view may have been collected since the listener was added.
        View view = (View) this.viewRef.get();
        if (view == null) {
            view = null;
        } else {
            final io.reactivex.ObservableEmitter observer = this.callback;
            // Posting defers the work until after the current layout pass, handing over the
            // emitter, the view and case 1.
            view.post(new LayoutRunnable(observer, view, 1));
        }
        if (view == null) {
            // A collected view can never lay out again, so the stream is ended here.
            this.callback.onComplete();
        }
    }
}
