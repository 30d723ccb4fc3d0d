package app.ui.holders;

import app.browse.collection.BrowseMediaCollection;
import deeplink.Router;
import deeplink.RouterActions;
import app.event.ClickHowToPlayToTvAction;
import app.event.UiEvent;
import app.browse.BrowseFeed;
import app.filter.FilterKey;
import filter.FilterOption;
import filter.SortOrder;
import grid2.CellPosition;
import tracking.EventTracker;
import util.AppUtils;

import java.util.Map;

import pe.f_2;

import sd.y_2;

public final class RatingSelectionAction extends de.h_2 implements ce.a_2 {
    public final String id;
    public final CardRowHolder host;

    public RatingSelectionAction(String id, CardRowHolder host) {
        super(0);
        this.id = id;
        this.host = host;
    }

    @Override
    public Object invoke() {
        // Filters are the id as the only source, sorted by rgContentScore.
        rd.g_2[] pairs = new rd.g_2[2];
        FilterKey key = FilterKey.overrideSources;
        FilterOption.OverrideSourcesOption sourcesOption = new FilterOption.OverrideSourcesOption(AppUtils.singletonListOf(this.id));
        pairs[0] = new rd.g_2<>(key, sourcesOption);
        key = FilterKey.sort;
        FilterOption.SortOption sortOption = new FilterOption.SortOption(SortOrder.rgContentScore);
        pairs[1] = new rd.g_2<>(key, sortOption);

        // The same map drives both the tracked collection and the navigation, so the logged id and
        // name describe the listing that opens.
        Map filters = y_2.h0(pairs);
        BrowseFeed feed = BrowseFeed.INSTANCE;
        BrowseMediaCollection collection = BrowseFeed.allMediaListing.withFilters(filters);
        ClickHowToPlayToTvAction bestOf = ClickHowToPlayToTvAction.bestOf;
        String collectionId = collection.getId();
        String collectionName = collection.getName();
        f_2.h(collectionId, "rgId");
        f_2.h(collectionName, "name");
        // The click is tracked before navigating. CellPosition gets null as its first value and
        // host.i() as its second.
        EventTracker.trackMixpanelEvent(new UiEvent.ClickCollection(bestOf, collectionId, collectionName, null));
        RouterActions.browseFilteredAllMedia(Router.INSTANCE, filters, new CellPosition((Integer) null, this.host.i()));
        return rd.n_2.a;
    }
}
