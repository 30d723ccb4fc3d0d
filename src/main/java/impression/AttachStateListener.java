/*
 * Feeds a view's window attach and detach callbacks into an RxJava emitter, so subscribers learn
 * that attachment changed but not in which direction.
 */
package impression;

import android.view.View;

import java.lang.ref.WeakReference;

// Emits the view reference on both attach and detach
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final io.reactivex.ObservableEmitter callback;
    /**
     * Held weakly so the listener does not keep the view alive. The same reference is emitted each
     * time and may already be cleared.
     */
    public final WeakReference<View> viewRef;

    public AttachStateListener(io.reactivex.ObservableEmitter emitter, WeakReference<View> weakReference) {
        this.callback = emitter;
        this.viewRef = weakReference;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.callback.onNext(this.viewRef);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.callback.onNext(this.viewRef);
    }
}
