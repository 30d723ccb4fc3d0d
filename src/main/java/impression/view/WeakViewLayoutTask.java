package impression.view;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Posted on the view after a layout or scroll change: passes the view's reference to the emitter,
 * once the change has been drawn. The kind (6 layout, 2 scroll) only tells the posting listener.
 */
public class WeakViewLayoutTask implements Runnable {
    public final io.reactivex.ObservableEmitter<WeakReference<View>> emitter;
    public final WeakReference<View> viewRef;
    public final int kind;

    public WeakViewLayoutTask(io.reactivex.ObservableEmitter<WeakReference<View>> emitter, WeakReference<View> viewRef, int kind) {
        this.emitter = emitter;
        this.viewRef = viewRef;
        this.kind = kind;
    }

    @Override
    public void run() {
        emitter.onNext(viewRef);
    }
}
