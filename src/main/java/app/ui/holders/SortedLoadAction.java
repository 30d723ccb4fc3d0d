/*
 * A no-argument action that opens all media filtered to the item's key as the only override source
 * and sorted by rgContentScore.
 */
package app.ui.holders;

import app.browse.collection.BestOfItem;
import deeplink.Router;
import deeplink.RouterActions;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.SortOrder2;
import grid2.CellPosition;
import util.AppUtils;

import kotlin.collections.MapsKt;

public final class SortedLoadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BestOfItem item;
    public final MediaRowHolder host;

    public SortedLoadAction(BestOfItem item, MediaRowHolder host) {
        super(0);
        this.item = item;
        this.host = host;
    }

    @Override
    public Object invoke() {
        Router router = Router.INSTANCE;
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        FilterKey key = FilterKey.overrideSources;
        FilterOption2.OverrideSourcesOption sourcesOption = new FilterOption2.OverrideSourcesOption(kotlin.collections.CollectionsKt.listOf(this.item.key));
        pairs[0] = new kotlin.Pair<>(key, sourcesOption);
        key = FilterKey.sort;
        FilterOption2.SortOption sortOption = new FilterOption2.SortOption(SortOrder2.rgContentScore);
        pairs[1] = new kotlin.Pair<>(key, sortOption);
        // No event is tracked before navigating, unlike RatingSelectionAction, and the holder's
        // adapter position is read when invoked, so it reflects the row's current place in the
        // list.
        RouterActions.browseFilteredAllMedia(router, MapsKt.mapOf(pairs), new CellPosition((Integer) null, this.host.getAdapterPosition()));
        return kotlin.Unit.INSTANCE;
    }
}
