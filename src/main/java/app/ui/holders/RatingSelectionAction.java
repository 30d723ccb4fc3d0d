/*
 * A no-argument action that opens all media filtered to the single source id given at construction
 * and sorted by rgContentScore. It builds the two-entry filter map, derives a collection from the
 * all-media listing with those filters, records a ClickCollection event for that collection under
 * the bestOf action, and then navigates.
 */
package app.ui.holders;

import app.browse.collection.BrowseMediaCollection;
import deeplink.Router;
import deeplink.RouterActions;
import app.event.ClickHowToPlayToTvAction;
import app.event.UiEvent;
import app.browse.BrowseFeed;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.SortOrder2;
import grid2.CellPosition;
import tracking.EventTracker;
import util.AppUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

public final class RatingSelectionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String id;
    public final CardRowHolder host;

    public RatingSelectionAction(String id, CardRowHolder host) {
        super(0);
        this.id = id;
        this.host = host;
    }

    @Override
    public Object invoke() {
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        FilterKey key = FilterKey.overrideSources;
        FilterOption2.OverrideSourcesOption sourcesOption = new FilterOption2.OverrideSourcesOption(kotlin.collections.CollectionsKt.listOf(this.id));
        pairs[0] = new kotlin.Pair<>(key, sourcesOption);
        key = FilterKey.sort;
        FilterOption2.SortOption sortOption = new FilterOption2.SortOption(SortOrder2.rgContentScore);
        pairs[1] = new kotlin.Pair<>(key, sortOption);

        // The same map feeds both the derived collection and the navigation, so the tracked event
        // and the opened screen describe the same filters.
        Map filters = MapsKt.mapOf(pairs);
        BrowseFeed feed = BrowseFeed.INSTANCE;
        BrowseMediaCollection collection = BrowseFeed.allMediaListing.withFilters(filters);
        ClickHowToPlayToTvAction bestOf = ClickHowToPlayToTvAction.bestOf;
        String collectionId = collection.getId();
        String collectionName = collection.getName();
        // A null collection id or name throws here, before any event is tracked or any navigation
        // happens.
        Intrinsics.checkNotNullParameter(collectionId, "rgId");
        Intrinsics.checkNotNullParameter(collectionName, "name");
        EventTracker.trackMixpanelEvent(new UiEvent.ClickCollection(bestOf, collectionId, collectionName, null));
        // The adapter position is read at invoke time, so it reflects where the holder sits when
        // the click happens.
        RouterActions.browseFilteredAllMedia(Router.INSTANCE, filters, new CellPosition((Integer) null, this.host.getAdapterPosition()));
        return kotlin.Unit.INSTANCE;
    }
}
