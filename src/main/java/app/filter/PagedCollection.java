package app.filter;

import app.content.MediaTitle;
import reactive.AppUtils;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import refresh.Refreshable;

import java.util.ArrayList;
import java.util.List;

public interface PagedCollection extends Keyed, Refreshable {
    String getHeading();
    String getSubtitle();
    e9.b_2<ArrayList<MediaTitle>> getItemsState();
    e9.b_2<Boolean> isLoading();
    e9.b_2<Boolean> hasMoreItems();
    jc.g_2<Object> getPagingFlow();
    void setLimit(int limit);
    e9.b_2<List<RGAdPlacementCreative>> getAdPlacements();

    public static final class PagedCollectionHelpers {
        public static String getCacheKey(PagedCollection pagedCollection) {
            return Keyed.KeyedHelpers.buildCacheKey(pagedCollection);
        }

        /**
         * Goes back to the first page. The limit resets to 25 and the items are cleared before the
         * paging flow is returned, so stale items are not mixed with the reloaded page.
         */
        public static jc.g_2<Object> loadFirstPage(PagedCollection pagedCollection) {
            pagedCollection.setLimit(25);
            AppUtils.clearList(pagedCollection.getItemsState());
            return pagedCollection.getPagingFlow();
        }
    }
}
