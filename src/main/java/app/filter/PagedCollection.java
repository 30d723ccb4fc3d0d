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
    com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> getItemsState();
    com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isLoading();
    com.jakewharton.rxrelay2.BehaviorRelay<Boolean> hasMoreItems();
    io.reactivex.Observable<Object> getPagingFlow();
    void setLimit(int limit);
    com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> getAdPlacements();

    public static final class PagedCollectionHelpers {
        public static String getCacheKey(PagedCollection pagedCollection) {
            return Keyed.KeyedHelpers.buildCacheKey(pagedCollection);
        }

        /**
         * Goes back to the first page. The limit resets to 25 and the items are cleared before the
         * paging flow is returned, so stale items are not mixed with the reloaded page.
         */
        public static io.reactivex.Observable<Object> loadFirstPage(PagedCollection pagedCollection) {
            pagedCollection.setLimit(25);
            AppUtils.clearList(pagedCollection.getItemsState());
            return pagedCollection.getPagingFlow();
        }
    }
}
