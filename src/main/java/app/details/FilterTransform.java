/*
 * Maps values passing through RxJava streams into the forms the calling code needs, with one
 * mapping per shared instance chosen by the index given at construction. apply switches on that
 * index. The cases read media titles and swipe sessions, read the filter map under keys such as
 * "availability", "imdb", "contentKind", "sort" and "genres", build status and banner labels,
 * filter collection rows by their hide flags, and pull app ids out of cast XML responses. The
 * instances hold no state of their own. The only shared state read is SourceRepository's sources
 * and genre map and the SourcePreferences exclusion keys, so results follow whatever those hold at
 * the moment of the call.
 */
package app.details;

import adplacement.CellBannerType;
import app.binding.Optional;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import app.browse.SourceRepository;
import app.browse.collection.BrowseMediaCollection;
import app.browse.collection.CollectionRow;
import app.preferences.SourcePreferences;
import app.casting.AppIdFinder;
import app.casting.AppIdFinderAlt;
import com.gitlab.mvysny.konsumexml.Konsumer;
import app.casting.ResponseParser;
import app.catalog.AvailabilityType;
import app.catalog.Genre;
import app.catalog.SourcePlatformSettings;
import app.catalog.SourceSettings;
import app.content.ContentScores;
import app.content.MediaTitle;
import app.content.SwipeSession;
import app.filter.ContentKind;
import app.filter.Availability;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.filter.PagedCollection;
import app.filter.SortOrder;
import app.filter.SourceMatch;
import app.filter2.SortKeyComparator;
import app.util.AppUtils;
import cast.CastDevice;
import cast.discovery.DeviceGroup;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGBrowseCollectionFilters;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGBrowseRowsConfiguration;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGHomepageRowConfiguration;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import io.reactivex.functions.Function;

/* Maps stream values of browse filters, swipe sessions, media labels and cast responses; index picks the mapping */
public final class FilterTransform implements Function {
    /**
     * Each constant is one instance whose index selects its case in apply; sharing them works
     * because apply keeps nothing between calls.
     */
    public static final FilterTransform MediaIdSelector = new FilterTransform(0);
    public static final FilterTransform MediaKeySelector = new FilterTransform(1);
    public static final FilterTransform ItemCountSelector = new FilterTransform(2);
    public static final FilterTransform SwipedFilter = new FilterTransform(3);
    public static final FilterTransform SelectedRowsSelector = new FilterTransform(4);
    public static final FilterTransform EmptyListCheck = new FilterTransform(5);
    public static final FilterTransform EmptyListCheckTwo = new FilterTransform(6);
    public static final FilterTransform EmptyListCheckThree = new FilterTransform(7);
    public static final FilterTransform EmptyListCheckFour = new FilterTransform(8);
    public static final FilterTransform AvailabilityFilterCheck = new FilterTransform(9);
    public static final FilterTransform ImdbRatingRangeMapper = new FilterTransform(10);
    public static final FilterTransform MovieKindFilterCheck = new FilterTransform(11);
    public static final FilterTransform NonEmptyMapCheck = new FilterTransform(12);
    public static final FilterTransform OverrideSourcesSelector = new FilterTransform(13);
    public static final FilterTransform GenreNonAdultFilter = new FilterTransform(14);
    public static final FilterTransform SortLabelSelector = new FilterTransform(15);
    public static final FilterTransform ShowKindFilterCheck = new FilterTransform(16);
    public static final FilterTransform GenreNameMapper = new FilterTransform(17);
    public static final FilterTransform NonDefaultSortCheck = new FilterTransform(18);
    public static final FilterTransform ListItemsSelector = new FilterTransform(19);
    public static final FilterTransform MediaScoresMapper = new FilterTransform(20);
    public static final FilterTransform ReleaseYearLabel = new FilterTransform(21);
    public static final FilterTransform StreamingStatusLabel = new FilterTransform(22);
    public static final FilterTransform ServiceAvailabilityLabel = new FilterTransform(23);
    public static final FilterTransform MediaOffersWrapper = new FilterTransform(24);
    public static final FilterTransform MediaBasicsMapper = new FilterTransform(25);
    public static final FilterTransform CollectionMediaMapper = new FilterTransform(26);
    public static final FilterTransform CastDeviceMapper = new FilterTransform(27);
    public static final FilterTransform ActiveAppsReporter = new FilterTransform(28);
    public static final FilterTransform ActiveAppsReporterAlt = new FilterTransform(29);
    // The names callers use, each pointing at the entry whose input and result types fit the caller.
    public static final FilterTransform INSTANCE = ListItemsSelector;
    public static final FilterTransform MEDIA_ID_SELECTOR = MediaIdSelector;
    public static final FilterTransform MEDIA_KEY_SELECTOR = MediaKeySelector;
    public static final FilterTransform toAvailability = MediaScoresMapper;
    public static final FilterTransform toCellBannerType = ServiceAvailabilityLabel;
    public static final FilterTransform toExtraText = ReleaseYearLabel;
    public static final FilterTransform toPrimaryText = StreamingStatusLabel;
    /**
     * Fixed per instance and read only by apply's switch, where 0 to 28 each have a case and any
     * other value, 29 included, takes the final branch that lists app ids.
     */
    public final int index;

    /**
     * Any new instance given an index already used by a constant behaves exactly like that
     * constant.
     */
    public FilterTransform(int index) {
        this.index = index;
    }

    /**
     * Most cases cast the input straight to the type they expect, so a value of another type
     * throws ClassCastException; case 28 and the default branch instead test with instanceof and
     * treat anything else as an empty response.
     */
    @Override
    public final Object apply(Object input) {
        switch (index) {
            case 0: {
                MediaTitle media = (MediaTitle) input;
                return media.getId();
            }
            case 1: {
                MediaTitle media = (MediaTitle) input;
                return media.getKey();
            }
            case 2: {
                SwipeSession session = (SwipeSession) input;
                // Counts the session's items, so an empty session maps to 0.
                return session.getItemList().size();
            }
            case 3: {
                // The first element must be the media list and the second the ids already swiped.
                // Media order is kept and each title whose id is in the swiped list is dropped, so
                // ids 1, 2, 3 with swiped [2] give titles 1 and 3. contains scans the whole list,
                // so the cost grows with both sizes.
                Pair pair = (Pair) input;
                Iterable media = (List) pair.getFirst();
                ArrayList swiped = (ArrayList) pair.getSecond();
                ArrayList list = new ArrayList<>();
                for (Object next : media) {
                    if (!swiped.contains(((MediaTitle) next).getId())) {
                        list.add(next);
                    }
                }
                return list;
            }
            case 4: {
                SwipeViewModel viewModel = (SwipeViewModel) input;
                // Returns the view model's swipedItems field as the same reference.
                return viewModel.swipedItems;
            }
            case 5: {
                ArrayList list = (ArrayList) input;
                // True for an empty list; cases 6, 7 and 8 run the same test.
                return list.isEmpty();
            }
            case 6: {
                ArrayList list = (ArrayList) input;
                return list.isEmpty();
            }
            case 7: {
                ArrayList list = (ArrayList) input;
                return list.isEmpty();
            }
            case 8: {
                ArrayList list = (ArrayList) input;
                return list.isEmpty();
            }
            case 9: {
                Map filters = (Map) input;
                // FilterOption2 selections (the filter bar's) are read here by the same rule; only
                // a FilterValue goes on to the reading below.
                Object availabilityOption = filters.get("availability");
                // Anything that is not a FilterValue, a missing entry included, reads true unless
                // it is an AvailabilityOption set to a match other than onSources.
                if (!(availabilityOption instanceof FilterValue)) {
                    return !(availabilityOption instanceof FilterOption2.AvailabilityOption)
                            || ((FilterOption2.AvailabilityOption) availabilityOption).availability == SourceMatch.onSources;
                }
                FilterValue availability = (FilterValue) filters.get("availability");
                // A FilterValue passes when it is not an AvailabilityFilter, or when that filter
                // is onServices; only an AvailabilityFilter with another value gives false.
                return availability == null || !(availability instanceof FilterValue.AvailabilityFilter)
                        || ((FilterValue.AvailabilityFilter) availability).availability == Availability.onServices;
            }
            case 10: {
                Map filters = (Map) input;
                // FilterOption2 selections (the filter bar's) are read here by the same rule; only
                // a FilterValue goes on to the reading below.
                Object imdbOption = filters.get("imdb");
                if (!(imdbOption instanceof FilterValue)) {
                    if (imdbOption instanceof FilterOption2.ImdbOption) {
                        FilterOption2.ImdbOption imdbRange = (FilterOption2.ImdbOption) imdbOption;
                        // Each bound is cast to float and then multiplied by ten, so a range of 5
                        // to 85 gives the pair 50.0 and 850.0, while the default 0 to 100 falls
                        // through to an empty Optional.
                        if (imdbRange.imdbStart != 0.0 || imdbRange.imdbEnd != 100.0) {
                            return new Optional<>(new Pair<>(Float.valueOf((float) imdbRange.imdbStart * 10.0F),
                                    Float.valueOf((float) imdbRange.imdbEnd * 10.0F)));
                        }
                    }
                    // Any other option, or no entry at all, yields an empty Optional rather than
                    // null, so the stream still emits.
                    return new Optional<>(null);
                }
                FilterValue imdb = (FilterValue) filters.get("imdb");
                if (imdb instanceof FilterValue.ImdbFilter) {
                    FilterValue.ImdbFilter range = (FilterValue.ImdbFilter) imdb;
                    double min = range.start;
                    // Only a range narrower than 0..100 counts as set
                    if (min != 0.0 || range.end != 100.0) {
                        // Same tenfold scaling as the FilterOption2 branch, so both kinds of
                        // "imdb" entry give the same pair for the same bounds.
                        return new Optional<>(new Pair<>(Float.valueOf((float) min * 10.0F),
                                Float.valueOf((float) range.end * 10.0F)));
                    }
                }
                return new Optional<>(null);
            }
            case 11: {
                Map filters = (Map) input;
                // The filter bar's selections hold FilterOption2 values; these are read here, as
                // case 16 reads them, and only a FilterValue goes on to the reading below.
                Object kindOption = filters.get("contentKind");
                if (!(kindOption instanceof FilterValue)) {
                    return kindOption instanceof FilterOption2.ContentKindOption
                            && ((FilterOption2.ContentKindOption) kindOption).contentKind == RGCollectionContentKind.movie;
                }
                // A FilterValue reads true only as a ContentKindFilter of movie; a missing entry
                // is not a FilterValue, so it takes the branch above and gives false.
                FilterValue contentKind = (FilterValue) filters.get("contentKind");
                return contentKind instanceof FilterValue.ContentKindFilter
                        && ((FilterValue.ContentKindFilter) contentKind).kind == ContentKind.movie;
            }
            case 12: {
                Map map = (Map) input;
                // True once the map holds at least one entry.
                return !map.isEmpty();
            }
            case 13: {
                Pair args = (Pair) input;
                // Only the pair's first element, the filter map, is read. The entry must be a
                // FilterOption2 or null for the cast to hold, and without an OverrideSourcesOption
                // the result is Kotlin's shared empty list.
                FilterOption2 overrideSources = (FilterOption2) ((Map) args.getFirst()).get("overrideSources");
                return overrideSources instanceof FilterOption2.OverrideSourcesOption
                        ? ((FilterOption2.OverrideSourcesOption) overrideSources).sources
                        : kotlin.collections.EmptyList.INSTANCE;
            }
            case 14: {
                Iterable genres = (Collection) input;
                ArrayList list = new ArrayList<>();
                // Drops hidden genres, then returns a new list ordered by SortKeyComparator; an
                // empty input gives an empty list.
                for (Object next : genres) {
                    if (!((Genre) next).hidden) {
                        list.add(next);
                    }
                }
                return kotlin.collections.CollectionsKt.sortedWith(list, new SortKeyComparator<>());
            }
            case 15: {
                Map filters = (Map) input;
                FilterOption2 sort = (FilterOption2) filters.get("sort");
                if (sort instanceof FilterOption2.SortOption) {
                    FilterOption2.SortOption sortOption = (FilterOption2.SortOption) sort;
                    // Sort keys are compared, not the sort objects, so any sort whose key equals
                    // the default's gets the plain "Sort" label.
                    if (!Objects.equals(sortOption.sort.getKey(), SortOrder.defaultSort.getKey())) {
                        return sortOption.sort.getTitle();
                    }
                }
                return "Sort";
            }
            case 16: {
                Map filters = (Map) input;
                FilterOption2 contentKind = (FilterOption2) filters.get("contentKind");
                // True only for a ContentKindOption of show; a missing entry or any other option
                // gives false.
                return contentKind instanceof FilterOption2.ContentKindOption
                        && ((FilterOption2.ContentKindOption) contentKind).contentKind == RGCollectionContentKind.show;
            }
            case 17: {
                Map filters = (Map) input;
                FilterOption2 genres = (FilterOption2) filters.get("genres");
                if (!(genres instanceof FilterOption2.GenresOption)) {
                    return kotlin.collections.EmptyList.INSTANCE;
                }
                ArrayList<String> names = new ArrayList<>();
                // Each selected id is mapped to its genre slug through the map held by
                // SourceRepository.platformsSubject, which is read again for every id. Ids with no
                // entry, or a map not yet set, are dropped, so the result can be shorter than the
                // selection.
                for (Number genreId : ((FilterOption2.GenresOption) genres).genres) {
                    int id = genreId.intValue();
                    Map<Integer, Genre> genresById = SourceRepository.platformsSubject.getValue();
                    String name = null;
                    if (genresById != null) {
                        Genre genre = genresById.get(id);
                        if (genre != null) {
                            name = genre.slug;
                        }
                    }
                    if (name != null) {
                        names.add(name);
                    }
                }
                return names;
            }
            case 18: {
                Map filters = (Map) input;
                FilterValue sort = (FilterValue) filters.get("sort");
                if (sort instanceof FilterValue.SortFilter) {
                    FilterValue.SortFilter sortOption = (FilterValue.SortFilter) sort;
                    // True only when the key differs from both the default and the popular sort; a
                    // missing entry or another FilterValue gives false.
                    return !Objects.equals(sortOption.sort.getKey(), SortOrder.defaultSort.getKey())
                            && !Objects.equals(sortOption.sort.getKey(), SortOrder.popular.getKey());
                }
                return false;
            }
            case 19: {
                SwipeSession session = (SwipeSession) input;
                // Returns the session's list itself, where case 2 returns only its size.
                return session.getItemList();
            }
            case 20: {
                RealmObject scores = (ContentScores) input;
                // Wraps the Realm object's Flowable as an RxJava Observable.
                return new ObservableFromPublisher<>(scores.asFlowable());
            }
            case 21: {
                MediaTitle media = (MediaTitle) input;
                return String.valueOf(media.getReleaseYear());
            }
            case 22: {
                MediaTitle media = (MediaTitle) input;
                // The checks run in order and the first match wins. Rent and buy together, or the
                // rent-or-buy flag, beat the single Rent and Buy labels, and those beat any
                // subscription source, so a title both rentable and purchasable yields "Rent or
                // Buy", never "Rent".
                if (media.isRentable() && media.isPurchasable() || media.isRentOrBuy()) {
                    return "Rent or Buy";
                }
                if (media.isRentable()) {
                    return "Rent";
                }
                if (media.isPurchasable()) {
                    return "Buy";
                }
                RealmList<String> sourceIds = media.getSourceIds();
                ArrayList<SourceSettings> sources = new ArrayList<>();
                for (String sourceId : sourceIds) {
                    // Each source id is resolved through SourceRepository.sources, and ids with no
                    // entry are skipped.
                    SourceSettings source = (SourceSettings) ((LinkedHashMap) SourceRepository.sources).get(sourceId);
                    if (source != null) {
                        sources.add(source);
                    }
                }
                boolean hasSubscription = false;
                for (SourceSettings source : sources) {
                    // Sources whose key is among the Excluded preference keys are ignored; the
                    // first remaining source with any platform of subscription access ends the
                    // scan.
                    if (!SourcePreferences.Excluded.getKeys().contains(source.key)) {
                        Iterable platforms = source.platforms.values();
                        ArrayList types = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(platforms, 10));
                        for (SourcePlatformSettings platform : (Iterable<SourcePlatformSettings>) platforms) {
                            types.add(platform.accessType);
                        }
                        if (types.contains(AvailabilityType.subscription)) {
                            hasSubscription = true;
                            break;
                        }
                    }
                }
                if (hasSubscription) {
                    return "Subscription";
                }
                // The release-date labels apply only to titles with no source ids at all. A title
                // with sources but no subscription, or with no sources and no release date, gets
                // the empty string.
                if (media.getSourceIds().isEmpty()) {
                    Date releaseDate = media.getReleaseDate();
                    // The threshold is 240 days times 86,400 seconds, which is 20,736,000 seconds.
                    // The difference is negative for past dates, so a release 300 days ago
                    // gives about -25,920,000 and "Not Streaming". A release 100 days ago gives
                    // "Coming Soon", and so does any future date.
                    if (releaseDate != null) {
                        // More than 240 days past counts as not streaming
                        return (releaseDate.getTime() - new Date().getTime()) / 1000 < -2.0736E07 ? "Not Streaming"
                                : "Coming Soon";
                    }
                }
                return "";
            }
            case 23: {
                Pair value = (Pair) input;
                String first = (String) value.getFirst();
                String second = (String) value.getSecond();
                // The banner is notOnServices only when the first string is non-empty and the
                // second is empty. ("A", "") gives notOnServices, while ("", "") and ("A", "B")
                // give onServices. Both strings must be non-null for length to be read.
                return first.length() == 0 || second.length() != 0
                        ? CellBannerType.onServices : CellBannerType.notOnServices;
            }
            case 24: {
                MediaTitle media = (MediaTitle) input;
                // Wraps the first offer, or null when there are none, in an Optional, so an empty
                // offer list still emits a value.
                return new Optional<>(kotlin.collections.CollectionsKt.firstOrNull(media.getOffers()));
            }
            case 25: {
                Iterable collection = (Collection) input;
                // Presized to the collection's size, and the ids keep the input order.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(collection, 10));
                for (MediaTitle media : (Iterable<MediaTitle>) collection) {
                    list.add(media.getId());
                }
                return list;
            }
            case 26: {
                kotlin.Triple args = (kotlin.Triple) input;
                // Only the triple's first element, the collection, is read.
                PagedCollection collection = (PagedCollection) args.getFirst();
                Object result = null;
                if (collection instanceof CollectionRow) {
                    CollectionRow row = (CollectionRow) collection;
                    // Homepage row filters win over the browse override filters; unset flags count as true
                    RGHomepageRowConfiguration homepageConfig = row.homepageConfig;
                    RGHomepageRowConfiguration.RGHomePageRowConfigurationData homepageData =
                            homepageConfig == null ? null : homepageConfig.data;
                    RGBrowseCollectionFilters homepageFilters = homepageData == null ? null : homepageData.filters;
                    RGBrowseRowsConfiguration browseConfig = row.browseConfig;
                    RGBrowseCollectionFilters browseFilters = browseConfig == null ? null : browseConfig.overrideFilters;

                    Boolean homepageHideTracked = homepageFilters == null ? null : homepageFilters.hideTracked;
                    Boolean browseHideTracked = browseFilters == null ? null : browseFilters.hideTracked;
                    // For example, a homepage hideTracked of null with a browse value of false
                    // gives false. Both null give true, and a homepage false wins over a browse
                    // true.
                    boolean hideTracked = homepageHideTracked != null ? homepageHideTracked.booleanValue()
                            : browseHideTracked == null || browseHideTracked.booleanValue();

                    Boolean homepageHideSeen = homepageFilters == null ? null : homepageFilters.hideSeen;
                    Boolean browseHideSeen = browseFilters == null ? null : browseFilters.hideSeen;
                    boolean hideSeen = homepageHideSeen != null ? homepageHideSeen.booleanValue()
                            : browseHideSeen == null || browseHideSeen.booleanValue();

                    Boolean homepageHideWatchlisted = homepageFilters == null ? null : homepageFilters.hideWatchlisted;
                    Boolean browseHideWatchlisted = browseFilters == null ? null : browseFilters.hideWatchlisted;
                    boolean hideWatchlisted = homepageHideWatchlisted != null ? homepageHideWatchlisted.booleanValue()
                            : browseHideWatchlisted == null || browseHideWatchlisted.booleanValue();

                    // Reads the row's current items. A null items value, or a null from
                    // filterByFlags, leaves an empty list, so a row never maps to null.
                    ArrayList<MediaTitle> items = (ArrayList) collection.getItemsState().getValue();
                    if (items != null) {
                        result = AppUtils.filterByFlags(items, hideTracked, hideSeen, hideWatchlisted);
                    }
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                } else if (collection instanceof BrowseMediaCollection) {
                    ArrayList<MediaTitle> items = (ArrayList) collection.getItemsState().getValue();
                    if (items != null) {
                        // Browse collections ignore any row configuration and pass all three hide
                        // flags as false; a null items value gives an empty list.
                        result = AppUtils.filterByFlagsDefault(items, false, false, false, 7);
                    }
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                } else if (collection instanceof MediaTitle) {
                    // The title's collection items are copied into a new list before filtering, so
                    // the title's own list is never passed to the filter.
                    result = AppUtils.filterByFlagsDefault(
                            new ArrayList<>(((MediaTitle) collection).getCollectionItems()), false, false, false, 7);
                } else {
                    // Any other collection passes its current items unfiltered, again with null
                    // replaced by an empty list.
                    result = (ArrayList) collection.getItemsState().getValue();
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                }
                return result;
            }
            case 27: {
                Map groups = (Map) input;
                ArrayList list = new ArrayList<>();
                // Keeps one device per group, the nearest. Groups with none are skipped, and the
                // order follows the map's value order.
                for (DeviceGroup group : (Iterable<DeviceGroup>) groups.values()) {
                    CastDevice nearestDevice = group.getNearestDevice();
                    if (nearestDevice != null) {
                        list.add(nearestDevice);
                    }
                }
                return list;
            }
            case 28: {
                ArrayList activeAppIds = new ArrayList<>();
                Konsumer response = null;
                // Input that is not a Konsumer, null included, leaves the list empty, so the
                // result is an empty Optional.
                if (input instanceof Konsumer) {
                    response = (Konsumer) input;
                }
                if (response != null) {
                    // The query runs on the "active-app" element with an AppIdFinder holding
                    // activeAppIds. Afterwards the Optional carries that list's first id, or null
                    // when the list is still empty.
                    ResponseParser.runQuerySafely(response, "active-app", new AppIdFinder(activeAppIds));
                }
                return new Optional<>(kotlin.collections.CollectionsKt.firstOrNull(activeAppIds));
            }
            default: {
                // Reached for index 29 and for any index outside 0 to 28. It reads the "apps"
                // element the same way but returns every id collected, or an empty list when the
                // input is not a Konsumer.
                ArrayList<String> appIds = new ArrayList<>();
                Konsumer response = null;
                if (input instanceof Konsumer) {
                    response = (Konsumer) input;
                }
                if (response != null) {
                    ResponseParser.runQuerySafely(response, "apps", new AppIdFinderAlt(appIds));
                }
                return appIds;
            }
        }
    }
}
