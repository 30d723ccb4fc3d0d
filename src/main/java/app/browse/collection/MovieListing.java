/*
 * Holds one movie list of the user's tracking, picked by two flags: whether its titles are on the
 * user's services, and whether they are still to see or already seen. Relays carry the titles, ad
 * placements, a fetching flag, a fetched flag and a filter map, and any change to the filter map
 * reloads the first page. getPagingFlow builds the request for the next 25 titles after those
 * already held and sets fetching. restoreItems turns stored item maps into Realm titles through
 * RealmItemsLoader and StoredItemsLoader, appends them, and clears fetching. pageSize, which
 * restoreItems resets, decides whether further pages are requested.
 */
package app.browse.collection;

import app.browse.OffSourcesSeenFailed;
import app.browse.OffSourcesSeenLoaded;
import app.browse.OffSourcesToSeeFailed;
import app.browse.OffSourcesToSeeLoaded;
import app.browse.OnSourcesSeenFailed;
import app.browse.OnSourcesSeenLoaded;
import app.browse.OnSourcesToSeeFailed;
import app.browse.OnSourcesToSeeLoaded;
import app.browse.RGTrackingService;
import app.network.body.RequestClient;
import app.catalog.ApiVersion;
import app.browse.ApiClient2;
import app.catalog.LoadState;
import app.catalog.ProviderPackages;
import app.content.MediaTitle;
import app.deeplink.AppEventKeys;
import app.filter.CollectionFilters;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.Keyed;
import app.filter.PagedCollection;
import app.filter.SortOrder2;
import app.filter.SourceMatch;
import app.logging.ErrorConsumer;
import app.browse.ListResponseHandler;
import app.network.body.RequestDataType;
import refresh.Refreshable;
import app.util.AppUtils;
import app.view.ErrorLogger;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.util.OpenHashSet;
import realmaccess.RealmProvider;
import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Represents a paged movie collection.
 */
public final class MovieListing implements PagedCollection, CollectionFilters, Refreshable, Keyed {
    /**
     * Chooses the availability filter ("OnSources" or "NotOnSources"), the heading, the id, and
     * which of the tracker's four listings getPagingFlow works on.
     */
    public boolean onSources;
    /**
     * When true, requests hide seen titles; when false, they hide watchlisted titles.
     */
    public boolean toSee;
    /**
     * Titles loaded so far. Its size is the "skip" offset of the next request.
     */
    public BehaviorRelay<ArrayList<MediaTitle>> items = AppEventKeys.emptyEventList();
    public BehaviorRelay<List<RGAdPlacementCreative>> adPlacements = BehaviorRelay.createDefault(EmptyList.INSTANCE);
    /**
     * True while a page request is in flight. getPagingFlow checks it so that it never starts a
     * second request, and StoredItemsLoader sets it back to false.
     */
    public BehaviorRelay<Boolean> fetching = BehaviorRelay.createDefault(false);
    /**
     * Set to true once a page has been restored, or when provider settings are off. hasMoreItems
     * exposes this relay.
     */
    public BehaviorRelay<Boolean> fetched = BehaviorRelay.createDefault(false);
    /** The fetching flag, as the request handlers name it. */
    public final BehaviorRelay<Boolean> value = fetching;
    /**
     * Two more names for the same fetching relay, so accepting a value on either one changes
     * fetching.
     */
    public final BehaviorRelay<Boolean> errorFlag = fetching;
    public final BehaviorRelay<Boolean> requesting = fetching;
    /** The listing's titles, under the name the watch-next tracker clears them by. */
    public final BehaviorRelay<ArrayList<MediaTitle>> loading = items;
    /**
     * Starts at 25, the page size getPagingFlow requests. RealmItemsLoader and setLimit overwrite
     * it. getPagingFlow keeps requesting only while it equals 25 or fetched is not true.
     */
    public int pageSize = 25;
    public BehaviorRelay<Map<String, FilterOption2>> filterMapState;

    /**
     * The constructor stores the two flags and then subscribes to the filter map, which starts
     * empty.
     */
    public MovieListing(boolean onSources, boolean toSee) {
        this.onSources = onSources;
        this.toSee = toSee;

        // react to filter changes after the initial value
        Disposable subscribe = (this.filterMapState = BehaviorRelay.createDefault(new LinkedHashMap<>()))
                .skip(1L)
                .distinctUntilChanged()
                .subscribe(filterMap -> PagedCollection.DefaultImpls.loadFirstPage(this),
                        ErrorConsumer.logListingError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The subscription is kept only in a local set, so the listing holds no reference with
        // which to dispose it.
        Objects.requireNonNull(subscribe, "disposable is null");
        new OpenHashSet<>(16, 0.75F).add(subscribe);
    }

    /**
     * Sort orders offered for movie lists, in the order they are listed here.
     */
    @Override
    public ArrayList<SortOrder2> getSortOptions() {
        return kotlin.collections.CollectionsKt.arrayListOf(SortOrder2.HIGHEST_RECOMMENDATION, SortOrder2.popular,
                SortOrder2.release, SortOrder2.alphabetical,
                SortOrder2.rgContentScore, SortOrder2.imdb, SortOrder2.watchlisted, SortOrder2.seen);
    }

    @Override
    public BehaviorRelay<ArrayList<MediaTitle>> getItemsState() {
        return this.items;
    }


    @Override
    public BehaviorRelay<Boolean> isLoading() {
        return this.fetching;
    }

    /**
     * Returns the fetched relay, so subscribers see the same value StoredItemsLoader and
     * getPagingFlow set.
     */
    @Override
    public BehaviorRelay<Boolean> hasMoreItems() {
        return this.fetched;
    }

    /**
     * Returns the request for the next page, or null when no request is started. The branches act
     * on the matching listing of ListingTracker.instance, not on this object, so a listing built
     * outside the tracker changes the tracker's listing with the same flags. Every branch follows
     * the same pattern: when provider settings are off, it only sets fetched. Otherwise, when not
     * already fetching, it sets fetching and requests 25 titles starting at the current item
     * count.
     */
    @Override
    public Observable<Object> getPagingFlow() {
        // Paging continues while pageSize is 25. For example, after a restore that yields 12
        // titles, pageSize is 12 and fetched is true, so null is returned. A full page of 25 keeps
        // paging open.
        if (this.pageSize == 25 || !Intrinsics.areEqual(this.fetched.getValue(), true)) {
            if (this.onSources)
                if (this.toSee) {
                    // With provider settings off, no request is made. Setting fetched lets
                    // observers stop waiting.
                    if (!ProviderPackages.isProviderSettingEnabled()) {
                        ListingTracker.instance.onSourcesToSee.fetched.accept(true);
                    } else {
                        BehaviorRelay<Boolean> onSourcesToSeeState = ListingTracker.instance.onSourcesToSee.fetching;
                        // If a request is already in flight, the code falls through to return null
                        // instead of sending a duplicate.
                        if (!Intrinsics.areEqual(onSourcesToSeeState.getValue(), true)) {
                            // Fetching is set before the request is built, so a second call made
                            // in the meantime sees it and returns null.
                            onSourcesToSeeState.accept(true);
                            ArrayList<MediaTitle> l = ListingTracker.instance.onSourcesToSee.items.getValue();
                            // With 50 titles already held, the request uses skip=50 and take=25,
                            // limited to titles on the user's services and hiding seen titles.
                            Map query = MapsKt.mapOf(new Pair("skip", l == null ? 0 : l.size()), new Pair("take", 25), new Pair("availability", "OnSources"), new Pair("HideSeen", true));
                            // OnSourcesToSeeLoaded and OnSourcesToSeeFailed receive the response
                            // and the failure. The visible filters of the tracker's listing are
                            // added to the URL.
                            return RequestClient.DefaultImpls.requestRaw$default(RGTrackingService.INSTANCE,
                                    ApiClient2.ApiHelpers.buildUrl$default(RGTrackingService.INSTANCE,
                                            "content/userlisting/movies", query,
                                            CollectionFilters.DefaultImpls.visibleFilters(ListingTracker.instance.onSourcesToSee),
                                            null, ApiVersion.v3, 8, null),
                                    null, null, RequestDataType.Default.INSTANCE, null, 0,
                                    OnSourcesToSeeLoaded.INSTANCE, OnSourcesToSeeFailed.INSTANCE, null, 310, null);
                        }
                    }
                } else if (!ProviderPackages.isProviderSettingEnabled()) {
                    ListingTracker.instance.onSourcesSeen.fetched.accept(true);
                } else {
                    BehaviorRelay<Boolean> onSourcesSeenState = ListingTracker.instance.onSourcesSeen.fetching;
                    if (!Intrinsics.areEqual(onSourcesSeenState.getValue(), true)) {
                        onSourcesSeenState.accept(true);
                        ArrayList<MediaTitle> l = ListingTracker.instance.onSourcesSeen.items.getValue();
                        // Seen lists hide watchlisted titles, where to-see lists hide seen ones.
                        Map query = MapsKt.mapOf(
                                new Pair("skip", l == null ? 0 : l.size()),
                                new Pair("take", 25),
                                new Pair("availability", "OnSources"),
                                new Pair("HideWatchlisted", true));
                        return RequestClient.DefaultImpls.requestRaw$default(RGTrackingService.INSTANCE,
                                ApiClient2.ApiHelpers.buildUrl$default(RGTrackingService.INSTANCE,
                                        "content/userlisting/movies", query,
                                        CollectionFilters.DefaultImpls.visibleFilters(ListingTracker.instance.onSourcesSeen),
                                        null, ApiVersion.v3, 8, null),
                                null, null, RequestDataType.Default.INSTANCE, null, 0,
                                OnSourcesSeenLoaded.INSTANCE, OnSourcesSeenFailed.INSTANCE, null, 310, null);
                    }
                }
            else if (this.toSee) {
                if (!ProviderPackages.isProviderSettingEnabled()) {
                    ListingTracker.instance.offSourcesToSee.fetched.accept(true);
                } else {
                    BehaviorRelay<Boolean> offSourcesToSeeState = ListingTracker.instance.offSourcesToSee.fetching;
                    if (!Intrinsics.areEqual(offSourcesToSeeState.getValue(), true)) {
                        offSourcesToSeeState.accept(true);
                        ArrayList<MediaTitle> l = ListingTracker.instance.offSourcesToSee.items.getValue();
                        // Same request as the on-sources branch, but limited to titles not on the
                        // user's services.
                        Map query = MapsKt.mapOf(new Pair("skip", l == null ? 0 : l.size()), new Pair("take", 25), new Pair("availability", "NotOnSources"), new Pair("HideSeen", true));
                        return RequestClient.DefaultImpls.requestRaw$default(RGTrackingService.INSTANCE,
                                ApiClient2.ApiHelpers.buildUrl$default(RGTrackingService.INSTANCE,
                                        "content/userlisting/movies", query,
                                        CollectionFilters.DefaultImpls.visibleFilters(ListingTracker.instance.offSourcesToSee),
                                        null, ApiVersion.v3, 8, null),
                                null, null, RequestDataType.Default.INSTANCE, null, 0,
                                OffSourcesToSeeLoaded.INSTANCE, OffSourcesToSeeFailed.INSTANCE, null, 310, null);
                    }
                }
            } else if (!ProviderPackages.isProviderSettingEnabled()) {
                ListingTracker.instance.offSourcesSeen.fetched.accept(true);
            } else {
                BehaviorRelay<Boolean> offSourcesSeenState = ListingTracker.instance.offSourcesSeen.fetching;
                if (!Intrinsics.areEqual(offSourcesSeenState.getValue(), true)) {
                    offSourcesSeenState.accept(true);
                    ArrayList<MediaTitle> l = ListingTracker.instance.offSourcesSeen.items.getValue();
                    Map query = MapsKt.mapOf(new Pair("skip", l == null ? 0 : l.size()),
                            new Pair("take", 25),
                            new Pair("availability", "NotOnSources"),
                            new Pair("HideWatchlisted", true));
                    return RequestClient.DefaultImpls.requestRaw$default(RGTrackingService.INSTANCE,
                            ApiClient2.ApiHelpers.buildUrl$default(RGTrackingService.INSTANCE,
                                    "content/userlisting/movies", query,
                                    CollectionFilters.DefaultImpls.visibleFilters(ListingTracker.instance.offSourcesSeen),
                                    null, ApiVersion.v3, 8, null),
                            null, null, RequestDataType.Default.INSTANCE, null, 0,
                            OffSourcesSeenLoaded.INSTANCE, OffSourcesSeenFailed.INSTANCE, null, 310, null);
                }
            }
            // Reached when provider settings are off or a request is already in flight.
            return null;
        }
        return null;
    }

    /** restoreItems and the fetching flag under the names the request handlers call them by. */
    public final void c(List storedItems) {
        restoreItems(storedItems);
    }

    public final void accept(List storedItems) {
        restoreItems(storedItems);
    }

    public final void onNext(List storedItems) {
        restoreItems(storedItems);
    }

    public final void setValue(List storedItems) {
        restoreItems(storedItems);
    }

    /**
     * An overload chosen by argument type: a Boolean sets the fetching flag, while a List restores
     * items.
     */
    public final void accept(Boolean isFetching) {
        fetching.accept(isFetching);
    }

    /**
     * Collects primary keys into a new list that both loaders share. RealmItemsLoader fills the
     * list and StoredItemsLoader reads it, so titles only appear if the filling runs first.
     */
    public final void restoreItems(List<? extends Map<String, ? extends Object>> storedItems) {
        ArrayList<String> datalist = new ArrayList<>();
        ErrorLogger.withRealm(RealmProvider.instance, new StoredItemsLoader(datalist, this),
                new RealmItemsLoader(storedItems, this, datalist));
    }

    @Override
    public BehaviorRelay<List<RGAdPlacementCreative>> getAdPlacements() {
        return this.adPlacements;
    }

    @Override
    public Map<FilterKey, FilterOption2> getFilters2() {
        return CollectionFilters.DefaultImpls.indexFilters(this);
    }

    /**
     * Fixed filters for this list: content kind movie, plus availability matching onSources. They
     * are kept in insertion order in a linked map.
     */
    @Override
    public Map<String, FilterOption2> getFiltersByKey() {
        FilterOption2 value = new FilterOption2.ContentKindOption(RGCollectionContentKind.movie);
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("contentKind", value);
        SourceMatch match = this.onSources ? SourceMatch.onSources : SourceMatch.notOnSources;
        pairs[1] = new Pair("availability", new FilterOption2.AvailabilityOption(match));
        return MapsKt.linkedMapOf(pairs);
    }

    /**
     * The id is the subtitle string, so each of the four flag combinations gets a distinct id.
     */
    @Override
    public String getId() {
        return getSubtitle();
    }

    /**
     * Changes the value getPagingFlow compares with 25. Any limit other than 25 stops paging once
     * fetched is true.
     */
    @Override
    public void setLimit(int limit) {
        this.pageSize = limit;
    }

    /**
     * For example, onSources=false and toSee=false give "Seen Not On Your Services".
     */
    @Override
    public String getHeading() {
        String state = "To See";
        String suffix;
        if (this.onSources) {
            if (!this.toSee) {
                state = "Seen";
            }
            suffix = " On Your Services";
        } else {
            if (!this.toSee) {
                state = "Seen";
            }
            suffix = " Not On Your Services";
        }
        return state + suffix;
    }

    /**
     * For example, onSources=true and toSee=false give "on_sources_seen_movies".
     */
    @Override
    public String getSubtitle() {
        return new StringBuilder().append(this.onSources ? "on_sources" : "off_sources").append('_')
                .append(this.toSee ? "to_see" : "seen").append("_movies").toString();
    }

    /**
     * Runs the default initial-state step, then reports INITIAL every time.
     */
    @Override
    public LoadState getLoadState() {
        CollectionFilters.DefaultImpls.initialState(this);
        return LoadState.INITIAL;
    }

    @Override
    public BehaviorRelay<Map<String, FilterOption2>> getFiltersStore() {
        return this.filterMapState;
    }

    @Override
    public ArrayList<FilterOption2> getFilters() {
        return CollectionFilters.DefaultImpls.visibleFilters(this);
    }

    @Override
    public ArrayList<FilterKey> getDefaultKeys() {
        return CollectionFilters.DefaultImpls.activeKeys(this);
    }

    /**
     * Genres and tags are the keys this list marks as selected.
     */
    @Override
    public ArrayList<FilterKey> getSelectedKeys() {
        return kotlin.collections.CollectionsKt.arrayListOf(FilterKey.genres, FilterKey.tags);
    }

    @Override
    public ArrayList<SourceMatch> getSourceMatches() {
        return CollectionFilters.DefaultImpls.sourceMatches(this);
    }

    @Override
    public String getName2() {
        return PagedCollection.DefaultImpls.getCacheKey(this);
    }

    @Override
    public void updateFilters(List<? extends FilterOption2> filterOptions, List<? extends FilterKey> keysChanged) {
        CollectionFilters.DefaultImpls.applyFilterChanges(this, filterOptions, keysChanged);
    }

    /**
     * Delegates to the default first-page load, the same call the filter subscription makes.
     */
    @Override
    public Observable<Object> getRequestPage() {
        return PagedCollection.DefaultImpls.loadFirstPage(this);
    }


}
