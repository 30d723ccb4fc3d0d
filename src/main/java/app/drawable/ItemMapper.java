/*
 * Selects one of thirty small conversion functions, by a case index fixed at construction, for use
 * as an RxJava Function in mapping and filtering steps. Each shared constant below wraps one
 * index, and apply switches on it for every item it is given. Cases cover view geometry,
 * unwrapping Optional values, boolean tests on tuples, strings, lists and states, and copying or
 * deriving lists of shows, seasons, episodes, collections and image addresses. Most cases first
 * run a Kotlin null check on the input, which throws on null before any work is done.
 */
package app.drawable;

import adplacement.CellBannerType;

import android.view.View;

import app.avatar.CaseMapper;

import app.binding.AppUtils;
import app.binding.Dispatcher;
import app.binding.Optional;

import app.catalog.DecadeCollection;

import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import app.content.Episode;

import app.details.SwipeFlowViewModel;

import app.episode.EpisodeItemViewHolder;
import app.episode.EpisodeViewHolder;
import app.episode.ShowItemViewHolder;

import app.filter.ImageSource;
import app.filter.ItemSource;
import app.filter.PagedCollection;

import app.media.cards.MediaItemView;
import app.media.cards.MediaPosterView2;
import app.media.cards.MediaRatingsView;

import app.model.OneTimePrompt;

import app.ui.RokuRemoteFragment;
import app.ui.RouletteFragment;
import app.ui.SearchFragment;
import app.ui.SearchPartyFragment;
import app.ui.WatchNextFragment;

import app.view.ErrorLogger;
import app.view.ViewUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ItemMapper implements Function {
    /**
     * Any index outside 0 to 28 falls through to the default case in apply, so 29 and every larger
     * or negative value give the episode rating.
     */
    public ItemMapper(int index) {
        this.caseIndex = index;
    }

    /**
     * Every call casts obj to the type its case expects, so passing the wrong type throws
     * ClassCastException; no case keeps state between calls.
     */
    @Override
    public final Object apply(Object obj) {
        boolean result = true;
        switch (this.caseIndex) {
            case 0:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // Left, top, width and height are each converted from pixels to dp separately, so
                // the Rect2 holds dp values with width and height rather than right and bottom.
                return new Rect2(AppUtils.pixelsToDp(view.getLeft()), AppUtils.pixelsToDp(view.getTop()), AppUtils.pixelsToDp(view.getWidth()), AppUtils.pixelsToDp(view.getHeight()));
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                return ViewUtils.getScreenRect((View) obj);
            case 2:
                Intrinsics.checkNotNullParameter((Optional) obj, "it");
                Object value = ((Optional) obj).value;
                // Throws when the Optional holds no value, so this case must only see Optionals
                // already known to be filled.
                Intrinsics.checkNotNull(value);
                return value;
            case 3:
                kotlin.Triple triple = (kotlin.Triple) obj;
                Intrinsics.checkNotNullParameter(triple, "it");
                if (!((Boolean) triple.getFirst()).booleanValue()) {
                    Object second = triple.getSecond();
                    Intrinsics.checkNotNullExpressionValue(second, "it.second");
                    // Gives true only when the first flag is false, the second is true and the
                    // list is empty; for example (false, true, []) gives true while (false, true,
                    // [x]) or (true, true, []) give false.
                    if (!((Boolean) second).booleanValue() || !((ArrayList) triple.getThird()).isEmpty()) {
                        result = false;
                    }
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 4:
                Intrinsics.checkNotNullParameter((Optional) obj, "it");
                OneTimePrompt oneTimePrompt = (OneTimePrompt) ((Optional) obj).value;
                Intrinsics.checkNotNull(oneTimePrompt);
                return oneTimePrompt;
            case 5:
                int sourceKeyDefault = MediaItemView.DEFAULT_VALUE;
                kotlin.Pair pair = (kotlin.Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "$dstr$primarySourceKey$type");
                String str = (String) pair.getFirst();
                CellBannerType cellBannerType = (CellBannerType) pair.getSecond();
                // True when the primary source key is empty or the banner type is onServices; a
                // non-empty key with any other type gives false.
                if (str.length() != 0 && cellBannerType != CellBannerType.onServices) {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 6:
                int delayDefault = MediaItemView.DEFAULT_VALUE;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bool, "normal");
                // A normal state maps to 4 and any other to 10.
                return Integer.valueOf(bool.booleanValue() ? 4 : 10);
            case 7:
                int ordinalDefault = MediaItemView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((CellBannerType) obj, "it");
                ((CellBannerType) obj).ordinal();
                return -1;
            case 8:
                int ratingsDefault = MediaRatingsView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // An empty string leaves result true and any other clears it, and the negation
                // below then returns true for "" and false for "abc".
                if (((String) obj).length() == 0) {
                    result = false;
                }
                return Boolean.valueOf(!result);
            case 9:
                int posterOffset = MediaPosterView2.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter((Integer) obj, "width");
                // Widths above 813.33 are cut to 60 percent and truncated, so 1000 gives 600 while
                // 800 passes unchanged.
                return ((double) ((Integer) obj).intValue()) > 813.3333333333334d ? Integer.valueOf((int) (((Integer) obj).intValue() * 0.6d)) : Integer.valueOf(((Integer) obj).intValue());
            case 10:
                int remoteFlag = RokuRemoteFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter((Boolean) obj, "state");
                // A true state yields a 200 ms interval stream filtered by the shared selector;
                // false yields a stream that never emits or completes, so nothing ticks while off.
                return ((Boolean) obj).booleanValue() ? new io.reactivex.internal.operators.observable.ObservableFilter(io.reactivex.Observable.interval(200L, TimeUnit.MILLISECONDS), Dispatcher.SELECTOR_11) : io.reactivex.internal.operators.observable.ObservableNever.INSTANCE;
            case 11:
                int rouletteDefault = RouletteFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((Optional) obj, "it");
                // True when the Optional holds a value, false when it is empty.
                if (((Optional) obj).value == null) {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 12:
                int searchState = SearchFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter((ArrayList) obj, "it");
                return Boolean.valueOf(((ArrayList) obj).isEmpty());
            case 13:
                int partyIndex = SearchPartyFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((SwipeFlowViewModel.State) obj, "it");
                // A swiping state clears result and the negation below turns that into true, so
                // only swiping gives true.
                if (((SwipeFlowViewModel.State) obj) == SwipeFlowViewModel.State.swiping) {
                    result = false;
                }
                return Boolean.valueOf(!result);
            case 14:
                int watchNextIndex = WatchNextFragment.initialIndex;
                Intrinsics.checkNotNullParameter((Integer) obj, "it");
                // Adds one to the input when error logging is enabled, so 3 becomes 4 then and
                // stays 3 otherwise.
                return Integer.valueOf((ErrorLogger.isEnabled() ? 1 : 0) + ((Integer) obj).intValue());
            case 15:
                Intrinsics.checkNotNullParameter((ArrayList) obj, "it");
                ArrayList arrayList = new ArrayList();
                for (MediaTitle mediaTitle : (Iterable<MediaTitle>) obj) {
                    // Titles with no matching or creatable show are dropped, so the output can be
                    // shorter than the input.
                    Show showOrCreate = Show.Companion.findOrCreate(mediaTitle.getId(), null, null);
                    if (showOrCreate != null) {
                        arrayList.add(showOrCreate);
                    }
                }
                return new ArrayList(arrayList);
            case 16:
                List<Object> list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "newRows");
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : list) {
                    io.reactivex.Observable observableH = null;
                    // Rows that are not paged collections contribute no stream and are ignored.
                    if (obj2 instanceof PagedCollection) {
                        PagedCollection pagedCollection = (PagedCollection) obj2;
                        io.reactivex.internal.operators.observable.ObservableMap observableMap = new io.reactivex.internal.operators.observable.ObservableMap(pagedCollection.getItemsState(), CaseMapper.IS_EMPTY);
                        com.jakewharton.rxrelay2.BehaviorRelay<Boolean> behaviorSubjectIsLoading = pagedCollection.isLoading();
                        com.jakewharton.rxrelay2.BehaviorRelay<Boolean> behaviorSubjectHasMoreItems = pagedCollection.hasMoreItems();
                        Intrinsics.checkParameterIsNotNull(behaviorSubjectIsLoading, "source2");
                        Intrinsics.checkParameterIsNotNull(behaviorSubjectHasMoreItems, "source3");
                        // Joins the items-empty flag, the loading flag and the more-items flag
                        // into one triple per change; distinctUntilChanged drops repeats and
                        // skip(1) drops the first combined value, so only later changes reach
                        // subscribers.
                        observableH = io.reactivex.Observable.combineLatest(observableMap, behaviorSubjectIsLoading, behaviorSubjectHasMoreItems, (io.reactivex.functions.Function3<Object, Boolean, Boolean, kotlin.Triple<Object, Boolean, Boolean>>) kotlin.Triple::new).distinctUntilChanged().skip(1L);
                    }
                    if (observableH != null) {
                        arrayList2.add(observableH);
                    }
                }
                // Emits the triples of all paged rows interleaved; with no paged rows the merged
                // stream has no sources.
                return io.reactivex.Observable.merge(arrayList2);
            case 17:
                Intrinsics.checkNotNullParameter((MediaTitle) obj, "it");
                // Returns the title's details object.
                return ((MediaTitle) obj).getDetails();
            case 18:
                Intrinsics.checkNotNullParameter((Show) obj, "it");
                // Copies the show's seasons into a new ArrayList, so the caller's list is separate
                // from the show's own list.
                return new ArrayList(((Show) obj).getSeasons());
            case 19:
                Intrinsics.checkNotNullParameter((MediaTitle) obj, "it");
                // Copies the title's similar titles into a new list.
                return new ArrayList(((MediaTitle) obj).getSimilarTitles());
            case 20:
                Intrinsics.checkNotNullParameter((Season) obj, "it");
                // Copies the season's episodes into a new list.
                return new ArrayList(((Season) obj).getEpisodes());
            case 21:
                Intrinsics.checkNotNullParameter((MediaTitle) obj, "it");
                // Genres come first, then tags, in one new list that a decade entry may be
                // appended to.
                ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.plus(((MediaTitle) obj).getGenres(), ((MediaTitle) obj).getTags()));
                Date releaseDate = ((MediaTitle) obj).getReleaseDate();
                if (releaseDate != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(releaseDate);
                    // Field 1 of Calendar is the year; 1994 gives floor(199.4) = 199, times 10 is
                    // 1990, so the decade collection is for the 1990s.
                    arrayList3.add(new DecadeCollection(((int) Math.floor(calendar.get(1) / 10.0d)) * 10));
                }
                return arrayList3;
            case 22:
                Intrinsics.checkNotNullParameter((ArrayList) obj, "it");
                // A new ArrayList holding the same elements, so later changes to either list do
                // not affect the other.
                return new ArrayList((ArrayList) obj);
            case 23:
                Intrinsics.checkNotNullParameter((Show) obj, "show");
                RealmList<Season> seasons = ((Show) obj).getSeasons();
                // The list is presized from the seasons' size, or 10 if the size is not known.
                ArrayList arrayList4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(seasons, 10));
                Iterator<Season> it = seasons.iterator();
                while (it.hasNext()) {
                    arrayList4.add(Integer.valueOf(it.next().getSequenceNumber()));
                }
                // Sequence numbers come out in reverse season order, so seasons numbered 1, 2, 3
                // give [3, 2, 1].
                return new ArrayList(kotlin.collections.CollectionsKt.reversed(arrayList4));
            case 24:
                Intrinsics.checkNotNullParameter((Show) obj, "it");
                // Copies the show's seasons into a new list.
                return new ArrayList(((Show) obj).getSeasons());
            case 25:
                Intrinsics.checkNotNullParameter((ArrayList) obj, "it");
                ArrayList arrayList5 = new ArrayList();
                for (MediaTitle mediaTitle2 : (Iterable<MediaTitle>) obj) {
                    // Same mapping as case 15: each title id is looked up or created as a show and
                    // nulls are dropped.
                    Show showOrCreate2 = Show.Companion.findOrCreate(mediaTitle2.getId(), null, null);
                    if (showOrCreate2 != null) {
                        arrayList5.add(showOrCreate2);
                    }
                }
                return new ArrayList(arrayList5);
            case 26:
                int showHolderUnset = ShowItemViewHolder.UNSET;
                Intrinsics.checkNotNullParameter((Show) obj, "it");
                // Wraps the show's next episode, which may be null, so downstream code can test
                // for it.
                return new Optional(((Show) obj).getNextEpisode());
            case 27:
                Episode episode = (Episode) obj;
                int episodeItemVisible = EpisodeItemViewHolder.VISIBLE;
                Intrinsics.checkNotNullParameter(episode, "it");
                // Four candidate images in order of preference: episode screenshot, episode
                // poster, show poster, show backdrop.
                String[] strArr = new String[4];
                strArr[0] = "https://img.catalog.example/content/" + ItemSource.ItemFields.getItemName(episode) + "/screenshot-400.jpg";
                strArr[1] = ImageSource.ImageUrls.getPosterUrl(episode);
                Show.Factory factory = Show.Companion;
                // The show is looked up again by the episode's show id for each of the two show
                // images; a missing show leaves that slot null.
                Show orCreate = factory.findOrCreate(episode.getShowId(), null, null);
                strArr[2] = orCreate == null ? null : ImageSource.ImageUrls.getPosterUrl(orCreate);
                Show orCreate2 = factory.findOrCreate(episode.getShowId(), null, null);
                strArr[3] = orCreate2 != null ? ImageSource.ImageUrls.getBackdropUrl(orCreate2) : null;
                Iterable iterableListOfElements = kotlin.collections.CollectionsKt.listOf(strArr);
                ArrayList arrayList6 = new ArrayList();
                for (String str2 : (Iterable<String>) iterableListOfElements) {
                    // Null addresses are dropped, so the result holds between one and four
                    // entries, and the screenshot address is always first.
                    if (str2 != null) {
                        arrayList6.add(str2);
                    }
                }
                return arrayList6;
            case 28:
                Show show = (Show) obj;
                Intrinsics.checkNotNullParameter(show, "newShow");
                // Zero unwatched gives "Caught Up", exactly one that is new gives "New Episode",
                // and any other count gives text like "3 Unseen"; a single episode that is not new
                // gives "1 Unseen".
                if (show.getUnwatchedCount() == 0) {
                    return "Caught Up";
                }
                if (show.getUnwatchedCount() == 1 && show.getHasNew()) {
                    return "New Episode";
                }
                return show.getUnwatchedCount() + " Unseen";
            default:
                int episodeHolderUnset = EpisodeViewHolder.UNSET;
                Intrinsics.checkNotNullParameter((Episode) obj, "it");
                // Returns the episode's rating from the shared item fields helper.
                return ItemSource.ItemFields.getItemRating((Episode) obj);
        }
    }

    /**
     * Shared instances, one for each case index; apply looks only at the index, so the constant's
     * name does not change what it does.
     */
    public static final ItemMapper VIEW_BOUNDS = new ItemMapper(0);
    public static final ItemMapper VIEW_SNAPSHOT = new ItemMapper(1);
    public static final ItemMapper UNWRAP_VALUE = new ItemMapper(2);
    public static final ItemMapper IS_EMPTY_PAIR = new ItemMapper(3);
    public static final ItemMapper UNWRAP_ITEM = new ItemMapper(4);
    public static final ItemMapper HAS_SOURCE_KEY = new ItemMapper(5);
    public static final ItemMapper NORMAL_DELAY = new ItemMapper(6);
    public static final ItemMapper ORDINAL_OR_DEFAULT = new ItemMapper(7);
    public static final ItemMapper IS_NOT_EMPTY_TEXT = new ItemMapper(8);
    public static final ItemMapper SCALED_WIDTH = new ItemMapper(9);
    public static final ItemMapper DELAYED_STATE = new ItemMapper(10);
    public static final ItemMapper HAS_VALUE = new ItemMapper(11);
    public static final ItemMapper IS_EMPTY_LIST = new ItemMapper(12);
    public static final ItemMapper IS_SWIPING = new ItemMapper(13);
    public static final ItemMapper FEATURE_FLAG = new ItemMapper(14);
    public static final ItemMapper MERGE_SHOWS = new ItemMapper(15);
    public static final ItemMapper COMBINE_ROWS = new ItemMapper(16);
    public static final ItemMapper AIRED_DATE_DECADE = new ItemMapper(17);
    public static final ItemMapper SHOW_SEASONS = new ItemMapper(18);
    public static final ItemMapper EPISODE_LIST = new ItemMapper(19);
    public static final ItemMapper GENRE_LIST = new ItemMapper(20);
    public static final ItemMapper DECADE_COLLECTION = new ItemMapper(21);
    public static final ItemMapper COPY_LIST = new ItemMapper(22);
    public static final ItemMapper SHOW_EPISODE_NUMBERS = new ItemMapper(23);
    public static final ItemMapper SHOW_EPISODES_COPY = new ItemMapper(24);
    public static final ItemMapper MERGE_EPISODES = new ItemMapper(25);
    public static final ItemMapper WRAP_ID = new ItemMapper(26);
    public static final ItemMapper SCREENSHOT_URLS = new ItemMapper(27);
    public static final ItemMapper STATUS_TEXT = new ItemMapper(28);
    public static final ItemMapper IMAGE_CATEGORY = new ItemMapper(29);

    // The same instance under the name MediaItemView gives it.
    public static final ItemMapper PRIMARY_SOURCE_STATE = HAS_SOURCE_KEY;
    /**
     * Picks the branch of apply; it is final, so an instance always runs the same case.
     */
    public final int caseIndex;
}
