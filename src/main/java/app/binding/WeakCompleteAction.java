package app.binding;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function1;

/**
 * Runs onComplete with the weakly held target, if there is an onComplete and the target is still
 * there. Kind 0 is the only kind.
 */
public final class WeakCompleteAction implements Action {
    public final Function1 onComplete;
    public final WeakReference weakRef;
    public final int kind;

    public WeakCompleteAction(Function1 onComplete, WeakReference weakRef, int kind) {
        this.onComplete = onComplete;
        this.weakRef = weakRef;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object target = weakRef.get();
        if (onComplete != null && target != null) {
            onComplete.invoke(target);
        }
    }
}
