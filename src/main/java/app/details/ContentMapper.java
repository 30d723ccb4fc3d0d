/*
 * Turns detail, filter, collection and casting data into labels, flags, lists and wrappers for
 * RxJava streams, all through one Function class. Each instance holds a fixed int index, and apply
 * switches on it, so a caller picks a behaviour by picking one of the shared static instances
 * rather than a method. The instances keep no mutable state, and each branch reads only its own
 * argument and a few singletons. Several public fields are aliases that point at the same
 * instances under the names callers use.
 */
package app.details;

import app.browse.SourceRepository;

import app.content.ContentScores;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Show;

import app.model.EmptyStateType;

import app.browse.collection.ListingTracker;

import app.casting.WebOsDevice;

import app.catalog.AvailabilityType;

import app.core.RGKit;

import app.filter.Availability;
import app.filter.ContentKind;
import app.filter.FilterOption2;
import app.filter.FilterSource;
import app.filter.FilterValue;
import app.filter.PagedCollection;
import app.filter.SortOrder;
import app.filter.SortOrder2;

import listing.ListState;

import app.util.AppUtils;

import grid2.SetupResult;

import impression.ImpressionEvent;
import impression.ObservableCurrentAndPrevious;

import app.binding.Optional;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmList;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Each constant selects one mapping branch of apply by its index.
public final class ContentMapper implements Function {
    /**
     * Index 0 expects a Pair of Optionals (movie, show); the other constants expect the single
     * input type named in their case of apply.
     */
    public static final ContentMapper RUNTIME_OR_SEASONS_LABEL = new ContentMapper(0);
    public static final ContentMapper SOURCE_BY_NAME = new ContentMapper(1);
    public static final ContentMapper LIST_EMPTY = new ContentMapper(2);
    public static final ContentMapper ARRAY_LIST_EMPTY = new ContentMapper(3);
    public static final ContentMapper OTHER_ARRAY_LIST_EMPTY = new ContentMapper(4);
    public static final ContentMapper SORT_FILTER_ACTIVE = new ContentMapper(5);
    public static final ContentMapper CONTENT_KIND_UNFILTERED = new ContentMapper(6);
    public static final ContentMapper FILTER_SOURCES = new ContentMapper(7);
    public static final ContentMapper FILTER_OPTIONS = new ContentMapper(8);
    public static final ContentMapper MAP_VALUES = new ContentMapper(9);
    public static final ContentMapper ALL_SERVICES_SELECTED = new ContentMapper(10);
    public static final ContentMapper MOVIES_SELECTED = new ContentMapper(11);
    public static final ContentMapper SORT_LABEL = new ContentMapper(12);
    public static final ContentMapper IS_SHOW = new ContentMapper(13);
    public static final ContentMapper MEDIA_DETAILS = new ContentMapper(14);
    public static final ContentMapper FIRST_ENTRY = new ContentMapper(15);
    public static final ContentMapper SCORE_LABEL = new ContentMapper(16);
    public static final ContentMapper MEDIA_ID = new ContentMapper(17);
    public static final ContentMapper SHOW_EMPTY_STATE = new ContentMapper(18);
    public static final ContentMapper EMPTY_STATE_FOR_COLLECTION = new ContentMapper(19);
    public static final ContentMapper MEDIA_IDS = new ContentMapper(20);
    public static final ContentMapper MERGED_SETUPS = new ContentMapper(21);
    public static final ContentMapper DEVICE_CHANNELS = new ContentMapper(22);
    public static final ContentMapper SEASON_AVAILABILITIES = new ContentMapper(23);
    public static final ContentMapper REQUIRE_VALUE = new ContentMapper(24);
    public static final ContentMapper CURRENT_EVENT = new ContentMapper(25);
    // The names callers use, each pointing at the entry whose input and result types fit the caller.
    public static final ContentMapper SEASONS_LABEL = RUNTIME_OR_SEASONS_LABEL;
    public static final ContentMapper isShow = IS_SHOW;
    // The cell model's title: the title text (the media id is its subtitle, the poster key).
    public static final io.reactivex.functions.Function hasRating = app.filter2.FilterValueMapper.mediaTitleText;
    public static final ContentMapper scoreLabel = SCORE_LABEL;
    /**
     * Wraps the first entry of a MediaTitle in an Optional, so an empty entry list gives an empty
     * Optional rather than a null.
     */
    public static final ContentMapper toCollectionWrapper = FIRST_ENTRY;
    /**
     * True only when the availability filter is present and set to allServices.
     */
    public static final ContentMapper hasNoAvailabilityFilters = ALL_SERVICES_SELECTED;
    /**
     * True when the content-kind option is absent, of another option type, or set to both.
     */
    public static final ContentMapper hasNoContentKindFilter = CONTENT_KIND_UNFILTERED;
    public static final ContentMapper hasNoSortFilter = SORT_FILTER_ACTIVE;
    public static final ContentMapper isMovieKind = MOVIES_SELECTED;
    public static final ContentMapper sortLabel = SORT_LABEL;
    public static final ContentMapper Mapper2 = LIST_EMPTY;
    // FilterViewModel2: the visible genres, sorted.
    public static final FilterTransform genreList = FilterTransform.GenreNonAdultFilter;
    // The settings tab's region label: the region's display name (SourceRepository.resolveAlias).
    public static final io.reactivex.functions.Function<String, String> INSTANCE = region -> app.browse.SourceRepository.instance.resolveAlias(region);
    /**
     * Fixed at construction. Values 0 to 24 pick their own case, and every other value, including
     * 25, reaches the default branch.
     */
    public final int index;

    /**
     * Any int is accepted. An index with no case of its own is not rejected here and is handled by
     * the default branch when apply runs.
     */
    public ContentMapper(int n) {
        this.index = n;
    }

    @Override
    public final Object apply(Object object) {
        // Fallback text. Case 0 returns it when neither movie nor show is present, and case 19
        // uses it when no empty-state type is found.
        String label = "";
        // Stays null unless case 0 finds a show, in which case the season count comes from it.
        RealmList seasons = null;
        switch (this.index) {
            case 0: {
                Pair pair = (Pair) object;
                Intrinsics.checkNotNullParameter(pair, "arg");
                Optional movie = (Optional) pair.getFirst();
                Optional show = (Optional) pair.getSecond();
                // A movie takes priority over a show when both Optionals hold values.
                if (movie.value != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    MovieItem movieItem = (MovieItem) movie.value;
                    int n = movieItem == null ? 0 : movieItem.getRuntime();
                    // Integer division gives whole hours and the remainder gives minutes, with no
                    // padding or space, so a runtime of 135 reads "2hr15m" and 61 reads "1hr1m".
                    stringBuilder = stringBuilder.append(n / 60).append("hr");
                    movieItem = (MovieItem) movie.value;
                    int n2 = movieItem != null ? movieItem.getRuntime() : 0;
                    label = stringBuilder.append(n2 % 60).append("m").toString();
                } else if (show.value != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Show showItem = (Show) show.value;
                    if (showItem != null) {
                        seasons = showItem.getSeasons();
                    }
                    int n = seasons != null ? seasons.size() : 0;
                    label = stringBuilder.append(n).append(" Seasons").toString();
                }
                return label;
            }
            case 1: {
                String name = (String) object;
                Intrinsics.checkNotNullParameter(name, "it");
                return SourceRepository.instance.findSource(name);
            }
            case 2: {
                // Cases 2 to 4 all report emptiness. Cases 3 and 4 cast to ArrayList, so passing
                // another List implementation to them throws.
                List list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.isEmpty();
            }
            case 3: {
                ArrayList list = (ArrayList) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.isEmpty();
            }
            case 4: {
                ArrayList list = (ArrayList) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.isEmpty();
            }
            // Reads the FilterOption2 map. It is true only when "sort" holds a SortOption whose
            // order is not DEFAULT, and a missing key or another option type gives false.
            case 5: {
                Map map = (Map) object;
                Intrinsics.checkNotNullParameter(map, "newFilters");
                FilterOption2 option = (FilterOption2) map.get("sort");
                if (option == null) return false;
                if (!(option instanceof FilterOption2.SortOption)) return false;
                FilterOption2.SortOption sortOption = (FilterOption2.SortOption) option;
                if (sortOption.sort == SortOrder2.DEFAULT) return false;
                return true;
            }
            // False only for a specific content kind. A missing key, an option of another type, or
            // both all count as unfiltered.
            case 6: {
                Map map = (Map) object;
                Intrinsics.checkNotNullParameter(map, "newFilters");
                FilterOption2 option = (FilterOption2) map.get("contentKind");
                if (option == null) return true;
                if (!(option instanceof FilterOption2.ContentKindOption)) return true;
                FilterOption2.ContentKindOption kindOption = (FilterOption2.ContentKindOption) option;
                if (kindOption.contentKind == RGCollectionContentKind.both) return true;
                return false;
            }
            case 7: {
                FilterSource source = (FilterSource) object;
                Intrinsics.checkNotNullParameter(source, "it");
                return source.getSources();
            }
            case 8: {
                FilterSource source = (FilterSource) object;
                Intrinsics.checkNotNullParameter(source, "it");
                return source.getFilterOptions();
            }
            // Returns the map's live values view, so later changes to the map show through it.
            case 9: {
                Map map = (Map) object;
                Intrinsics.checkNotNullParameter(map, "it");
                return map.values();
            }
            // Unlike cases 5 and 6, this reads a map of FilterValue entries. It is true only for
            // an AvailabilityFilter set to allServices.
            case 10: {
                Map map = (Map) object;
                Intrinsics.checkNotNullParameter(map, "newFilters");
                FilterValue filter = (FilterValue) map.get("availability");
                if (filter == null) return false;
                if (!(filter instanceof FilterValue.AvailabilityFilter)) return false;
                FilterValue.AvailabilityFilter availabilityFilter = (FilterValue.AvailabilityFilter) filter;
                if (availabilityFilter.availability != Availability.allServices) return false;
                return true;
            }
            // True only when "contentKind" holds a ContentKindFilter for movies. A missing key or
            // any other kind gives false.
            case 11: {
                Map map = (Map) object;
                Intrinsics.checkNotNullParameter(map, "newFilters");
                FilterValue filter = (FilterValue) map.get("contentKind");
                if (filter == null) return false;
                if (!(filter instanceof FilterValue.ContentKindFilter)) return false;
                FilterValue.ContentKindFilter kindFilter = (FilterValue.ContentKindFilter) filter;
                if (kindFilter.kind != ContentKind.movie) return false;
                return true;
            }
            // Compares sort orders by key rather than by identity. Any order whose key equals
            // DEFAULT's falls through to the generic "Sort" label, and any other order returns its
            // own title.
            case 12: {
                Map map = (Map) object;
                Intrinsics.checkNotNullParameter(map, "newFilters");
                FilterValue filter = (FilterValue) map.get("sort");
                if (filter != null && filter instanceof FilterValue.SortFilter) {
                    FilterValue.SortFilter sortFilter = (FilterValue.SortFilter) filter;
                    if (!Intrinsics.areEqual(sortFilter.sort.getKey(), SortOrder.DEFAULT.getKey())) {
                        return sortFilter.sort.getTitle();
                    }
                }
                return "Sort";
            }
            case 13: {
                MediaTitle media = (MediaTitle) object;
                Intrinsics.checkNotNullParameter(media, "it");
                if (media.getContentTypeEnum() == RGMediaContentType.show) return true;
                return false;
            }
            case 14: {
                MediaTitle media = (MediaTitle) object;
                Intrinsics.checkNotNullParameter(media, "it");
                return media.getDetails();
            }
            // RxJava rejects null emissions, so the possibly-null first entry travels inside an
            // Optional instead.
            case 15: {
                MediaTitle media = (MediaTitle) object;
                Intrinsics.checkNotNullParameter(media, "it");
                return new Optional<>(CollectionsKt.firstOrNull(media.getEntries()));
            }
            // Only a positive score is shown as text, for example 7.5 gives "7.5". A score of zero
            // or below shows the placeholder "- -".
            case 16: {
                ContentScores scores = (ContentScores) object;
                Intrinsics.checkNotNullParameter(scores, "scores");
                if (scores.getScore() > 0.0) {
                    return String.valueOf(scores.getScore());
                }
                return "- -";
            }
            case 17: {
                MediaTitle media = (MediaTitle) object;
                Intrinsics.checkNotNullParameter(media, "media");
                return media.getId();
            }
            case 18: {
                // Argument order matters: first the collection, then the loading flag, then the
                // has-loaded flag. Unboxing a null loading flag throws.
                Triple args = (Triple) object;
                Intrinsics.checkNotNullParameter(args, "args");
                Collection collection = (Collection) args.getFirst();
                Boolean isLoading = (Boolean) args.getSecond();
                Boolean hasLoaded = (Boolean) args.getThird();
                // The empty state shows only for an empty collection that is not loading and has
                // loaded at least once. For example, (empty, false, true) gives true, while
                // (empty, false, false) and any non-empty collection give false.
                if (collection.isEmpty() && !isLoading) {
                    Intrinsics.checkNotNullExpressionValue(hasLoaded, "hasLoaded");
                    // Before the first load finishes, the empty collection is not yet meaningful,
                    // so no empty state is shown.
                    if (!hasLoaded) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 19: {
                // The collection is matched by identity against the tracker's four lists, and each
                // of those gets its own message. An equal but distinct instance falls to the last
                // branch, which takes its message from the type that AppUtils.toFiltersSet
                // derives, or uses the empty label when that type is null.
                PagedCollection collection = (PagedCollection) object;
                Intrinsics.checkNotNullParameter(collection, "collection");
                ListingTracker emptyTracker = ListingTracker.empty;
                ListingTracker tracker = ListingTracker.instance;
                EmptyStateType type;
                return collection == tracker.onSourcesToSee
                        ? new ListState.EmptyState(EmptyStateType.toSeeOnServicesMovies.getMessage(), AppUtils.toFiltersSet(collection))
                        : collection == tracker.offSourcesToSee
                        ? new ListState.EmptyState(EmptyStateType.toSeeNotOnServicesMovies.getMessage(), AppUtils.toFiltersSet(collection))
                        : collection == tracker.onSourcesSeen
                        ? new ListState.EmptyState(EmptyStateType.seenOnServicesMovies.getMessage(), AppUtils.toFiltersSet(collection))
                        : collection == tracker.offSourcesSeen
                        ? new ListState.EmptyState(EmptyStateType.seenNotOnServicesMovies.getMessage(), AppUtils.toFiltersSet(collection))
                        : new ListState.EmptyState((type = AppUtils.toFiltersSet(collection)) != null ? type.getMessage() : label, AppUtils.toFiltersSet(collection));
            }
            case 20: {
                // The input must be an ArrayList of MediaTitle. Ids come out in input order, and
                // the capacity comes from collectionSizeOrDefault.
                Iterable iterable = (ArrayList) object;
                Intrinsics.checkNotNullParameter(iterable, "coll");
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (MediaTitle media : (Iterable<MediaTitle>) iterable) {
                    list.add(media.getId());
                }
                return list;
            }
            case 21: {
                // Options are concatenated in array order. Elements that are not a SetupResult, or
                // that have null options, add nothing. For example, [A(a1, a2), null, B(b1)] gives
                // SetupResult([a1, a2, b1]).
                Object[] setups = (Object[]) object;
                RGKit registry = RGKit.instance;
                Intrinsics.checkNotNullParameter(setups, "allSetups");
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < setups.length; i++) {
                    Object item = setups[i];
                    SetupResult setupResult = item instanceof SetupResult ? (SetupResult) item : null;
                    List options = setupResult == null ? null : setupResult.options;
                    if (options == null) {
                        options = EmptyList.INSTANCE;
                    }
                    CollectionsKt.addAll(list, options);
                }
                return new SetupResult(list);
            }
            case 22: {
                WebOsDevice device = (WebOsDevice) object;
                Intrinsics.checkNotNullParameter(device, "it");
                return device.getChannels();
            }
            case 23: {
                // Each element should be a Pair of (source names, season number); other elements
                // are dropped by the filter below. The LinkedHashMap keeps sources in the order
                // they are first seen.
                Object[] allSeasons = (Object[]) object;
                Intrinsics.checkNotNullParameter(allSeasons, "allSeasons");
                LinkedHashMap<String, Show.SeasonAvailability> bySource = new LinkedHashMap<>();
                ArrayList<Pair> pairs = new ArrayList<>();
                for (Object item : allSeasons) {
                    Pair pair = item instanceof Pair ? (Pair) item : null;
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }
                for (Pair pair : pairs) {
                    ArrayList<String> sourceNames = (ArrayList<String>) pair.getFirst();
                    int seasonNumber = ((Number) pair.getSecond()).intValue();
                    for (String sourceName : sourceNames) {
                        Intrinsics.checkNotNullExpressionValue(sourceName, "sourceName");
                        // A name is read as "source-type". A name with no second part, a
                        // non-numeric type, or a number that matches no AvailabilityType value is
                        // skipped. A name with extra hyphens, such as "a-b-1", reads "b" as the
                        // type text, fails to parse and is skipped.
                        List parts = StringsKt.split(sourceName, new String[]{"-"}, false, 0);
                        String source = (String) CollectionsKt.firstOrNull(parts);
                        if (source == null) continue;
                        String typeText = (String) CollectionsKt.getOrNull(parts, 1);
                        if (typeText == null) continue;
                        Integer parsedType = StringsKt.toIntOrNull(typeText);
                        if (parsedType == null) continue;
                        int typeValue = parsedType;
                        AvailabilityType[] types = AvailabilityType.values();
                        AvailabilityType type = null;
                        // Linear search by the enum's value field. The first matching constant is
                        // used.
                        for (int i = 0; i < types.length; i++) {
                            if (types[i].value == typeValue) {
                                type = types[i];
                                break;
                            }
                        }
                        if (type == null) continue;
                        // The existing lists are appended to in place and rewrapped in a new
                        // SeasonAvailability. The two lists grow together, so index i of the types
                        // lists the availability for index i of the season numbers, and duplicates
                        // are kept. For example, if 1 is a valid type value, ("src-1", season 1)
                        // then ("src-1", season 2) give src with types [T, T] and seasons [1, 2].
                        Show.SeasonAvailability existing = bySource.get(source);
                        ArrayList<AvailabilityType> availabilityTypes = existing == null ? new ArrayList<>() : existing.availabilityTypes;
                        availabilityTypes.add(type);
                        ArrayList<Integer> seasonNumbers = existing == null ? new ArrayList<>() : existing.seasonNumbers;
                        seasonNumbers.add(Integer.valueOf(seasonNumber));
                        bySource.put(source, new Show.SeasonAvailability(source, availabilityTypes, seasonNumbers));
                    }
                }
                return new ArrayList<>(bySource.values());
            }
            case 24: {
                // Unwraps a holder that must be non-empty. An empty holder throws
                // NullPointerException, so upstream has to filter those out first.
                impression.Optional holder = (impression.Optional) object;
                Intrinsics.checkNotNullParameter(holder, "it");
                Object value = holder.value;
                Intrinsics.checkNotNull(value);
                return value;
            }
            default: {
                // Keeps only the current impression event from a current/previous pair and drops
                // the previous one.
                ObservableCurrentAndPrevious events = (ObservableCurrentAndPrevious) object;
                Intrinsics.checkNotNullParameter(events, "it");
                return (ImpressionEvent) events.current;
            }
        }
    }
}
