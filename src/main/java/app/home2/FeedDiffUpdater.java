/*
 * Applies a new feed list to a FeedAdapter. It compares the new list with the adapter's current
 * one, stores the new list and then dispatches the computed changes to the adapter.
 */
package app.home2;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.collections.EmptyList;

public final class FeedDiffUpdater extends Lambda implements Function2 {

    public static final FeedDiffUpdater INSTANCE = new FeedDiffUpdater();

    public FeedDiffUpdater() {
        super(2);
    }

    @Override
    public Object invoke(Object target, Object value) {
        FeedAdapter adapter = (FeedAdapter) target;
        List<RankingEntry> newEntries = (List) value;
        Intrinsics.checkNotNullParameter(adapter, "$this$subscribeWeak");

        BehaviorRelay<List<RankingEntry>> itemsSubject = adapter.items;
        List currentEntries = itemsSubject.getValue();
        // Before the first list there is nothing stored, so an empty list is the baseline and the
        // first dispatch reports every entry as inserted.
        if (currentEntries == null) {
            currentEntries = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(newEntries, "it");

        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new ListDiffCallback(newEntries, currentEntries));
        // The relay must hold the new list before the changes are dispatched, because the
        // adapter's count and bind calls read from it while handling those changes.
        itemsSubject.accept(newEntries);
        diffResult.dispatchUpdatesTo(adapter);

        return Unit.INSTANCE;
    }
}
