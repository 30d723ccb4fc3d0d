/*
 * Scroll-change listener for a weakly held view. Each scroll change posts a WeakViewScrollTask
 * with the emitter and view reference, so the work runs later on the view's thread rather than
 * inside the callback. When the view has been collected, the listener completes the emitter
 * instead.
 */
package impression;

import android.view.View;
import android.view.ViewTreeObserver;

import impression.view.WeakViewScrollTask;

import java.lang.ref.WeakReference;

public final class WeakViewScrollListener
implements ViewTreeObserver.OnScrollChangedListener {
    public final WeakReference<View> viewRef;
    public final io.reactivex.ObservableEmitter<WeakReference<View>> callback;
    public WeakViewScrollListener(
      WeakReference<View> viewRef,
      io.reactivex.ObservableEmitter<WeakReference<View>> callback
    ) {
        this.viewRef = viewRef;
        this.callback = callback;
    }

    @Override
    public void onScrollChanged() {
        View possibleView = viewRef.get();
        View view;
        if (possibleView == null) {
            view = null;
        } else {
            possibleView.post(new WeakViewScrollTask(callback, viewRef, 2));
            view = possibleView;
        }
        if (view == null) {
            callback.onComplete();
        }

    }
}
