/*
 * Function0 that, when invoked, copies the values of the manager's trackers map into a list and
 * leaves it in the shared ObjectRef for the caller to read afterwards.
 */
package impression;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class ContextListCopier extends Lambda implements Function0 {
    public final Ref.ObjectRef<List<ImpressionTracker2>> resultRef;
    public final ImpressionTrackerManager store;

    public ContextListCopier(
             @NonNull() final Ref.ObjectRef<List<ImpressionTracker2>> resultRef,
             @NonNull() final ImpressionTrackerManager store
           ) {
        super(0);
        this.resultRef = resultRef;
        this.store = store;
    }

    @Override
    public Object invoke() {
        // toList builds a new list, so later changes to the map do not alter the snapshot the
        // caller reads from resultRef.element.
        this.resultRef.element = (List) CollectionsKt.toList((Iterable) this.store.trackers.values());
        return Unit.INSTANCE;
    }
}
