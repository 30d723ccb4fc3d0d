/*
 * Gathers thirty small RxJava mapping functions behind one Function implementation. Each public
 * constant is an instance built with a fixed id, and apply switches on that id to cast its
 * argument, check it is non-null and return the mapped value. Most branches are pure conversions:
 * flags become resource ids, sizes or labels, and lists become counts, copies or holder items. Two
 * branches return Observables instead, one for a show's season availability and one for a network
 * search. Many constants are aliases of one instance, so they share its behaviour and identity.
 */
package app.avatar;

import android.view.MotionEvent;

import app.browse.ApiClient2;
import app.browse.ApiService;
import app.browse.ClearCachesOnError;
import app.browse.ResponseParser;
import app.binding.Optional;
import app.catalog.SingleVariant;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.PersonContent;
import app.content.Show;
import discover.DiscoverTabViewHolder;
import discover.LoadingRowHolder;
import discover.SkeletonRowHolder;
import app.dispatch.FilterSummaryMapper;
import app.episode.CollapsedEpisodeViewHolder;
import app.episode.EpisodeItemViewHolder;
import app.episode.ShowItemViewHolder;
import app.emptystate.LoadingEmptyStateViewHolder;
import app.filter.FilterValue;
import app.filter.ImageSource;
import app.filter.QueryParam;
import app.filter.SortOrder;
import app.filter2.Option;
import app.browse2.FilterOptionView;
import app.browse2.OptionsFilterView;
import app.browse2.PopupOptionsView;
import app.list.ListItem;
import app.media.cards.ContentGrid;
import app.media.cards.MediaItemView;
import app.media.cards.MediaPosterView2;
import app.network.body.ConnectivityMonitor;
import app.network.body.RequestClient;
import app.ui.RemoteNavigationFragment;
import app.ui.RouletteFragment;
import app.ui.SearchFragment;
import app.ui.SwipeFilterFragment;
import app.ui.TrailerPlaybackFragment;
import app.ui.cards.DiscoverHeaderViewHolder;
import app.ui.cards.PersonItemViewHolder;
import app.util.StateUtils;
import adplacement.CellBannerType;
import adplacement.MediaCollectionItem;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;

import com.brisavo.reelgood.R;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Shared mapping functions; each instance applies the mapping selected by its id. */
public final class StateMapper2 implements io.reactivex.functions.Function {

    public static final StateMapper2 MEDIA_DETAILS = new StateMapper2(0);
    public static final StateMapper2 SEASON_AVAILABILITY = new StateMapper2(1);
    public static final StateMapper2 IS_ON_WIFI = new StateMapper2(2);
    public static final StateMapper2 CONTENT_COUNT = new StateMapper2(3);
    public static final StateMapper2 BANNER_COLOR = new StateMapper2(4);
    public static final StateMapper2 NORMAL_SIZE = new StateMapper2(5);
    public static final StateMapper2 BANNER_TEXT_SIZE = new StateMapper2(6);
    public static final StateMapper2 CAPPED_WIDTH = new StateMapper2(7);
    public static final StateMapper2 SORT_LABEL = new StateMapper2(8);
    public static final StateMapper2 SPIN_LABEL = new StateMapper2(9);
    public static final StateMapper2 SEARCH_RESULTS = new StateMapper2(10);
    public static final StateMapper2 LIST_SIZE = new StateMapper2(11);
    public static final StateMapper2 IS_ACTION_DOWN = new StateMapper2(12);
    public static final StateMapper2 DISCOVER_ROWS = new StateMapper2(13);
    public static final StateMapper2 HAS_NEXT_EPISODE = new StateMapper2(14);
    public static final StateMapper2 COPY_LIST = new StateMapper2(15);
    /** The home rows as Discover lists them (the header, the Search Party banner, the browse rows) before they reach the adapter. */
    public static final StateMapper2 hasLink = DISCOVER_ROWS;
    public static final StateMapper2 PERSON_ITEMS = new StateMapper2(16);
    public static final StateMapper2 FIRST_ITEM = new StateMapper2(17);
    public static final StateMapper2 NEXT_EPISODE = new StateMapper2(18);
    public static final StateMapper2 DISPLAY_TITLE = new StateMapper2(19);
    public static final StateMapper2 BACKDROP_URL = new StateMapper2(20);
    public static final StateMapper2 RELEASE_LINE = new StateMapper2(21);
    public static final StateMapper2 QUERY_STATE = new StateMapper2(22);
    public static final StateMapper2 NOT_SINGLE_NEW = new StateMapper2(23);
    public static final StateMapper2 COLLAPSED_NEXT_EPISODE = new StateMapper2(24);
    public static final StateMapper2 FILTER_OPTION_SIZE = new StateMapper2(25);
    public static final StateMapper2 POPUP_OPTION_COLOR = new StateMapper2(26);
    public static final StateMapper2 OPTIONS_FILTER_SIZE = new StateMapper2(27);
    public static final StateMapper2 NEGATE = new StateMapper2(28);
    public static final StateMapper2 EMPTY_STATE_TEXT = new StateMapper2(29);

    // The same instances under the names other callers give them.
    public static final StateMapper2 statusColor = BANNER_COLOR;
    public static final StateMapper2 badgePadding = NORMAL_SIZE;
    public static final StateMapper2 statusTextSize = BANNER_TEXT_SIZE;
    public static final StateMapper2 cappedWidth = CAPPED_WIDTH;
    public static final StateMapper2 sortFilterLabel = SORT_LABEL;
    public static final StateMapper2 SUMMARY_TEXT = RELEASE_LINE;
    public static final StateMapper2 unwatchedNewShow = QUERY_STATE;
    public static final StateMapper2 accentColorRes = POPUP_OPTION_COLOR;
    public static final StateMapper2 SPAN_SIZE_FIVE = OPTIONS_FILTER_SIZE;
    public static final StateMapper2 NOT_CHECKED = NEGATE;
    /** ContentGrid's item count (its marker is in case 3). PopupOptionsView also reads INSTANCE, for its tint: that one is accentColorRes (case 26). */
    public static final StateMapper2 INSTANCE = CONTENT_COUNT;
    /** The collapsed episode holder's next episode, as an Optional (case 24). */
    public static final StateMapper2 numberSpanSize = COLLAPSED_NEXT_EPISODE;
    /** The show item holder's title from the title's display title (case 19). */
    public static final StateMapper2 userDataState = DISPLAY_TITLE;
    /** The show item holder's backdrop URL, for its image (case 20). */
    public static final StateMapper2 showState = BACKDROP_URL;
    /** The new-episode badge's visibility from the show (case 23). */
    public static final StateMapper2 wrapShowLink = NOT_SINGLE_NEW;

    /** EMPTY_STATE_TEXT typed for Kotlin callers: an empty state's text. */
    @SuppressWarnings("unchecked")
    public static final io.reactivex.functions.Function<MediaCollectionItem.EmptyState, String> filterValue = EMPTY_STATE_TEXT;

    /**
     * Fixed at construction and read by apply on every call to pick the switch branch.
     */
    public final int id;

    public StateMapper2(int id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object obj) {
        Object result;
        // Each branch casts obj to its own expected type first, so passing the wrong kind of value
        // to a constant throws ClassCastException before any null check runs.
        switch (this.id) {
            case 0:
                MediaTitle mediaTitle = (MediaTitle) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaTitle, "it");
                result = mediaTitle.getDetails();
                break;
            // Returns the show's season availability only when the title's content type is show
            // and Show.Companion.find locates a show by the title's id. Otherwise it returns a
            // one-item Observable holding an empty list.
            case 1:
                boolean z = true;
                MediaTitle mediaTitle2 = (MediaTitle) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaTitle2, "media");
                Show show = Show.Companion.find(mediaTitle2.getId(), null, null);
                // Both conditions must hold. A show-typed title whose id finds nothing falls to
                // the empty branch, and so does a found show whose title has another content type.
                if (mediaTitle2.getContentTypeEnum() != RGMediaContentType.show || show == null) {
                    z = false;
                }
                if (z) {
                    result = show.getSeasonAvailability();
                    break;
                } else {
                    result = new ObservableJust<>(kotlin.collections.EmptyList.INSTANCE);
                    break;
                }
            case 2:
                ConnectivityMonitor.Reachability reachability = (ConnectivityMonitor.Reachability) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reachability, "it");
                // True only for reachableViaWiFi; every other Reachability value maps to false.
                result = Boolean.valueOf(reachability == ConnectivityMonitor.Reachability.reachableViaWiFi);
                break;
            // Counts the items that are not loading placeholders. A list of three titles plus one
            // LoadingEmptyStateItem gives 3.
            case 3:
                Iterable items = (List) obj;
                int i9 = ContentGrid.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "it");
                ArrayList remaining = new ArrayList();
                for (Object item : items) {
                    if (!(item instanceof LoadingEmptyStateViewHolder.LoadingEmptyStateItem)) {
                        remaining.add(item);
                    }
                }
                result = Integer.valueOf(remaining.size());
                break;
            // Maps by ordinal, so reordering CellBannerType's constants changes the colours.
            // Ordinals 0 and 2 pick the two alpha-tinted colour resources and 1 picks transparent.
            // Any further constant throws NoWhenBranchMatchedException.
            case 4:
                int i10 = MediaItemView.DEFAULT_VALUE;
                CellBannerType cellBannerType = (CellBannerType) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellBannerType, "it");
                int ordinal = cellBannerType.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        result = Integer.valueOf((int) R.color.transparent);
                        break;
                    } else if (ordinal == 2) {
                        result = Integer.valueOf((int) R.color.reelgoodGreenAlpha70);
                        break;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else {
                    result = Integer.valueOf((int) R.color.reelgoodRedAlpha70);
                    break;
                }
            case 5:
                int i11 = MediaItemView.DEFAULT_VALUE;
                Boolean bool = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool, "normal");
                // True maps to 4 and false maps to 14.
                result = Integer.valueOf(bool.booleanValue() ? 4 : 14);
                break;
            case 6:
                int i12 = MediaItemView.DEFAULT_VALUE;
                CellBannerType cellBannerType2 = (CellBannerType) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellBannerType2, "it");
                // Ordinals 0 and 1 share 13f and ordinal 2 gets 14f. As in case 4, the result
                // depends on the enum's declaration order, and an unknown ordinal throws.
                int ordinal2 = cellBannerType2.ordinal();
                if (ordinal2 == 0 || ordinal2 == 1) {
                    result = Float.valueOf(13.0f);
                    break;
                } else if (ordinal2 == 2) {
                    result = Float.valueOf(14.0f);
                    break;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            case 7:
                int i13 = MediaPosterView2.DEFAULT_OFFSET;
                Integer num = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(num, "width");
                // Caps a width at 320: 400 becomes 320 and 250 stays 250. Values below the cap,
                // negatives included, pass through unchanged.
                result = Integer.valueOf(Math.min(num.intValue(), 320));
                break;
            case 8:
                int i14 = SwipeFilterFragment.DEFAULT_VALUE;
                SortOrder sortOrder = SortOrder.INSTANCE;
                // The first item of the pair is the current filters keyed by name and the second
                // is the pending option changes; the result is the text for the sort control.
                kotlin.Pair pair = (kotlin.Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "$dstr$newFilters$changes");
                Map map = (Map) pair.getFirst();
                Map map2 = (Map) pair.getSecond();
                // First change set that assigns a sort filter
                Iterator it = map2.values().iterator();
                Object next;
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    boolean hasSortFilter = false;
                    for (FilterValue filterValue : ((Option.Changes) next).setFilters) {
                        if (filterValue instanceof FilterValue.SortFilter) {
                            hasSortFilter = true;
                            break;
                        }
                    }
                    if (hasSortFilter) {
                        break;
                    }
                }
                // Takes the first sort filter inside that change set. changedSort stays null when
                // no change set assigns one.
                Option.Changes changes = (Option.Changes) next;
                FilterValue changedSort = null;
                if (changes != null) {
                    Iterable<FilterValue> iterable = changes.setFilters;
                    if (iterable != null) {
                        for (FilterValue filterValue : iterable) {
                            if (filterValue instanceof FilterValue.SortFilter) {
                                changedSort = filterValue;
                                break;
                            }
                        }
                    }
                }
                // Looks for any change set that removes the sort parameter; an empty change map
                // leaves z2 false.
                Collection values = map2.values();
                boolean z2 = false;
                if (!(values instanceof Collection) || !values.isEmpty()) {
                    Iterator it2 = values.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (((Option.Changes) it2.next()).removeFilters.contains(QueryParam.sort)) {
                            z2 = true;
                            break;
                        }
                    }
                }
                // The current sort is read under the literal key "sort". A missing entry or a
                // non-sort value counts as no current sort.
                FilterValue filterValue2 = (FilterValue) map.get("sort");
                // Precedence runs removed sort, then changed sort, then current sort. A sort whose
                // key equals SortOrder.INSTANCE's key is skipped. So a change to that key with a
                // current non-default sort shows the current sort's name, and if both are skipped
                // the label is "Sort".
                if (z2) {
                    result = "Sort";
                    break;
                } else {
                    if (changedSort instanceof FilterValue.SortFilter) {
                        FilterValue.SortFilter sortFilter = (FilterValue.SortFilter) changedSort;
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(sortFilter.sort.getKey(), sortOrder.getKey())) {
                            result = sortFilter.sort.getDisplayName();
                            break;
                        }
                    }
                    if (filterValue2 instanceof FilterValue.SortFilter) {
                        FilterValue.SortFilter sortFilter2 = (FilterValue.SortFilter) filterValue2;
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(sortFilter2.sort.getKey(), sortOrder.getKey())) {
                            result = sortFilter2.sort.getDisplayName();
                            break;
                        }
                    }
                    result = "Sort";
                    break;
                }
            case 9:
                int i15 = RouletteFragment.DEFAULT_VALUE;
                Boolean bool2 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool2, "it");
                // True gives "Spin Again" and false gives "Spin".
                result = bool2.booleanValue() ? "Spin Again" : "Spin";
                break;
            // An empty query resets both ApiService caches and emits an Optional holding null
            // without any request. A whitespace-only query is not empty, so it still triggers a
            // search.
            case 10:
                int i16 = SearchFragment.INITIAL_STATE;
                CharSequence charSequence = (CharSequence) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "query");
                String queryText = charSequence.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queryText, "query");
                ApiService apiService = ApiService.INSTANCE;
                io.reactivex.Observable searchRequest;
                if (queryText.length() == 0) {
                    StateUtils.reset(ApiService.mediaCache);
                    StateUtils.reset(ApiService.listCache);
                    searchRequest = null;
                } else {
                    // Sends only a terms parameter to content/search/all, parsed by
                    // ResponseParser, with ClearCachesOnError passed beside it.
                    searchRequest = RequestClient.Companion.requestRaw$default(apiService, ApiClient2.ApiHelpers.makeRequest$default(apiService, "content/search/all", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("terms", queryText)), null, null, SingleVariant.v3, 12, null), null, null, null, null, 0, ResponseParser.INSTANCE, ClearCachesOnError.INSTANCE, null, 318, null);
                }
                io.reactivex.Observable observableMap = null;
                if (searchRequest != null) {
                    // Each response is mapped together with the original query sequence.
                    observableMap = new ObservableMap<>(searchRequest, new FilterSummaryMapper(charSequence, 2));
                }
                // Reached only for an empty query, because a non-null request always yields the
                // mapped Observable.
                if (observableMap == null) {
                    observableMap = new ObservableJust<>(new Optional(null));
                }
                result = observableMap;
                break;
            case 11:
                int i17 = TrailerPlaybackFragment.INITIAL_STATE;
                Collection collection = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "it");
                // Plain list size with placeholders included, unlike case 3.
                result = Integer.valueOf(collection.size());
                break;
            case 12:
                int i18 = RemoteNavigationFragment.INITIAL_STATE;
                MotionEvent motionEvent = (MotionEvent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "it");
                // True only for action 0, which is ACTION_DOWN; move, up and cancel events give
                // false.
                result = Boolean.valueOf(motionEvent.getAction() == 0);
                break;
            // Builds the rows as the header, then the new rows, then two fixed trailing items.
            case 13:
                List list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "newRows");
                ArrayList rows = kotlin.collections.CollectionsKt.arrayListOf(new ListItem[]{DiscoverHeaderViewHolder.HeaderItem.INSTANCE});
                rows.addAll(list);
                // Inserts a loading item at index 5 only when at least four new rows arrived. With
                // 6 new rows the order is header, rows 1–4, loading, rows 5–6, then the tab item
                // and the skeleton item, 10 items in all. With exactly 4 rows the loading item
                // lands right after them.
                if (rows.size() > 4) {
                    rows.add(5, LoadingRowHolder.LoadingItem.INSTANCE);
                }
                rows.addAll(kotlin.collections.CollectionsKt.listOf(new ListItem[]{DiscoverTabViewHolder.DiscoverTabItem.INSTANCE, SkeletonRowHolder.SkeletonItem.INSTANCE}));
                result = rows;
                break;
            case 14:
                Show show2 = (Show) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show2, "it");
                // True when the show reports a next episode.
                result = Boolean.valueOf(show2.getNextEpisode() != null);
                break;
            case 15:
                ArrayList arrayList = (ArrayList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "it");
                // Shallow copy, so adding to or removing from the result leaves the input list
                // untouched while the elements stay shared.
                result = new ArrayList(arrayList);
                break;
            case 16:
                Iterable iterable2 = (ArrayList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable2, "it");
                // Wraps each PersonContent in a holder item, keeping order and presizing from the
                // list size. A null element throws at the expression check.
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it3 = iterable2.iterator();
                while (it3.hasNext()) {
                    PersonContent personContent = (PersonContent) it3.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(personContent, "it");
                    arrayList2.add(new PersonItemViewHolder.Item(personContent));
                }
                result = arrayList2;
                break;
            case 17:
                ArrayList arrayList3 = (ArrayList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList3, "it");
                // An empty list yields an Optional holding null rather than throwing.
                result = new Optional(kotlin.collections.CollectionsKt.firstOrNull(arrayList3));
                break;
            case 18:
                Show show3 = (Show) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show3, "it");
                // Optional of the next episode, holding null when there is none; case 24 builds
                // the same value.
                result = new Optional(show3.getNextEpisode());
                break;
            case 19:
                int i19 = ShowItemViewHolder.UNSET;
                MediaTitle mediaTitle3 = (MediaTitle) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaTitle3, "it");
                result = mediaTitle3.getDisplayTitle();
                break;
            case 20:
                int i20 = ShowItemViewHolder.UNSET;
                Show show4 = (Show) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show4, "it");
                String backdropUrl = ImageSource.ImageUrls.getBackdropUrl(show4);
                // A null backdrop URL becomes an empty string, so the emitted value is never null.
                result = backdropUrl == null ? "" : backdropUrl;
                break;
            case 21:
                // Produces "MMM dd, yyyy - subtitle" when the release date is known and just the
                // subtitle otherwise. The episode's media must be non-null or checkNotNull throws.
                String str = null;
                int i21 = EpisodeItemViewHolder.VISIBLE;
                Episode episode = (Episode) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episode, "it");
                MediaTitle media = episode.getMedia();
                kotlin.jvm.internal.Intrinsics.checkNotNull(media);
                Date releaseDate = media.getReleaseDate();
                if (releaseDate != null) {
                    StringBuilder sb = new StringBuilder();
                    // A new formatter is built on every call with the device's default locale, so
                    // month abbreviations follow that locale.
                    sb.append(String.valueOf(new SimpleDateFormat("MMM dd, yyyy").format(releaseDate)));
                    sb.append(" - ");
                    MediaTitle media2 = episode.getMedia();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(media2);
                    sb.append(media2.getSubtitle());
                    str = sb.toString();
                }
                if (str == null) {
                    MediaTitle media3 = episode.getMedia();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(media3);
                    str = media3.getSubtitle();
                }
                result = str;
                break;
            case 22:
                // Pairs a flag with the first sequence. The flag is true when the first sequence
                // is empty or the second is non-empty: ("", "") and ("abc", "x") give true, while
                // ("abc", "") gives false.
                kotlin.Pair pair2 = (kotlin.Pair) obj;
                int i22 = EpisodeItemViewHolder.VISIBLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair2, "it");
                result = new kotlin.Pair(Boolean.valueOf(((CharSequence) pair2.getFirst()).length() == 0 || (((CharSequence) pair2.getSecond()).length() > 0)), pair2.getFirst());
                break;
            case 23:
                Show show5 = (Show) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show5, "newShow");
                // False only when the show has new content and exactly one unwatched item. So
                // hasNew with 1 unwatched gives false, hasNew with 2 gives true, and no new
                // content gives true.
                result = Boolean.valueOf(!show5.getHasNew() || show5.getUnwatchedCount() != 1);
                break;
            case 24:
                int i23 = CollapsedEpisodeViewHolder.UNSET;
                Show show6 = (Show) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show6, "it");
                result = new Optional(show6.getNextEpisode());
                break;
            case 25:
                int i24 = FilterOptionView.DEFAULT_VALUE;
                Boolean bool3 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool3, "it");
                // True gives 5 and false gives 4, the same mapping as case 27.
                result = Integer.valueOf(bool3.booleanValue() ? 5 : 4);
                break;
            case 26:
                int i25 = PopupOptionsView.ZERO;
                Boolean bool4 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool4, "it");
                // True picks the green alpha colour resource and false picks the white alpha one.
                result = Integer.valueOf(bool4.booleanValue() ? R.color.reelgoodGreenAlpha80 : R.color.whiteAlpha12);
                break;
            case 27:
                int i26 = OptionsFilterView.DEFAULT_VALUE;
                Boolean bool5 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool5, "it");
                result = Integer.valueOf(bool5.booleanValue() ? 5 : 4);
                break;
            case 28:
                int i27 = OptionsFilterView.DEFAULT_VALUE;
                Boolean bool6 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool6, "it");
                // Inverts the flag.
                result = Boolean.valueOf(!bool6.booleanValue());
                break;
            // Every id not matched above, not only 29, lands here and casts the input to
            // EmptyState. Any other input type throws ClassCastException.
            default:
                MediaCollectionItem.EmptyState emptyState = (MediaCollectionItem.EmptyState) obj;
                LoadingEmptyStateViewHolder.Factory factory = LoadingEmptyStateViewHolder.FACTORY;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyState, "it");
                result = emptyState.text;
                break;
        }
        return result;
    }
}
