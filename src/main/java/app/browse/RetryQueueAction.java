/*
 * Error callback that, on any Throwable, republishes the captured pending ids to the shared
 * SourceSettings sources relay.
 */
package app.browse;

import app.browse.collection.SourceSettings;
import java.util.ArrayList;

public final class RetryQueueAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArrayList<String> pendingIds;

    public RetryQueueAction(ArrayList<String> arrayList) {
        super(1);
        this.pendingIds = arrayList;
    }

    public final void invoke(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        SourceSettings.Companion companion = SourceSettings.Companion;
        // Passing the ids through toSet drops duplicates in first-seen order before they are
        // copied into a fresh ArrayList, so [a, b, a] is sent as [a, b]. The error itself is only
        // null-checked.
        SourceSettings.instance.sources.accept(new ArrayList<>(kotlin.collections.CollectionsKt.toSet(pendingIds)));
    }

    @Override
    public Object invoke(Object p) {
        invoke((Throwable) p);
        return kotlin.Unit.INSTANCE;
    }
}
