/*
 * Wraps a two-argument mapper so it runs only while a weakly held owner is reachable, returning
 * the result in an Optional, or an empty Optional once the owner is collected.
 */
package app.binding;

import io.reactivex.functions.Function;
import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps each element with the weakly held owner; yields an empty Optional once the owner is gone.
 */
public final class WeakMapFunction implements Function {
    public final Function2 mapper;
    public final WeakReference weakRef;

    @Override
    public final Object apply(Object obj) {
        WeakReference weakReference = this.weakRef;
        Function2 mapper = this.mapper;
        Intrinsics.checkNotNullParameter(weakReference, "$weakSelf");
        Intrinsics.checkNotNullParameter(mapper, "$mapper");
        // A null element fails this check with an exception before the owner is looked up.
        Intrinsics.checkNotNullParameter(obj, "element");
        // The owner is read once into a local, so it cannot be collected between the null check
        // and the mapper call.
        Object owner = weakReference.get();
        if (owner != null) {
            Object invoke = mapper.invoke(owner, obj);
            return new Optional<>(invoke);
        }
        return new Optional<>(null);
    }

    public WeakMapFunction(WeakReference weakRef, Function2 mapper) {
        this.weakRef = weakRef;
        this.mapper = mapper;
    }
}
