package impression.view;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The scroll listener's name for the same task.
 */
public final class WeakViewScrollTask extends WeakViewLayoutTask {
    public WeakViewScrollTask(io.reactivex.ObservableEmitter<WeakReference<View>> emitter, WeakReference<View> viewRef, int kind) {
        super(emitter, viewRef, kind);
    }
}
