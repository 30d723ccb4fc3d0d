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

    /** The items under the name the rows read them by. */
    default com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> getItems() {
        return getItemsState();
    }

    default com.jakewharton.rxrelay2.BehaviorRelay<Boolean> getLoading() {
        return isLoading();
    }

    /** The loaded flag (hasMoreItems: true once a page has arrived) under the name the rows read. */
    default com.jakewharton.rxrelay2.BehaviorRelay<Boolean> getLoaded() {
        return hasMoreItems();
    }

    /** Reloading a paged collection goes back to its first page. */
    @Override
    default io.reactivex.Observable<Object> refresh() {
        return PagedCollectionHelpers.loadFirstPage(this);
    }

    /** The same reload under the names the collections implement it by. */
    default io.reactivex.Observable<Object> getRequestPage() {
        return PagedCollectionHelpers.loadFirstPage(this);
    }

    default io.reactivex.Observable<Object> fetchRouletteSource() {
        return PagedCollectionHelpers.loadFirstPage(this);
    }

    default io.reactivex.Observable<Object> getSource() {
        return PagedCollectionHelpers.loadFirstPage(this);
    }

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

        public static io.reactivex.Observable<Object> fetchSource(PagedCollection pagedCollection) {
            return loadFirstPage(pagedCollection);
        }
    }

    /**
     * The default bodies under the names Kotlin gives them (PagedCollection.DefaultImpls), as the
     * implementing classes call them.
     */
    public static final class DefaultImpls {
        public static String getCacheKey(PagedCollection pagedCollection) {
            return PagedCollectionHelpers.getCacheKey(pagedCollection);
        }

        public static io.reactivex.Observable<Object> loadFirstPage(PagedCollection pagedCollection) {
            return PagedCollectionHelpers.loadFirstPage(pagedCollection);
        }
    }

    public static final class Helpers {
        /** Back to the first page: limit 25 and no items, without requesting it. */
        public static void reset(PagedCollection pagedCollection) {
            PagedCollectionHelpers.loadFirstPage(pagedCollection);
        }
    }
}
