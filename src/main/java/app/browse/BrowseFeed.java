/*
 * Singleton browse feed that pages the four top-level media collections from the content API and
 * refreshes per-user rows. fetchListing picks an endpoint from a collection's filters, sets the
 * collection's loading flag and hands the response to ListingResponseHandler or
 * ListingErrorHandler. loadSampleListings runs in two steps: it first fetches sample lists into
 * the static sampleLists, then posts each list to the because-you-watched endpoint and writes the
 * parsed results through ErrorLogger. resetAndRefresh resets the collections, forgets sampleLists
 * and reloads the rows held in the selectedListings and trackedShows relays. The ApiClient2
 * methods mostly forward to ApiHelpers with this feed as the client.
 */
package app.browse;

import app.browse.collection.BestOfLoader;
import app.browse.collection.BrowseMediaCollection;
import app.browse.collection.CollectionRow;
import app.catalog.MediaCategory;
import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.content.MediaTitle;
import app.core.RGKit;
import app.filter.CollectionFilters;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.filter.PagedCollection;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import app.util2.AppUtils;
import app.view.ErrorLogger;
import app.compat.GridViewUtils;
import realmaccess.RealmProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * All state lives in static fields, so INSTANCE and any other instance share the same relays,
 * collections, client and cache. Static fields are initialized top to bottom, which is why the
 * static block and the collections map come after the fields they read.
 */
public final class BrowseFeed implements ApiClient2, TitleListHolder, RankingEntry {

    public static final BrowseFeed INSTANCE = new BrowseFeed();

    /**
     * Returned by getCache and also exposed as disposables; both names refer to this one object.
     */
    public static final io.reactivex.disposables.CompositeDisposable cache = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Each entry is one sample list of string maps. Null means not fetched yet, which makes
     * loadSampleListings fetch the lists before posting them; resetAndRefresh sets it back to null
     * to force a new fetch.
     */
    public static List<? extends List<? extends Map<String, String>>> sampleLists;

    /**
     * One OkHttpClient shared by every request this feed makes, returned from getClient.
     */
    public static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    /**
     * Rows by key, starting as an empty LinkedHashMap so iteration follows insertion order.
     * resetAndRefresh reloads the rows whose loaded flag is TRUE, and collectionRows names this
     * same relay.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, CollectionRow>> selectedListings = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<>());

    /**
     * Keys allowed through to filteredListings; it starts empty, so filteredListings emits an
     * empty map until keys are added.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<String>> allowedKeys = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new ArrayList<>());

    /**
     * Emits a new map whenever either relay emits. Because both relays start with a value, the
     * first, empty map arrives as soon as something subscribes.
     */
    public static final io.reactivex.Observable<Map<String, CollectionRow>> filteredListings;
    static {
        // Keeps only the selected listings whose keys are currently allowed.
        io.reactivex.functions.BiFunction combiner = new io.reactivex.functions.BiFunction() {
            @Override
            public final Object apply(Object t1, Object t2) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(t1, "t1");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(t2, "t2");
                Map<String, CollectionRow> rowsMap = (Map<String, CollectionRow>) t2;
                // combineLatest passes its sources in argument order, so t1 is the allowedKeys
                // list and t2 the selectedListings map; swapping the sources in the call below
                // would break these casts.
                ArrayList<String> allowed = (ArrayList<String>) t1;
                Map<String, CollectionRow> filtered = new LinkedHashMap<>();
                // Iterating the rows map rather than the allowed list keeps row insertion order:
                // rows {a, b, c} with allowed [c, a] give {a, c}. Allowed keys with no row are
                // skipped, and each key is checked with a linear contains.
                for (Map.Entry<String, CollectionRow> entry : rowsMap.entrySet()) {
                    if (allowed.contains(entry.getKey())) {
                        filtered.put(entry.getKey(), entry.getValue());
                    }
                }
                return filtered;
            }
        };
        // Must stay below the two relay fields: static initializers run in textual order, so an
        // earlier position would pass null sources to combineLatest.
        filteredListings = io.reactivex.Observable.combineLatest(allowedKeys, selectedListings, combiner);
    }
    /**
     * Cleared at the start of every loadSampleListings call, including the early return when
     * provider packages are disabled.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> staleShows = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new ArrayList<>());

    /**
     * Loaders by key; resetAndRefresh reloads the ones whose refreshing flag is TRUE.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, BestOfLoader>> trackedShows = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<>());

    /**
     * The four top-level collections, reset by resetAndRefresh and indexed by id in the
     * collections relay; fetchListing sends addedThisMonth to its own endpoint.
     */
    public static final BrowseMediaCollection allMedia = new BrowseMediaCollection(MediaCategory.allMedia, null, 2);

    public static final BrowseMediaCollection allMovies = new BrowseMediaCollection(MediaCategory.allMovies, null, 2);

    public static final BrowseMediaCollection allTV = new BrowseMediaCollection(MediaCategory.allTV, null, 2);

    public static final BrowseMediaCollection addedThisMonth = new BrowseMediaCollection(MediaCategory.addedThisMonth, null, 2);

    /**
     * Returns null without making a request while the collection's loading flag is TRUE, so a
     * second call cannot overlap a running fetch; otherwise it sets the flag and returns the GET
     * observable. ListingErrorHandler clears the flag on failure.
     */
    public final io.reactivex.Observable<Object> fetchListing(final BrowseMediaCollection browseMediaCollection, final int take,
            Map<String, ? extends Object> map) {
        Boolean bool = Boolean.TRUE;
        String genrePath = null;
        // areEqual treats a null flag as not loading.
        if (kotlin.jvm.internal.Intrinsics.areEqual(browseMediaCollection.loading.getValue(), bool)) {
            return null;
        }
        browseMediaCollection.loading.accept(bool);
        // A single tag or a single genre gets its own endpoint; anything else uses the generic ones.
        String str;
        // Tags are checked before genres, so a collection with exactly one tag and exactly one
        // genre goes to browse/tag/<tag>. With two tags and one genre it goes to
        // browse/genre/<genre>; with neither, addedThisMonth uses browse/changing-availability and
        // every other collection uses browse/filtered.
        Map<FilterKey, FilterOption2> filters = CollectionFilters.Helpers.indexFilters(browseMediaCollection);
        FilterOption2 tagsFilter = filters.get(FilterKey.tags);
        FilterOption2.TagsOption tagsOption;
        if (tagsFilter instanceof FilterOption2.TagsOption
                && (tagsOption = (FilterOption2.TagsOption) tagsFilter).tags.size() == 1) {
            str = kotlin.jvm.internal.Intrinsics.stringPlus("browse/tag/", kotlin.collections.CollectionsKt.first(tagsOption.tags));
        } else {
            str = null;
        }
        if (str == null) {
            FilterOption2 genresFilter = CollectionFilters.Helpers.indexFilters(browseMediaCollection).get(FilterKey.genres);
            if (genresFilter instanceof FilterOption2.GenresOption) {
                FilterOption2.GenresOption genresOption = (FilterOption2.GenresOption) genresFilter;
                if (genresOption.genres.size() == 1) {
                    genrePath = kotlin.jvm.internal.Intrinsics.stringPlus("browse/genre/", kotlin.collections.CollectionsKt.first(genresOption.genres));
                }
            }
            if (genrePath == null) {
                if (browseMediaCollection.collectionType == MediaCategory.addedThisMonth) {
                    str = "browse/changing-availability";
                } else {
                    str = "browse/filtered";
                }
            } else {
                str = genrePath;
            }
        }
        kotlin.Pair[] pairArr = new kotlin.Pair[2];
        ArrayList<MediaTitle> cached = browseMediaCollection.cachedItems.getValue();
        // skip is the number of items already cached, so each call asks for the next page: with 40
        // cached items and take 20, the request carries skip=40 and take=20. A null cache counts
        // as 0.
        int size = cached == null ? 0 : cached.size();
        pairArr[0] = new kotlin.Pair<>("skip", Integer.valueOf(size));
        pairArr[1] = new kotlin.Pair<>("take", Integer.valueOf(take));
        Map<String, Object> params = kotlin.collections.MapsKt.mutableMapOf(pairArr);
        // Caller parameters are merged into skip and take with SecondArgSelector, which returns
        // whichever of two values it receives second.
        GridViewUtils.merge(params, map, SecondArgSelector.INSTANCE);
        // The path gets the content/ prefix and is built with the collection's visible filters and
        // SingleVariant.v3. ListingResponseHandler fills the collection from the response, and
        // ListingErrorHandler resets its loading flag.
        return RequestClient.Companion.get(this, ApiClient2.ApiHelpers.buildQueryParamsWithDefaults(this, kotlin.jvm.internal.Intrinsics.stringPlus("content/", str), params, CollectionFilters.Helpers.visibleFilters(browseMediaCollection), null, SingleVariant.v3, 8, null), null, null, null, null, 0, new ListingResponseHandler(browseMediaCollection), new ListingErrorHandler(browseMediaCollection), null, 318, null);
    }

    /**
     * When sampleLists is missing, this call only fetches it; SampleListsHandler stores the lists
     * and calls back in, and that second call posts each list.
     */
    public final void loadSampleListings() {
        SingleVariant apiVersion = SingleVariant.v3;
        AppUtils.clearList(staleShows);
        if (!ProviderPackages.isEnabled()) {
            return;
        }
        List<? extends List<? extends Map<String, String>>> lists = sampleLists;
        if (lists != null) {
            // Built once and reused for every list posted in the loop below.
            String str = ApiClient2.ApiHelpers.buildQueryParamsWithDefaults(this, "content/becauseyouwatched", null, null, null, apiVersion, 14, null);
            // One POST per sample list, each with its own handler instance, so every response is
            // parsed on its own.
            for (final List<? extends Map<String, String>> list : lists) {
                final class BecauseYouWatchedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

                    BecauseYouWatchedHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        Map responseMap;
                        String sourceId;
                        String contentType;
                        List content;
                        Integer nextSkip;
                        Boolean useSimilarNextSkip;
                        Map source;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "response");
                        // The response is used only if it is a Map whose source map has a string
                        // id and a string content_type, whose content is a List, whose next_skip
                        // is an Integer and whose use_similar_next_skip is a Boolean. Any other
                        // shape is dropped without an error.
                        if (obj instanceof Map) {
                            responseMap = (Map) obj;
                        } else {
                            responseMap = null;
                        }
                        if (responseMap != null) {
                            Object sourceValue = responseMap.get("source");
                            source = null;
                            if (sourceValue instanceof Map) {
                                source = (Map) sourceValue;
                            }

                            if (source != null) {
                                Object idValue = source.get("id");
                                if (idValue instanceof String) {
                                    sourceId = (String) idValue;
                                } else {
                                    sourceId = null;
                                }

                                Object typeValue = source.get("content_type");
                                if (typeValue instanceof String) {
                                    contentType = (String) typeValue;
                                } else {
                                    contentType = null;
                                }

                                Object contentValue = responseMap.get("content");
                                if (contentValue instanceof List) {
                                    content = (List) contentValue;
                                } else {
                                    content = null;
                                }

                                Object nextSkipValue = responseMap.get("next_skip");
                                if (nextSkipValue instanceof Integer) {
                                    nextSkip = (Integer) nextSkipValue;
                                } else {
                                    nextSkip = null;
                                }

                                Object similarValue = responseMap.get("use_similar_next_skip");
                                if (similarValue instanceof Boolean) {
                                    useSimilarNextSkip = (Boolean) similarValue;
                                } else {
                                    useSimilarNextSkip = null;
                                }

                                // All five values are required; a missing or differently typed one
                                // skips the write entirely.
                                if (sourceId != null && contentType != null && content != null && nextSkip != null && useSimilarNextSkip != null) {
                                    // "m" marks a movie source, "s" a show source.
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(contentType, "m")) {
                                        RealmProvider provider = RealmProvider.DEFAULT;
                                        // Both actions go to ErrorLogger.write with the default
                                        // Realm provider: EnsureListEntry gets the source id and
                                        // this feed, and UpdateMediaDetails gets the parsed
                                        // fields.
                                        ErrorLogger.write(provider, new EnsureListEntry(sourceId, BrowseFeed.this), new UpdateMediaDetails(sourceId, source, content, nextSkip, useSimilarNextSkip));
                                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(contentType, "s")) {
                                        RealmProvider provider = RealmProvider.DEFAULT;
                                        ErrorLogger.write(provider, new AddMissingMediaItem(sourceId, BrowseFeed.this), new UpdateCachedItemDetails(sourceId, source, content, nextSkip, useSimilarNextSkip));
                                    }
                                }

                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // Each sample list is sent as the body of its own request.
                RequestClient.Companion.post(this, str, new RequestBody.ListBody((List) list), null, null, null, null, 0, new BecauseYouWatchedHandler(), null, null, 892, null);
            }
            return;
        } else {
            final class SampleListsHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

                SampleListsHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    List listCast;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "response");
                    if (obj instanceof List) {
                        listCast = (List) obj;
                    } else {
                        listCast = null;
                    }
                    if (listCast != null) {
                        // Stored before the recursive call so that call finds sampleLists set and
                        // takes the posting branch instead of fetching again. A response that is
                        // not a List stores nothing and ends the chain.
                        BrowseFeed.sampleLists = listCast;
                        BrowseFeed.this.loadSampleListings();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            // Requested with the MultipartPayload data type.
            RequestClient.Companion.get(this, ApiClient2.ApiHelpers.buildQueryParamsWithDefaults(this, "content/userlisting/sample", null, null, null, apiVersion, 14, null), null, null, RequestDataType.MultipartPayload.INSTANCE, null, 0, new SampleListsHandler(), null, null, 438, null);
            return;
        }
    }

    /**
     * Resets paging on the four collections and clears sampleLists so loadSampleListings fetches
     * it again, then runs ReloadRowsAction through ErrorLogger.writeDefault with the default Realm
     * provider.
     */
    public final void resetAndRefresh() {
        PagedCollection.Helpers.reset(allMovies);
        PagedCollection.Helpers.reset(allTV);
        PagedCollection.Helpers.reset(addedThisMonth);
        PagedCollection.Helpers.reset(allMedia);

        sampleLists = null;
        loadSampleListings();

        // Rows that were loaded but are not loading right now get cleared and fetched again.
        final class ReloadRowsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

            ReloadRowsAction() {
                super(1);
            }

            @Override
            public Object invoke(Object realmInstance) {
                // The Realm argument is only checked for null; the rows come from the static
                // relays.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((io.realm.Realm) realmInstance, "it");
                final BrowseFeed browseFeed = BrowseFeed.this;
                Objects.requireNonNull(browseFeed);
                Map<String, CollectionRow> map = BrowseFeed.selectedListings.getValue();
                Collection<CollectionRow> values = map == null ? null : map.values();
                if (values != null) {
                    ArrayList<CollectionRow> listCast = new ArrayList<>();
                    for (Object obj : values) {
                        // Only rows that are already loaded are candidates, and those still
                        // loading are skipped below so a running load is not started a second
                        // time.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((CollectionRow) obj).loaded.getValue(), Boolean.TRUE)) {
                            listCast.add((CollectionRow) obj);
                        }
                    }
                    for (CollectionRow collectionRow : listCast) {
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(collectionRow.loading.getValue(), Boolean.TRUE)) {
                            AppUtils.clearList(collectionRow.items);
                            // loaded is set to FALSE before the coroutine starts; if RGKit.scope
                            // is null, the row stays cleared and unloaded with no refresh
                            // launched.
                            collectionRow.loaded.accept(Boolean.FALSE);
                            RGKit forDependencies = RGKit.instance;
                            kotlinx.coroutines.CoroutineScope scope = RGKit.scope;
                            if (scope != null) {
                                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RowRefreshCoroutine(collectionRow, null));
                            }
                        }
                    }
                }
                Objects.requireNonNull(browseFeed);
                Map<String, BestOfLoader> collection = BrowseFeed.trackedShows.getValue();
                Collection<BestOfLoader> list = collection != null ? collection.values() : null;
                if (list != null) {
                    ArrayList<BestOfLoader> listCast = new ArrayList<>();
                    for (Object obj : list) {
                        // Loaders are chosen by their refreshing flag instead of loaded, then
                        // handled the same way, with RefreshRowsContinuation.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((BestOfLoader) obj).refreshing.getValue(), Boolean.TRUE)) {
                            listCast.add((BestOfLoader) obj);
                        }
                    }

                    for (BestOfLoader bobLoader : listCast) {
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(bobLoader.loading.getValue(), Boolean.TRUE)) {
                            AppUtils.clearList(bobLoader.items);
                            bobLoader.refreshing.accept(Boolean.FALSE);
                            RGKit forDependencies2 = RGKit.instance;
                            kotlinx.coroutines.CoroutineScope scope2 = RGKit.scope;
                            if (scope2 != null) {
                                kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshRowsContinuation(bobLoader, null));
                            }
                        }
                    }
                }
                Objects.requireNonNull(browseFeed);
                // Both relays are refreshed only after every row and loader has been reset.
                AppUtils.refreshListValue(BrowseFeed.selectedListings);
                Objects.requireNonNull(browseFeed);
                AppUtils.refreshListValue(BrowseFeed.trackedShows);
                return kotlin.Unit.INSTANCE;
            }
        }
        ErrorLogger.writeDefault(RealmProvider.DEFAULT, null, new ReloadRowsAction(), 1);
    }

    /**
     * True only when ApiHelpers reports a logged-in user.
     */
    @Override
    public boolean isRefreshAvailable() {
        return ApiClient2.ApiHelpers.isLoggedIn(this);
    }

    /**
     * Forwards to ApiHelpers.get with this feed as the client; requestWithBody, requestWithQuery
     * and performRequest follow the same pattern with post, put and execute.
     */
    @Override
    public io.reactivex.Observable<Object> requestRaw(String path, List<ServiceHeader> headers, ContentType contentType, RequestDataType requestDataType, ContentType responseType, int retryCount, kotlin.jvm.functions.Function1<Object, kotlin.Unit> next, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> error, kotlin.jvm.functions.Function0<kotlin.Unit> complete) {
        return ApiClient2.ApiHelpers.get(this, path, headers, contentType, requestDataType, responseType, retryCount, next, error, complete);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getCache() {
        return cache;
    }

    @Override
    public List<ServiceHeader> defaultHeaders() {
        return ApiClient2.ApiHelpers.buildDefaultHeaders(this);
    }

    @Override
    public List<ServiceParameter> defaultParameters() {
        ApiClient2.ApiHelpers.defaultParameters(this);
        return null;
    }

    @Override
    public io.reactivex.Observable<Object> requestWithBody(String path, RequestBody body, List<ServiceHeader> headers, ContentType contentType, RequestDataType requestDataType, ContentType responseType, int retryCount, kotlin.jvm.functions.Function1<Object, kotlin.Unit> next, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> error, kotlin.jvm.functions.Function0<kotlin.Unit> complete) {
        return ApiClient2.ApiHelpers.post(this, path, body, headers, contentType, requestDataType, responseType, retryCount, next, error, complete);
    }

    @Override
    public String externalUrl(String scheme, String host, String endpoint, Integer portNumber, List<ServiceParameter> params, Map<String, String> headerMap, boolean asHttpUrl) {
        return ApiClient2.ApiHelpers.buildExternalUrl(this, scheme, host, endpoint, portNumber, params, headerMap, asHttpUrl);
    }

    @Override
    public void retryAfterRefresh(io.reactivex.ObservableEmitter<Object> observer, Object value, int attempt, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> onError) {
        ApiClient2.ApiHelpers.refreshAccessToken(this, observer, value);
    }

    @Override
    public io.reactivex.Observable<Object> performRequest(ServiceRequest request, kotlin.jvm.functions.Function1<Object, kotlin.Unit> next, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> onError, kotlin.jvm.functions.Function0<kotlin.Unit> onComplete) {
        return ApiClient2.ApiHelpers.execute(this, request, next, onError, onComplete);
    }

    /**
     * Always returns the single static client.
     */
    @Override
    public okhttp3.OkHttpClient getClient() {
        return client;
    }

    @Override
    public boolean getIgnoreCache() {
        ApiClient2.ApiHelpers.getIgnoreCache(this);
        return false;
    }

    /**
     * Sends the body through ApiHelpers.put.
     */
    @Override
    public io.reactivex.Observable<Object> requestWithQuery(String path, RequestBody body, List<ServiceHeader> headers, ContentType contentType, RequestDataType requestDataType, ContentType responseType, int retryCount, kotlin.jvm.functions.Function1<Object, kotlin.Unit> next, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> error, kotlin.jvm.functions.Function0<kotlin.Unit> complete) {
        return ApiClient2.ApiHelpers.put(this, path, body, headers, contentType, requestDataType, responseType, retryCount, next, error, complete);
    }

    /**
     * Delegates to buildQueryParams, whereas fetchListing and loadSampleListings build their URLs
     * through buildQueryParamsWithDefaults.
     */
    @Override
    public String buildUrl(String pathComponent, Map<String, ? extends Object> q, List<? extends FilterOption2> filterOptions, List<? extends FilterValue> filterValues, SingleVariant v3) {
        return ApiClient2.ApiHelpers.buildQueryParams(this, pathComponent, q, filterOptions, filterValues, v3);
    }

    // Other names under which callers reach the feed's rows and collections.

    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, CollectionRow>> collectionRows = selectedListings;
    /**
     * Each alias points at the same object as its original, so a change made through either name
     * is seen through both.
     */
    public static final io.reactivex.disposables.CompositeDisposable disposables = cache;
    public static final BrowseMediaCollection allMediaListing = allMedia;
    public static final BrowseMediaCollection moviesListing = allMovies;
    public static final BrowseMediaCollection tvListing = allTV;
    public static final BrowseMediaCollection recentlyAddedListing = addedThisMonth;
    /** The four top-level browse collections by their ids, as the parcel creators find them. */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, BrowseMediaCollection>> collections = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair<>(allMedia.getId(), allMedia), new kotlin.Pair<>(allMovies.getId(), allMovies),
            new kotlin.Pair<>(allTV.getId(), allTV), new kotlin.Pair<>(addedThisMonth.getId(), addedThisMonth)));

    /**
     * Same as resetAndRefresh.
     */
    public final void refresh() {
        resetAndRefresh();
    }
}
