package app.ui.holders;

import app.browse.collection.BestOfItem;
import deeplink.Router;
import deeplink.RouterActions;
import app.filter.FilterKey;
import filter.FilterOption;
import filter.SortOrder;
import grid2.CellPosition;
import util.AppUtils;

import sd.y_2;

public final class SortedLoadAction extends de.h_2 implements ce.a_2 {
    public final BestOfItem item;
    public final MediaRowHolder host;

    public SortedLoadAction(BestOfItem item, MediaRowHolder host) {
        super(0);
        this.item = item;
        this.host = host;
    }

    @Override
    public Object invoke() {
        // Opens all media narrowed to this item's key as the only source and sorted by
        // rgContentScore. The two pairs become the filter map through y_2.h0, and CellPosition
        // gets null and host.i().
        Router router = Router.INSTANCE;
        rd.g_2[] pairs = new rd.g_2[2];
        FilterKey key = FilterKey.overrideSources;
        FilterOption.OverrideSourcesOption sourcesOption = new FilterOption.OverrideSourcesOption(AppUtils.singletonListOf(this.item.key));
        pairs[0] = new rd.g_2<>(key, sourcesOption);
        key = FilterKey.sort;
        FilterOption.SortOption sortOption = new FilterOption.SortOption(SortOrder.rgContentScore);
        pairs[1] = new rd.g_2<>(key, sortOption);
        RouterActions.browseFilteredAllMedia(router, y_2.h0(pairs), new CellPosition((Integer) null, this.host.i()));
        return rd.n_2.a;
    }
}
