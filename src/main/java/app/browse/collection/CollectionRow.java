/*
 * A browse collection row that pages its listing from the server 25 titles at a time. It exposes
 * its items, loading flags, ad placements and filters as Rx relays. getPagingFlow builds the
 * request path from the row's kind and rgId, adds paging parameters and the row's visible filters,
 * and marks the row as loading. It hands the response to ListingResponseHandler and failures to
 * LoadingStateOnError. countItems runs CountItemsTask and LoadItemsTask over a page of raw listing
 * maps; these set itemCount to the page size, append the stored titles, set loaded and clear
 * loading. Heading, content kind and availability come from the homepage configuration first and
 * the browse configuration second.
 */
package app.browse.collection;

import app.binding.DispatchConsumer;
import app.browse.ApiClient2;
import app.browse.BrowseFeed;
import app.browse.ListingResponseHandler;
import app.browse.LoadingStateOnError;
import app.browse.SourceRepository;
import app.catalog.SingleVariant;
import app.catalog.BrowseMode;
import app.catalog.CollectionKind;
import app.catalog.Genre;
import app.catalog.LoadState;
import app.compat.GridViewUtils;
import app.content.MediaTitle;
import app.deeplink.AppEventKeys;
import app.filter.CollectionCardSource;
import app.filter.CollectionFilters;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.Keyed;
import app.filter.PagedCollection;
import app.filter.SortOrder2;
import app.filter.SourceMatch;
import app.network.body.RequestClient;
import app.notification.NotificationCenter;
import app.util.AppUtils;
import app.view.ErrorLogger;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdData;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementMultiCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGBrowseCollectionFilters;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGBrowseRowsConfiguration;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGHomepageRowConfiguration;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import kotlin.jvm.internal.Intrinsics;
import realmaccess.RealmProvider;
import kotlin.Pair;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CollectionRow implements PagedCollection, CollectionFilters, CollectionCardSource, NotificationCenter.Observer, Keyed {
        /**
         * Identifies the row in BrowseFeed's maps; getPagingFlow looks the row up again by this
         * key instead of using this instance directly.
         */
        public final String key;
        public String title;
        public String rgId;
        public CollectionKind kind;
        public BrowseMode sort;
        /**
         * True while a page request is outstanding: getPagingFlow sets it before requesting and
         * LoadItemsTask clears it after the page is applied.
         */
        public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> loading;
        /**
         * Set true by LoadItemsTask after each page is applied; nothing in this class sets it back
         * to false.
         */
        public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> loaded;
        /** Raised when a page of the row cannot be read. */
        public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> hasError = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
        /**
         * Size of the last page applied, starting at 25, the take value every request uses;
         * CountItemsTask overwrites it with the page's entry count and setLimit can set it
         * directly.
         */
        public int itemCount;
        public final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<app.content.MediaTitle>> items;
        /**
         * Starts as an empty list and is replaced as a whole by updateAdPlacements.
         */
        public com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> adPlacements;
        /**
         * The row's filter store; each change after the initial empty map is pushed to
         * DispatchConsumer by the constructor's subscription.
         */
        public com.jakewharton.rxrelay2.BehaviorRelay<Map<String, FilterOption2>> filters;
        public RGHomepageRowConfiguration homepageConfig;
        public RGBrowseRowsConfiguration browseConfig;

        /**
         * Server-side filter key names, translated to FilterKey values by getSelectedKeys; never
         * null once the constructor has run.
         */
        public List<String> webKeys;
        /**
         * Its keys are appended to getSelectedKeys, and its entries are merged into
         * getFiltersByKey through GridViewUtils.mergeFilters.
         */
        public Map<String, FilterOption2> extraFilters;

        public int rowIndex;
        /**
         * Holds the subscription to filters made in the constructor.
         */
        public io.reactivex.disposables.CompositeDisposable disposables;

        public CollectionRow(String pKey, String rgId,
                             CollectionKind kind,
                             BrowseMode sort,
                             List<String> webKeys,
                             Map<String, FilterOption2> extraFilters,
                             int placeholderFlags
        ) {
            // Bit 0x10 marks webKeys as omitted
            if ((placeholderFlags & 16) != 0) {
                webKeys = null;
            }
            this.key = pKey;
            this.rgId = rgId;
            this.kind = kind;
            this.sort = sort;
            this.loading = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
            this.loaded = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
            this.itemCount = 25;
            this.adPlacements = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(EmptyList.INSTANCE);
            this.items = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new ArrayList<>());
            this.filters = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<>());
            // A null webKeys, whether passed in or cleared by the flag, becomes an empty list so
            // getSelectedKeys can iterate it without a null check.
            this.webKeys = webKeys == null ? EmptyList.INSTANCE : webKeys;
            this.extraFilters = new LinkedHashMap<>();
            this.disposables = new io.reactivex.disposables.CompositeDisposable();

            // skip(1) drops the empty map a BehaviorRelay replays on subscribe, so only real
            // changes reach DispatchConsumer, and distinctUntilChanged drops a map equal to the
            // one before it.
            io.reactivex.disposables.Disposable subscription = this.filters
                    .skip(1L)
                    .distinctUntilChanged()
                    .subscribe(new DispatchConsumer(this, 19),
                            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer());

            io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
            Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
            compositeDisposable.add(subscription);

            // Registering here makes onNotification receive media state changes from the moment
            // the row exists.
            NotificationCenter.Companion.getInstance().addObserver(
                    NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE,
                    this
            );
        }

        @Override
        public io.reactivex.Observable<Object> getPagingFlow() {
            // The stop condition for paging: a short page, e.g. 12 entries, leaves itemCount at 12
            // with loaded true, so null is returned and no further request is made; a full page
            // keeps itemCount at 25 and paging goes on.
            if (this.itemCount != 25 && Intrinsics.areEqual(this.loaded.getValue(), Boolean.TRUE)) {
                // Callers get null, not an empty Observable, when paging has ended.
                return null;
            }
            // The request acts on the row registered under this key in BrowseFeed.collectionRows,
            // which may be a different instance from this one; with no row there, nothing is
            // requested.
            Map<String, CollectionRow> rows = BrowseFeed.collectionRows.getValue();
            CollectionRow selectedRow = rows == null ? null : rows.get(this.key);

            if (selectedRow != null) {
                Boolean currentLoading = selectedRow.loading.getValue();
                // The loading flag is also a guard: while a request is outstanding, a second call
                // returns null instead of fetching the same offset twice. Setting it before
                // building the request keeps that guard in place.
                if (!Intrinsics.areEqual(currentLoading, Boolean.TRUE)) {
                    selectedRow.loading.accept(Boolean.TRUE);
                    CollectionKind kind = selectedRow.kind;
                    Intrinsics.checkNotNullParameter(kind, "<this>");
                    String folderName;
                    int ordinal = kind.ordinal();
                    // Ordinals 6 and 7 are the kinds getFiltersByKey treats as a year and a
                    // decade; both share the "filtered" folder, and every other kind uses its own
                    // value as the folder.
                    if (ordinal == 6 || ordinal == 7) {
                        folderName = "filtered";
                    } else {
                        Intrinsics.checkNotNullParameter(kind, "<this>");
                        folderName = kind.value;
                    }
                    // A kind whose value is v with rgId r gives content/browse/v/r.
                    String baseUrl = "content/browse/" + folderName + "/" + selectedRow.rgId;

                    CollectionKind requestKind = selectedRow.kind;

                    Intrinsics.checkNotNullParameter(requestKind, "<this>");

                    String endpoint = baseUrl;
                    int reqOrdinal = requestKind.ordinal();
                    if (!(reqOrdinal == 6 || reqOrdinal == 7)) {
                        // For genre rows the rgId is a slug: the genre in
                        // SourceRepository.platformsSubject with that slug supplies its numeric
                        // genreId for the path, e.g. slug "drama" with genreId 18 gives
                        // content/browse/<folder>/18. If no genre matches, or the map is empty,
                        // the slug stays in the path.
                        if (requestKind == CollectionKind.genre) {
                            SourceRepository sourceRepository = SourceRepository.instance;
                            Map<Integer, Genre> map = SourceRepository.platformsSubject.getValue();
                            Object obj2;
                            if (map != null) {
                                Iterable values = map.values();
                                if (values != null) {
                                    Iterator iterator = values.iterator();
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            obj2 = null;
                                            break;
                                        }
                                        obj2 = iterator.next();
                                        if (Intrinsics.areEqual(((Genre) obj2).slug, selectedRow.rgId)) {
                                            break;
                                        }
                                    }
                                    obj2 = (Genre) obj2;
                                } else {
                                    obj2 = null;
                                }
                            } else {
                                obj2 = null;
                            }
                            if (obj2 != null) {
                                endpoint = "content/browse/" + folderName + "/" + Integer.valueOf(((Genre) obj2).genreId).intValue();
                            }
                        } else if (requestKind == CollectionKind.recommendations)
                            endpoint = "content/recommendations/by-user";

                        ArrayList<MediaTitle> currentItems = selectedRow.items.getValue();
                        // skip is the number of items already in the row, so with 50 titles loaded
                        // the request asks for skip 50, take 25, which is the third page.
                        Integer offset = currentItems == null ? 0 : currentItems.size();

                        Map<String, Object> params = kotlin.collections.MapsKt.mapOf(
                                new Pair("skip", offset),
                                new Pair("take", 25)
                        );

                        // The row's visible filters, the endpoint and the paging params go to
                        // getWithDefaults to form the request URL; the same URL is passed to
                        // ListingResponseHandler.
                        ArrayList<FilterOption2> filterMap = CollectionFilters.CollectionFilterDefaults.visibleFilters(selectedRow);
                        String apiUrl = ApiClient2.ApiHelpers.getWithDefaults(BrowseFeed.INSTANCE, endpoint, params, filterMap, null, SingleVariant.v3, 8, null);

                        // ListingResponseHandler gets the row and URL to apply the response, and
                        // LoadingStateOnError gets the row to handle a failure.
                        return RequestClient.Companion.requestRaw(
                                BrowseFeed.INSTANCE,
                                apiUrl,
                                null,
                                null,
                                null,
                                null,
                                0,
                                new ListingResponseHandler(selectedRow, apiUrl),
                                new LoadingStateOnError(selectedRow),
                                null,
                                318,
                                null
                        );
                    }
                    // Year and decade rows: the path holds only the folder, without the rgId, so
                    // the path alone does not carry the year or decade.
                    endpoint = "content/browse/" + folderName;
                    ArrayList<MediaTitle> currentItems = selectedRow.items.getValue();
                    Integer offset = currentItems == null ? 0 : currentItems.size();

                    Map<String, Object> params = kotlin.collections.MapsKt.mapOf(
                            new Pair("skip", offset),
                            new Pair("take", 25)
                    );

                    ArrayList<FilterOption2> filterMap = CollectionFilters.CollectionFilterDefaults.visibleFilters(selectedRow);
                    String apiUrl = ApiClient2.ApiHelpers.getWithDefaults(BrowseFeed.INSTANCE, endpoint, params, filterMap, null, SingleVariant.v3, 8, null);

                    return RequestClient.Companion.requestRaw(
                            BrowseFeed.INSTANCE,
                            apiUrl,
                            null,
                            null,
                            null,
                            null,
                            0,
                            new ListingResponseHandler(selectedRow, apiUrl),
                            new LoadingStateOnError(selectedRow),
                            null,
                            318,
                            null
                    );
                }
            }

            // Reached when no row is registered under the key or that row is already loading.
            return null;
        }

        @Override
        public String getSlug() {
            return rgId;
        }

        @Override
        public Map<String, FilterOption2> getFiltersByKey() {
            // Preset filters are built in insertion order: first one derived from the kind, then
            // content kind, then availability, and finally extraFilters merged in.
            Map<String, FilterOption2> map = new LinkedHashMap<>();
            CollectionKind collectionKind = this.kind;
            switch (collectionKind.ordinal()) {
                // Ordinal 3: the rgId itself is the only tag.
                case 3:
                    map.put("tags", new FilterOption2.TagsOption(kotlin.collections.CollectionsKt.listOf
                            (this.rgId)));
                    break;
                case 5:
                    // Ordinal 5: looks up a genre whose slug equals the rgId; if none matches, or
                    // the map is null, no genres filter is added.
                    Genre matchingPlatform = null;
                    SourceRepository sourceRepository = SourceRepository.instance;
                    Map<Integer, Genre> map2 = sourceRepository.platformsSubject.getValue();
                    if (map2 != null) {
                        Object obj;
                        Iterator<Genre> iterator = map2.values().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = iterator.next();
                        } while (!Intrinsics.areEqual(((Genre) obj).slug, this.rgId));
                        matchingPlatform = (Genre) obj;
                    }
                    if (matchingPlatform != null) {
                        map.put("genres", new FilterOption2.GenresOption(kotlin.collections.CollectionsKt.listOf
                                (matchingPlatform.genreId)));
                    }
                    break;
                case 6:
                    // rgId "1994" gives YearOption(1994, 1994), a one-year range; a non-numeric
                    // rgId adds no year filter.
                    Integer year = kotlin.text.StringsKt.toIntOrNull(this.rgId);
                    if (year != null) {
                        int i2 = year.intValue();
                        map.put("year", new FilterOption2.YearOption(i2, i2));
                    }
                    break;
                case 7:
                    // rgId "1980" gives DecadeOption(1980); an rgId that does not parse as an
                    // integer adds no decade filter.
                    Integer decade = kotlin.text.StringsKt.toIntOrNull(this.rgId);
                    if (decade != null) {
                        int i = decade.intValue();
                        map.put("decade", new FilterOption2.DecadeOption(i));
                    }
                    break;
            }
            RGCollectionContentKind contentKind = this.getContentKind();
            // both is what getContentKind falls back to, so only a narrowed content kind becomes a
            // filter.
            if (contentKind != RGCollectionContentKind.both) {
                map.put("contentKind", new FilterOption2.ContentKindOption
                        (contentKind));
            }
            // onSources stays if neither configuration gives an availability string or the string
            // matches no SourceMatch value.
            SourceMatch availability = SourceMatch.onSources;
            RGHomepageRowConfiguration homepageRowConfiguration = this.homepageConfig;

            String avav;

            if (homepageRowConfiguration == null) {
                avav = null;
            } else {

                RGHomepageRowConfiguration.RGHomePageRowConfigurationData homepageData = homepageRowConfiguration.data;
                if (homepageData != null) {
                    RGBrowseCollectionFilters filters = homepageData.filters;

                    if (filters != null) {
                        avav = filters.availability;
                    } else {
                        avav = null;
                    }
                } else {
                    avav = null;
                }
            }

            // The homepage configuration's filters win; the browse configuration's overrideFilters
            // are read only when the homepage gives no availability.
            if (avav == null) {
                RGBrowseRowsConfiguration browseConfig = this.browseConfig;
                if (browseConfig != null) {
                    RGBrowseCollectionFilters filters2 = browseConfig.overrideFilters;
                    if (filters2 != null) {
                        avav = filters2.availability;
                    } else {
                        avav = null;
                    }
                } else {
                    avav = null;
                }
            }

            if (avav != null) {
                // Matched by each SourceMatch's value string; the first equal value is taken.
                for (SourceMatch match : SourceMatch.values()) {
                    if (Intrinsics.areEqual(match.value, avav)) {
                        availability = match;
                        break;
                    }
                }
            }

            // Availability is put into the map unconditionally, before extraFilters are merged.
            map.put("availability", new FilterOption2.AvailabilityOption
                    (availability));
            GridViewUtils.mergeFilters(map, this.extraFilters);
            return map;
        }

        @Override
        public String getHeading() {
            String headline = null;
            String display = null;

            RGHomepageRowConfiguration homepageRowConfiguration = this.homepageConfig;
            if (homepageRowConfiguration != null) {
                RGHomepageRowConfiguration.RGHomePageRowConfigurationData homepageData = homepageRowConfiguration.data;
                if (homepageData != null) {
                    headline = homepageData.displayName;
                }
            }

            // Homepage displayName is used first and browse displayName second; with neither, the
            // heading is the empty string, never null.
            if (headline == null) {
                RGBrowseRowsConfiguration browseConfig = this.browseConfig;
                if (browseConfig != null) {
                    headline = browseConfig.displayName;

                    if (headline != null) {
                        display = headline;
                    }
                }
            } else {
                display = headline;
            }

            return display != null ? display : "";
        }

        @Override
        public RGCollectionContentKind getContentKind() {
            RGCollectionContentKind crap = null;
            RGHomepageRowConfiguration configData = this.homepageConfig;
            RGCollectionContentKind contentKind = null;
            if (configData != null) {
                RGHomepageRowConfiguration.RGHomePageRowConfigurationData homepageData = configData.data;
                if (homepageData != null) {
                    contentKind = homepageData.contentKind;
                }
            }

            // Same precedence as getHeading; with no kind from either configuration the result is
            // both, which adds no content kind filter in getFiltersByKey.
            if (contentKind == null) {
                RGBrowseRowsConfiguration browseConfig = this.browseConfig;
                if (browseConfig != null) {
                    crap = browseConfig.contentKind;
                }

                if (crap != null) {
                    return crap;
                }
                return RGCollectionContentKind.both;
            }

            return contentKind;
        }

        @Override
        public void onNotification(NotificationCenter.Notification2 notification) {
            if (notification.id != NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE
            ) {
                return;
            }

            // The payload is taken as a title's primary key; non-string or null payloads are
            // ignored.
            Object rawPayload = notification.payload;
            String pk = rawPayload instanceof String ? (String) rawPayload : null;
            if (pk == null) {
                return;
            }

            ArrayList<app.content.MediaTitle> currentList = items.getValue();
            if (currentList == null) {
                return;
            }

            // Only a row holding the changed title reacts, so changes to titles outside the row
            // emit nothing from it.
            MediaTitle matchedItem = null;
            for (Object element : currentList) {
                MediaTitle item = (MediaTitle) element;
                if (Intrinsics.areEqual(item.getPrimaryKey(), pk)) {
                    matchedItem = item;
                    break;
                }
            }

            if (matchedItem == null) {
                return;
            }

            // The list's contents are not changed here; the items relay itself is handed to
            // refreshListValue.
            app.util2.AppUtils.refreshListValue(items);
        }

        @Override
        public String getCollectionId() {
            // Returns the kind's value, not the rgId, so rows of the same kind share this id.
            String kindValue = this.kind.value;
            return kindValue;
        }

        @Override
        public ArrayList<FilterKey> getSelectedKeys() {
            ArrayList<FilterKey> initial = new ArrayList<>();
            Iterator<String> iterator = this.webKeys.iterator();
            while (iterator.hasNext()) {
                String rawKey = iterator.next();
                Intrinsics.checkNotNullParameter(rawKey, "webKey");
                String mappedKey;
                // Translates server key names to FilterKey values, e.g. "imdb_range" to "imdb";
                // any other name passes through unchanged and is then matched against the
                // FilterKey values.
                switch (rawKey) {
                    case "content_kind":
                        mappedKey = "contentKind";
                        break;
                    case "imdb_range":
                        mappedKey = "imdb";
                        break;
                    case "rg_range":
                        mappedKey = "rg";
                        break;
                    case "year_range":
                        mappedKey = "year";
                        break;
                    default:
                        mappedKey = rawKey;
                        break;
                }
                FilterKey[] keys = FilterKey.values();
                FilterKey filterKey = null;
                int index;
                int len = keys.length;
                for (index = 0; index < len; ++index) {
                    FilterKey k = keys[index];
                    if (Intrinsics.areEqual(k.value,
                            mappedKey)) {
                        filterKey = k;
                        break;
                    }
                }
                // A name with no FilterKey of that value is dropped.
                if (filterKey != null) {
                    initial.add(filterKey);
                }
            }
            ArrayList<FilterKey> combined = new ArrayList<>(initial);
            CollectionKind collectionKind = this.kind;
            // These kinds also offer genres and tags, added after the keys from webKeys.
            if (collectionKind == CollectionKind.curated
                    || collectionKind == CollectionKind.generated
                    || collectionKind == CollectionKind.country
                    || collectionKind == CollectionKind.recommendations
            ) {
                combined.addAll(AppUtils.listOfElements(new FilterKey[]{FilterKey.genres, FilterKey.tags
                }));
            }
            // extraFilters keys are matched as they stand, without the web-name translation, and
            // are appended last.
            ArrayList<FilterKey> fromExtra = new ArrayList<>();
            Iterator<String> extraKeys = this.extraFilters.keySet().iterator();
            while (extraKeys.hasNext()) {
                String rawKey = extraKeys.next();
                Intrinsics.checkNotNullParameter(rawKey, "rawValue");
                FilterKey[] keys = FilterKey.values();
                FilterKey filterKey = null;
                int index = 0;
                int len = keys.length;
                while (index < len) {
                    FilterKey k = keys[index];
                    if (Intrinsics.areEqual(k.value, rawKey)) {
                        filterKey = k;
                        break;
                    }
                    ++index;
                }

                if (filterKey != null) {
                    fromExtra.add(filterKey);
                }
            }
            combined.addAll(fromExtra);

            return new ArrayList(combined);
        }

        public final RGAdPlacementCreative getAdCreative() {
            RGHomepageRowConfiguration configData = this.homepageConfig;
            return configData != null && configData.data != null ? configData.data.creative : null;
        }

        public final void updateAdPlacements(RGListingMetadata listingMetadata) {
            // Each multi-creative contributes its creative field, in order. Missing metadata, ad
            // data or creatives publish an empty list, so earlier placements are cleared.
            List<RGAdPlacementCreative> list = null;
            RGAdData adData = listingMetadata == null ? null : listingMetadata.adData;
            if (adData != null) {
                Iterable<RGAdPlacementMultiCreative> creatives = adData.creatives;
                if (creatives != null) {
                    ArrayList list3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(creatives, 10));
                    list = list3;
                    for (RGAdPlacementMultiCreative placement : creatives) {
                        list3.add(placement.creative);
                    }
                }
            }

            if (list == null) {
                list = (List) EmptyList.INSTANCE;
            }
            this.adPlacements.accept(list);
        }

        @Override
        public void setLimit(int i) {
            // Any value other than 25 ends paging once loaded is true; see getPagingFlow.
            this.itemCount = i;
        }

        @Override
        public String getTitle() {
            String collectionId = getHeading();
            return collectionId;
        }

        public void countItems(
                List<? extends Map<String, ? extends Object>> itemMaps
        ) {
            // collected is shared between the two tasks: CountItemsTask adds primary keys to it
            // while it holds the Realm, and LoadItemsTask reads it to append titles, so
            // LoadItemsTask finds keys only if it runs after CountItemsTask.
            ArrayList<String> collected = new ArrayList<>();

            ErrorLogger.executeWithRealm(
                    RealmProvider.instance,
                    new LoadItemsTask(collected, this),
                    new CountItemsTask(itemMaps, this, collected)
            );
        }

        @Override
        public com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<app.content.MediaTitle>> getItemsState() {
            return this.items;
        }

        @Override
        public com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> getAdPlacements() {
            return this.adPlacements;
        }

        @Override
        public ArrayList<SortOrder2> getSortOptions() {
            return CollectionFilters.CollectionFilterDefaults.defaultSortOptions(this);
        }

        @Override
        public Map<FilterKey, FilterOption2> getFilters2() {
            return CollectionFilters.CollectionFilterDefaults.indexFilters(this);
        }

        @Override
        public void updateFilters(
                List<? extends FilterOption2> list,
                List<? extends FilterKey> list2
        ) {
            CollectionFilters.CollectionFilterDefaults.applyFilterChanges(this, list, list2);
        }

        @Override
        public com.jakewharton.rxrelay2.BehaviorRelay<Map<String, FilterOption2>> getFiltersStore() {
            return filters;
        }

        @Override
        public String getId() {
            return key;
        }

        @Override
        public ArrayList<FilterKey> getDefaultKeys() {
            return CollectionFilters.CollectionFilterDefaults.activeKeys(this);
        }

        @Override
        public ArrayList<SourceMatch> getSourceMatches() {
            return CollectionFilters.CollectionFilterDefaults.defaultSourceMatches(this);
        }

        @Override
        public ArrayList<FilterOption2> getFilters() {
            return CollectionFilters.CollectionFilterDefaults.visibleFilters(this);
        }

        @Override
        public LoadState getLoadState() {
            CollectionFilters.CollectionFilterDefaults.initialState(this);
            return LoadState.DEFAULT;
        }

        @Override
        public io.reactivex.Observable<Object> fetchRouletteSource() {
            return PagedCollection.PagedCollectionHelpers.fetchSource(this);
        }

        @Override
        public String getSubtitle() {
            return rgId;
        }

        @Override
        public String getName2() {
            return PagedCollection.PagedCollectionHelpers.getCacheKey((PagedCollection) this);
        }

        @Override
        public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> hasMoreItems() {
            // Returns loaded, which LoadItemsTask sets true after each page.
            return loaded;
        }

        @Override
        public String getCardUrl(RGCollectionContentKind contentKind) {
            return CollectionCardSource.CardUrls.buildCardUrl(this,
                    contentKind);
        }

        @Override
        public String getSortKey() {
            return CollectionCardSource.CardUrls.getDefaultCardUrl(this);
        }

        @Override
        public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isLoading() {
            return this.loading;
        }

        /** The homepage row stored under this key in BrowseFeed.selectedListings, or null. */
        public static CollectionRow fromKey(String key) {
            // Reads selectedListings, a different map from the collectionRows map that
            // getPagingFlow looks rows up in.
            java.util.Map<String, CollectionRow> rows = app.browse.BrowseFeed.selectedListings.getValue();
            return rows == null ? null : rows.get(key);
        }
    }
