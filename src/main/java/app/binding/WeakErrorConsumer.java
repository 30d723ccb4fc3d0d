package app.binding;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.functions.Function2;

/**
 * Hands an error to onError together with the weakly held target. Without onError the error goes
 * to RxJavaPlugins, as for a subscription without an error handler; once the target is gone it is
 * dropped. Kind 0 is the only kind.
 */
public final class WeakErrorConsumer implements Consumer<Throwable> {
    public final Function2 onError;
    public final WeakReference weakRef;
    public final int kind;

    public WeakErrorConsumer(Function2 onError, WeakReference weakRef, int kind) {
        this.onError = onError;
        this.weakRef = weakRef;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        if (onError == null) {
            RxJavaPlugins.onError(error);
            return;
        }
        Object target = weakRef.get();
        if (target != null) {
            onError.invoke(target, error);
        }
    }
}
