/*
 * Holds one tracked-TV list as Rx relays that the UI reads: episodes for the titles, loading and
 * loaded for request state, and filterStates for filters. The list is all tracked shows,
 * watch-next episodes or coming-soon episodes, chosen by mode. getPagingFlow builds a paged
 * request for the mode's endpoint. storeTrackedItems writes response rows to Realm through
 * StoreTrackedItemsTransaction and reads the stored titles back into episodes through
 * LoadEpisodesTask. pageSize links the two halves: the transaction sets it to the number of shows
 * stored, and getPagingFlow stops once loaded is true and pageSize is not 25. The constructor also
 * reacts to filter changes and, in the episode modes, to the featured-on-services setting.
 */
package app.browse.collection;

import app.binding.DispatchConsumer;
import app.binding.UiConsumer;
import app.browse.ApiClient2;
import app.browse.ClearSyncFlagOnError;
import app.browse.RGTrackingService;
import app.browse.ErrorFlagResetter;
import app.browse.ListResponseHandler2;
import app.browse.ResponseListSaver;
import app.browse.ResponseListSaverAlt;
import app.browse.SwipeErrorHandler;
import app.catalog.LoadState;
import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.content.MediaTitle;
import app.deeplink.AppEventKeys;
import app.filter.CollectionFilters;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.Keyed;
import app.filter.PagedCollection;
import app.filter.SortOrder2;
import app.filter.SourceMatch;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.util.AppUtils;
import app.view.ErrorLogger;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import errors.ErrorHandlers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import realmaccess.RealmProvider;
import refresh.Refreshable;
import ui.settingstab.SettingsActionConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrackedTvListModel implements PagedCollection, CollectionFilters, Refreshable, Keyed {

    /**
     * Relay with the current list of titles, to which LoadEpisodesTask adds looked-up titles. The
     * constructor makes items, value and source point at this same relay object, so assigning a
     * new relay here later would leave them on the old one.
     */
    public com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> episodes;

    /** The listed titles (the episodes relay) under the name the Watch Next tabs read. */
    public final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> items;
    /** The episodes relay again, under the name the watch-next refresh reads. */
    public final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> value;

    /** The list, under the name the watch-next presenter follows it by. */
    public final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> source;

    /**
     * True while a page request is running. getPagingFlow sets it on the ListingTracker model for
     * the mode, and LoadEpisodesTask sets it back to false.
     */
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> loading;

    /**
     * Set true by LoadEpisodesTask after every store, and by getPagingFlow when the provider
     * setting is off. Once true, getPagingFlow refuses further pages unless pageSize is 25.
     * hasMoreItems exposes this relay.
     */
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> loaded;

    public com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> adPlacements;

    /**
     * Filter choices by key. It starts as an empty LinkedHashMap, and the constructor subscribes
     * to its later changes.
     */
    public com.jakewharton.rxrelay2.BehaviorRelay<Map<String, FilterOption2>> filterStates;

    public io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public TrackedTvMode mode;

    /**
     * Number of shows stored from the last response, or the value passed to setLimit. It starts at
     * 25, the same count every request asks for with take.
     */
    public int pageSize;

    public TrackedTvListModel(TrackedTvMode trackedTVmodes) {
        this.episodes = AppEventKeys.emptyEventList();
        // The aliases are assigned after episodes is created; before that the field is still null.
        this.items = this.episodes;
        this.value = this.episodes;
        this.source = this.episodes;
        this.loading = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
        this.loaded = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
        this.adPlacements = com.jakewharton.rxrelay2.BehaviorRelay.createDefault((List) kotlin.collections.EmptyList.INSTANCE);
        this.pageSize = 25;
        com.jakewharton.rxrelay2.BehaviorRelay createDefault = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap());
        this.filterStates = createDefault;
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        this.mode = trackedTVmodes;
        io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // skip(1) drops the empty map the relay replays on subscribe, and distinctUntilChanged
        // ignores a map equal to the previous one, so UiConsumer only sees actual filter changes.
        io.reactivex.Observable observableHide = createDefault.skip(1L).distinctUntilChanged();
        UiConsumer uiConsumer = new UiConsumer(this, 22);
        SettingsActionConsumer errorConsumer = SettingsActionConsumer.LogErrorK;
        io.reactivex.functions.Action completeAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Object> subscribeConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.disposables.Disposable disposableSubscribe = observableHide.subscribe(
                uiConsumer,
                errorConsumer,
                completeAction,
                subscribeConsumer
        );
        compositeDisposable.add(disposableSubscribe);
        // This container becomes the field before the episode-mode subscription below is added
        // through it.
        this.compositeDisposable = compositeDisposable;

        // Only the two episode modes follow the featured-on-services setting, which getPagingFlow
        // also reads to choose their availability filter. allTrackedTV ignores it.
        if (this.mode == TrackedTvMode.watchNextEpisodes || this.mode == TrackedTvMode.comingSoonEpisodes) {
            SourceSettings.Companion companion = SourceSettings.Companion;
            SourceSettings sourceSettings = SourceSettings.instance;
            com.jakewharton.rxrelay2.BehaviorRelay behaviorSubject = sourceSettings.featuredOnServices;
            // skip(1) ignores the value replayed at subscription, so DispatchConsumer runs only
            // when the setting changes after construction.
            io.reactivex.Observable observableHide2 = behaviorSubject.skip(1L).distinctUntilChanged();
            DispatchConsumer dispatchConsumer = new DispatchConsumer(this, 22);
            io.reactivex.functions.Consumer logError = ErrorHandlers.logError;
            io.reactivex.disposables.Disposable disposableSubscribe2 = observableHide2.subscribe(
                dispatchConsumer,
                logError,
                completeAction,
                subscribeConsumer
            );
            this.compositeDisposable.add(disposableSubscribe2);
        }
    }

    @Override
    public com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> getItemsState() {
        return this.episodes;
    }

    @Override
    public com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> getAdPlacements() {
        return this.adPlacements;
    }

    @Override
    public com.jakewharton.rxrelay2.BehaviorRelay<Map<String, FilterOption2>> getFiltersStore() {
        return this.filterStates;
    }

    @Override
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isLoading() {
        return this.loading;
    }

    @Override
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> hasMoreItems() {
        return this.loaded;
    }

    /**
     * Id and subtitle are both the mode's apiName, for example "watch_next_episodes".
     */
    @Override
    public String getId() {
        return this.mode.apiName;
    }

    @Override
    public String getSubtitle() {
        return this.mode.apiName;
    }

    @Override
    public String getName2() {
        return PagedCollection.PagedCollectionHelpers.getCacheKey(this);
    }

    /**
     * Overwrites pageSize; any value other than 25 makes getPagingFlow return null once loaded is
     * true.
     */
    @Override
    public void setLimit(int limit) {
        this.pageSize = limit;
    }

    /** The first page again (loadFirstPage): the list is cleared and requested from the start. */
    public io.reactivex.Observable<Object> load() {
        return PagedCollection.PagedCollectionHelpers.loadFirstPage(this);
    }

    /** The next page (getPagingFlow), or null when there is nothing more to load. */
    public io.reactivex.Observable<Object> loadMore() {
        return getPagingFlow();
    }

    // Returns null once a short page has been loaded or while a request is already running.
    @Override
    public io.reactivex.Observable<Object> getPagingFlow() {
        io.reactivex.Observable performRequest;

        // The availability filter starts as SourceMatch.onSources and, in the episode modes, falls
        // back to onAnySource when featured-on-services is not true.
        SourceMatch any = SourceMatch.onAnySource;
        SourceMatch anyExcludingGameTracker = SourceMatch.onSources;
        SingleVariant v3 = SingleVariant.v3;
        // A response with 18 usable shows leaves pageSize 18 and loaded true, so the next call
        // returns null. A pageSize of exactly 25 passes this check even when loaded is true.
        if (this.pageSize != 25 && Intrinsics.areEqual(this.loaded.getValue(), Boolean.TRUE)) {
            return null;
        }

        // Each case guards on, and pages through, the ListingTracker model for its mode rather
        // than this instance's own relays.
        switch (this.mode) {
            case allTrackedTV:
                RGTrackingService episodeRepository = RGTrackingService.INSTANCE;
                // With the provider setting off nothing is requested: the mode's tracker model is
                // marked loaded and null is returned.
                if (ProviderPackages.isProviderSettingEnabled()) {
                    ListingTracker recordPageLoad = ListingTracker.empty;
                    ListingTracker listingTracker = ListingTracker.instance;
                    if (!Intrinsics.areEqual(listingTracker.allTracked.loading.getValue(), Boolean.TRUE)) {
                        // Set before the request is built, so a second call made while this one
                        // runs returns null.
                        listingTracker.allTracked.loading.accept(Boolean.TRUE);
                        ArrayList<MediaTitle> items = listingTracker.allTracked.episodes.getValue();
                        // skip is the number of titles already listed and take is always 25, so
                        // with 50 titles listed the request asks for items 50 to 74.
                        int listSize = items != null ? items.size() : 0;
                        Pair takePair = new Pair("take", 25);
                        Pair skipPair = new Pair("skip", listSize);
                        Map queryParams = kotlin.collections.MapsKt.mapOf(new Pair[]{skipPair, takePair});
                        TrackedTvListModel trackedTvListModel = listingTracker.allTracked;
                        String urlAllTrackedShow = "content/userlisting/shows/all";
                        // Filters come from the tracker model's visible filters, whereas the
                        // episode modes send a single availability filter.
                        List filters = CollectionFilters.CollectionFilterDefaults.visibleFilters(trackedTvListModel);
                        performRequest = RequestClient.DefaultImpls.performRequest(
                            episodeRepository,
                            ApiClient2.ApiHelpers.buildUrl(
                                episodeRepository,
                                urlAllTrackedShow,
                                queryParams,
                                filters,
                                null,
                                v3,
                                8,
                                null
                            ),
                            null,
                            null,
                            RequestDataType.MultipartPayload.INSTANCE,
                            null,
                            0,
                            ResponseListSaver.INSTANCE,
                            ErrorFlagResetter.INSTANCE,
                            null,
                            310,
                            null
                        );

                        return performRequest;
                    }
                } else {
                    ListingTracker recordPageLoad2 = ListingTracker.empty;
                    ListingTracker.instance.allTracked.loaded.accept(Boolean.TRUE);
                }
                // Reached when the provider setting is off or a request for this mode is already
                // loading.
                return null;
            case watchNextEpisodes:
                RGTrackingService episodeRepository2 = RGTrackingService.INSTANCE;
                if (ProviderPackages.isProviderSettingEnabled()) {
                    com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isSourceEnabledSubject = SourceSettings.instance.featuredOnServices;
                    Boolean isSourceEnabled = isSourceEnabledSubject.getValue();
                    // A null setting counts as not enabled, so the request then matches any
                    // source.
                    if (!Intrinsics.areEqual(isSourceEnabled, Boolean.TRUE)) {
                        anyExcludingGameTracker = any;
                    }
                    ListingTracker recordPageLoad3 = ListingTracker.empty;
                    ListingTracker listingTracker2 = ListingTracker.instance;
                    if (!Intrinsics.areEqual(listingTracker2.watchNext.loading.getValue(), Boolean.TRUE)) {
                        listingTracker2.watchNext.loading.accept(Boolean.TRUE);
                        ArrayList<MediaTitle> items2 = listingTracker2.watchNext.episodes.getValue();
                        int listSize2 = items2 != null ? items2.size() : 0;
                        Pair takePair2 = new Pair("take", 25);
                        Pair skipPair2 = new Pair("skip", listSize2);
                        // A true setting sends featuredEpFilter=FeaturedOnServices together with
                        // onSources availability. Otherwise it sends All with onAnySource.
                        String featuredEpFilter = Intrinsics.areEqual(isSourceEnabled, Boolean.TRUE) ? "FeaturedOnServices" : "All";
                        Pair filterPair = new Pair("featuredEpFilter", featuredEpFilter);
                        Map queryParams2 = kotlin.collections.MapsKt.mapOf(new Pair[]{skipPair2, takePair2, filterPair});
                        String urlWatchNext = "content/userlisting/episodes";
                        List filters2 = AppUtils.singletonListOf(
                            new FilterOption2.AvailabilityOption(anyExcludingGameTracker)
                        );
                        // Each mode pairs its own response handler and error handler with
                        // otherwise matching request arguments.
                        performRequest = RequestClient.DefaultImpls.performRequest(episodeRepository2,
                            ApiClient2.ApiHelpers.buildUrl(episodeRepository2,
                                urlWatchNext,
                                queryParams2,
                                filters2,
                                null,
                                v3,
                                8,
                                null), null, null, RequestDataType.MultipartPayload.INSTANCE, null, 0, ListResponseHandler2.INSTANCE, SwipeErrorHandler.instance, null, 310, null);

                        return performRequest;
                    }
                } else {
                    ListingTracker recordPageLoad4 = ListingTracker.empty;
                    ListingTracker.instance.watchNext.loaded.accept(Boolean.TRUE);
                }
                return null;
            case comingSoonEpisodes:
                RGTrackingService episodeRepository3 = RGTrackingService.INSTANCE;
                if (ProviderPackages.isProviderSettingEnabled()) {
                    ListingTracker recordPageLoad5 = ListingTracker.empty;
                    ListingTracker listingTracker3 = ListingTracker.instance;
                    // Coming-soon reads the setting only after the loading guard, and it sends the
                    // setting as availability alone, without a featuredEpFilter parameter.
                    if (!Intrinsics.areEqual(listingTracker3.comingSoon.loading.getValue(), Boolean.TRUE)) {
                        listingTracker3.comingSoon.loading.accept(Boolean.TRUE);
                        Boolean isSourceEnabled2 = SourceSettings.instance.featuredOnServices.getValue();
                        if (!Intrinsics.areEqual(isSourceEnabled2, Boolean.TRUE)) {
                            anyExcludingGameTracker = any;
                        }
                        ArrayList<MediaTitle> items3 = listingTracker3.comingSoon.episodes.getValue();
                        int listSize3 = items3 != null ? items3.size() : 0;
                        Pair takePair3 = new Pair("take", 25);
                        Pair skipPair3 = new Pair("skip", listSize3);
                        Map queryParams3 = kotlin.collections.MapsKt.mapOf(new Pair[]{skipPair3, takePair3});
                        String urlComingSoon = "content/userlisting/shows/comingSoon";
                        List filters3 = AppUtils.singletonListOf(
                            new FilterOption2.AvailabilityOption(anyExcludingGameTracker)
                        );
                        performRequest = RequestClient.DefaultImpls.performRequest(episodeRepository3,
                            ApiClient2.ApiHelpers.buildUrl(
                                episodeRepository3,
                                urlComingSoon,
                                queryParams3,
                                filters3,
                                null,
                                v3,
                                8,
                                null), null, null, RequestDataType.MultipartPayload.INSTANCE, null, 0, ResponseListSaverAlt.instance, ClearSyncFlagOnError.INSTANCE, null, 310, null);
                        return performRequest;
                    }
                } else {
                    ListingTracker recordPageLoad6 = ListingTracker.empty;
                    ListingTracker.instance.comingSoon.loaded.accept(Boolean.TRUE);
                }
                return null;
            // Every TrackedTvMode constant has a case, so this branch runs only if a constant is
            // added without one.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public Map<String, FilterOption2> getFiltersByKey() {
        // allTrackedTV adds an onAnySource availability filter to the show content kind, while the
        // episode modes filter by content kind only. Each call builds a new mutable map.
        switch (this.mode) {
            case allTrackedTV:
                FilterOption2.ContentKindOption showOption2 = new FilterOption2.ContentKindOption(RGCollectionContentKind.show);
                FilterOption2.AvailabilityOption availabilityOption = new FilterOption2.AvailabilityOption(SourceMatch.onAnySource);
                return kotlin.collections.MapsKt.mutableMapOf(new Pair[]{new Pair("contentKind", showOption2), new Pair("availability", availabilityOption)});
            default:
                FilterOption2.ContentKindOption showOption3 = new FilterOption2.ContentKindOption(RGCollectionContentKind.show);
                return kotlin.collections.MapsKt.mutableMapOf(new Pair[]{new Pair("contentKind", showOption3)});
        }
    }

    @Override
    public ArrayList<FilterOption2> getFilters() {
        return CollectionFilters.CollectionFilterDefaults.visibleFilters(this);
    }

    @Override
    public Map<FilterKey, FilterOption2> getFilters2() {
        return CollectionFilters.CollectionFilterDefaults.indexFilters(this);
    }

    @Override
    public void updateFilters(List<? extends FilterOption2> filters, List<? extends FilterKey> keys) {
        CollectionFilters.CollectionFilterDefaults.applyFilterChanges(this, filters, keys);
    }

    @Override
    public ArrayList<SourceMatch> getSourceMatches() {
        return CollectionFilters.CollectionFilterDefaults.defaultSourceMatches(this);
    }

    @Override
    public LoadState getLoadState() {
        // initialState is called for its effect on this model; the method returns
        // LoadState.INSTANCE in every case.
        CollectionFilters.CollectionFilterDefaults.initialState(this);
        return LoadState.INSTANCE;
    }

    @Override
    public io.reactivex.Observable<Object> getRequestPage() {
        // Same first-page load as load().
        return PagedCollection.PagedCollectionHelpers.loadFirstPage(this);
    }

    @Override
    public ArrayList<SortOrder2> getSortOptions() {
        return CollectionFilters.CollectionFilterDefaults.defaultSortOptions(this);
    }

    @Override
    public ArrayList<FilterKey> getDefaultKeys() {
        return CollectionFilters.CollectionFilterDefaults.activeKeys(this);
    }

    @Override
    public ArrayList<FilterKey> getSelectedKeys() {
        // A fixed genres and tags list, built anew on each call.
        return kotlin.collections.CollectionsKt.arrayListOf(
                new FilterKey[]{FilterKey.genres, FilterKey.tags}
        );
    }

    @Override
    public String getHeading() {
        switch (this.mode) {
            case allTrackedTV:
                return "All Tracked TV";
            case watchNextEpisodes:
                return "Watch Next Episodes";
            case comingSoonEpisodes:
                return "Coming Soon Episodes";
            default:
                // Unreachable for the same reason as in getPagingFlow.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /** storeTrackedItems under the names the list response handlers call it by. */
    public final void update(List<? extends Map<String, ? extends Object>> items) {
        storeTrackedItems(items);
    }

    public final void setItems(List<? extends Map<String, ? extends Object>> items) {
        storeTrackedItems(items);
    }

    public final void storeTrackedItems(List<? extends Map<String, ? extends Object>> keyMapping) {
        // A fresh ids list is shared by both tasks. StoreTrackedItemsTransaction fills it with the
        // keys of the shows it stored, and LoadEpisodesTask looks those keys up. If the task found
        // the list still empty, it would add no titles but would still set loading false and
        // loaded true.
        ArrayList<String> ids = new ArrayList<>();
        ErrorLogger.runRealmTransaction(
                RealmProvider.instance, new LoadEpisodesTask(ids, this),
            new StoreTrackedItemsTransaction(keyMapping, this, ids)
        );
    }

}
