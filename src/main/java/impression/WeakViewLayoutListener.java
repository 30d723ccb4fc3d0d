/*
 * Global-layout listener for a weakly held view. While the view is alive, each layout posts a
 * WeakViewLayoutTask with the emitter and view reference, so the work runs later on the view's
 * thread rather than inside this callback. Once the view has been collected, the listener
 * completes the emitter instead.
 */
package impression;

import android.view.View;
import android.view.ViewTreeObserver;

import impression.view.WeakViewLayoutTask;

import java.lang.ref.WeakReference;

public final class WeakViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<View> viewRef;
    public final io.reactivex.ObservableEmitter<WeakReference<View>> callback;

    public WeakViewLayoutListener(
      WeakReference<View> viewRef,
      io.reactivex.ObservableEmitter<WeakReference<View>> callback
    ) {
        this.viewRef = viewRef;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        View possibleView = viewRef.get();
        View view;
        if (possibleView == null) {
            view = null;
        } else {
            possibleView
                .post(
                  new WeakViewLayoutTask(
                    callback,
                    viewRef,
                    6
                  )
                );
            view = possibleView;
        }
        if (view == null) {
            callback.onComplete();
        }

    }
}
