package app.binding;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function2;

/**
 * Hands each value to the consumer together with the weakly held target; does nothing once the
 * target is gone. Kind 0 is the only kind.
 */
public final class WeakConsumer implements Consumer<Object> {
    public final WeakReference weakRef;
    public final Function2 consumer;
    public final int kind;

    public WeakConsumer(WeakReference weakRef, Function2 consumer, int kind) {
        this.weakRef = weakRef;
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Object target = weakRef.get();
        if (target != null) {
            consumer.invoke(target, value);
        }
    }
}
