/*
 * Compares two lists of ranking entries for DiffUtil, using one rule for both identity and
 * contents. As a result, a pair that matches is never reported as changed.
 */
package app.home2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListDiffCallback extends DiffUtil.Callback {

    public final List<RankingEntry> oldItems;

    public final List<RankingEntry> newItems;

    /**
     * Two placeholders always match. Two items match when their entries' keys are equal, compared
     * null-safely through areEqual. A placeholder against an item, or any other kind of entry,
     * never matches. For example, keys a and a match, while a and b do not.
     */
    public final boolean isSameItem(int first, int second) {
        RankingEntry curItem = this.newItems.get(first);
        RankingEntry oldItem = this.oldItems.get(second);
        if (curItem instanceof RankingEntry.Placeholder && oldItem instanceof RankingEntry.Placeholder) {
            return true;
        }
        if (!(curItem instanceof RankingEntry.Item) || !(oldItem instanceof RankingEntry.Item)) {
            return false;
        }
        return Intrinsics.areEqual(((RankingEntry.Item) curItem).entry.getKey(), ((RankingEntry.Item) oldItem).entry.getKey());
    }

    /**
     * The lists are only cast, not copied, so changes made to them after construction change what
     * the diff sees.
     */
    public ListDiffCallback(List<? extends RankingEntry> oldItems, List<? extends RankingEntry> newItems) {
        this.oldItems = (List<RankingEntry>) oldItems;
        this.newItems = (List<RankingEntry>) newItems;
    }

    @Override
    public boolean areContentsTheSame(int first, int second) {
        return isSameItem(first, second);
    }

    @Override
    public boolean areItemsTheSame(int first, int second) {
        return isSameItem(first, second);
    }

    @Override
    public int getNewListSize() {
        return this.oldItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.newItems.size();
    }
}
