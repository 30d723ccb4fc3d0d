/*
 * Holds thirty RxJava mapping functions in one class: each instance keeps a fixed index, and apply
 * switches on it to turn one stream value into display text, a flag, an alpha, a height, a list or
 * a selection state. The value can be a title, score record, show, list, stack, layout rectangle
 * or onboarding position. The static Mapper0..Mapper29 table builds one instance per index. The
 * named fields below it alias entries of this table, of ShowMappers and of a few other classes,
 * and add some lambdas. Inputs are cast without checks, so a value of the wrong type for an index
 * throws ClassCastException. Instances hold no state besides the index and can be shared.
 */
package app.adholder;

import app.binding.Dimensions;
import app.binding.Optional;
import app.catalog.AvailabilityType;
import app.catalog.Genre;
import app.catalog.Labels;
import app.content.ContentScores;
import app.content.MediaTitle;
import app.content.PersonContent;
import app.content.Show;
import app.content.Title;
import app.details.ContentMapper;
import app.details.ItemIndexComparatorAlt;
import app.details.SwipeFlowViewModel;
import app.details.SwipeViewModel;
import app.drawable.Rect2;
import app.filter.FilterOption2;
import app.filter.ImageSource;
import app.filter.SourceMatch;
import app.onboarding.SwipeCardHolder;
import app.onboarding.share.OnboardingLayout;
import app.popup.PopupFragment2;
import app.util.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import mediadetails.sourcead.SourceAdSelection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

/** Mapping functions; each instance applies the mapping selected by its index. */
public final class MediaMappers implements io.reactivex.functions.Function {
    /**
     * One instance per switch branch; Mapper29 reaches the default branch, which also catches any
     * index outside 0..28.
     */
    public static final MediaMappers Mapper0 = new MediaMappers(0);
    public static final MediaMappers Mapper1 = new MediaMappers(1);
    public static final MediaMappers Mapper2 = new MediaMappers(2);
    public static final MediaMappers Mapper3 = new MediaMappers(3);
    public static final MediaMappers Mapper4 = new MediaMappers(4);
    public static final MediaMappers Mapper5 = new MediaMappers(5);
    public static final MediaMappers Mapper6 = new MediaMappers(6);
    public static final MediaMappers Mapper7 = new MediaMappers(7);
    public static final MediaMappers Mapper8 = new MediaMappers(8);
    public static final MediaMappers Mapper9 = new MediaMappers(9);
    public static final MediaMappers Mapper10 = new MediaMappers(10);
    public static final MediaMappers Mapper11 = new MediaMappers(11);
    public static final MediaMappers Mapper12 = new MediaMappers(12);
    public static final MediaMappers Mapper13 = new MediaMappers(13);
    public static final MediaMappers Mapper14 = new MediaMappers(14);
    public static final MediaMappers Mapper15 = new MediaMappers(15);
    public static final MediaMappers Mapper16 = new MediaMappers(16);
    public static final MediaMappers Mapper17 = new MediaMappers(17);
    public static final MediaMappers Mapper18 = new MediaMappers(18);
    public static final MediaMappers Mapper19 = new MediaMappers(19);
    public static final MediaMappers Mapper20 = new MediaMappers(20);
    public static final MediaMappers Mapper21 = new MediaMappers(21);
    public static final MediaMappers Mapper22 = new MediaMappers(22);
    public static final MediaMappers Mapper23 = new MediaMappers(23);
    public static final MediaMappers Mapper24 = new MediaMappers(24);
    public static final MediaMappers Mapper25 = new MediaMappers(25);
    public static final MediaMappers Mapper26 = new MediaMappers(26);
    public static final MediaMappers Mapper27 = new MediaMappers(27);
    public static final MediaMappers Mapper28 = new MediaMappers(28);
    public static final MediaMappers Mapper29 = new MediaMappers(29);
    // The names callers use, each pointing at the table entry whose input and result types fit
    // the caller (declared after Mapper0..29, so the cross-references between the two tables
    // read initialized values whichever table loads first).
    public static final ShowMappers title = ShowMappers.Mapper4;
    /**
     * Same instance as title: MediaTitle to its display title.
     */
    public static final ShowMappers TITLE = ShowMappers.Mapper4;
    /**
     * MediaTitle to its key.
     */
    public static final ShowMappers titleKey = ShowMappers.Mapper26;
    /**
     * MediaTitle to its content type enum.
     */
    public static final ShowMappers contentType = ShowMappers.Mapper27;
    // BindingConsumer 11 reads an Optional of ContentScores.
    public static final ShowMappers trackingState = ShowMappers.Mapper5;
    // BindingConsumer 3 hides the season selector on true.
    public static final ShowMappers seasons = ShowMappers.Mapper7;
    /**
     * Maps an Integer count to its match label, e.g. 12 gives "Matches (12)".
     */
    public static final MediaMappers TITLE_TEXT = Mapper11;
    /**
     * Keeps the names of at most the first two genres, so three genres give the names of the first
     * two.
     */
    public static final MediaMappers GENRE_NAMES = Mapper25;
    /**
     * Maps a swipe-flow position to the onboarding layout's view state: ordinal 0 invisible, 1
     * onboarding, 2 visible.
     */
    public static final MediaMappers POSITION_TO_VIEW_STATE = Mapper15;
    /**
     * True only when the filter map's "availability" entry is an availability option set to
     * notOnSources.
     */
    public static final MediaMappers NotOnSourcesFilterCheck = Mapper29;
    // SwipeCardHolder flat-maps each SwipeViewModel to its item stream.
    public static final MediaMappers emptyState = Mapper27;
    // MediaItemViewModel: a show's updates to whether it has a next episode.
    public static final MediaMappers FOLLOWED = Mapper19;
    // MediaDetailsViewModel's year line: MediaTitle to its release year text.
    public static final app.details.FilterTransform YEAR_TEXT = app.details.FilterTransform.ReleaseYearLabel;
    public static final ContentMapper IS_SHOW = ContentMapper.IS_SHOW;
    // The show header's runtime line maps the season count (Integer) to "N Seasons".
    public static final ShowMappers runtimeText = ShowMappers.Mapper3;
    // MediaCastViewModel: a show's season availabilities, kept to the user's services, as
    // (source, [seasons, access type]) pairs.
    public static final app.browse2.ItemMapper showEpisodeItems = app.browse2.ItemMapper.seasonSummaries;
    // MovieCardHolder: whether the IMDb rating text is the "- -" placeholder.
    public static final MediaMappers INSTANCE = Mapper10;
    // No table entry reads a title's classification; the header's classification line does.
    public static final io.reactivex.functions.Function<MediaTitle, String> classification = MediaTitle::getClassification;
    // A title's detail card: the names of its cast and crew, in the title's order.
    public static final io.reactivex.functions.Function<MediaTitle, List<String>> CAST_NAMES = media -> {
        // Builds a new list on each call; a title with no people gives an empty list.
        ArrayList<String> names = new ArrayList<>();
        for (PersonContent person : media.getPeople()) {
            names.add(person.getName());
        }
        return names;
    };
    // The season header's mark-seen button: a season's title record to whether it is seen.
    public static final io.reactivex.functions.Function<MediaTitle, Boolean> SEASON_SCORE = media -> media.isWatched();
    // The details header's fraction beside the Reelgood score (0..100): "/100" while there is a
    // score, nothing when the score text is the "- -" placeholder.
    public static final io.reactivex.functions.Function<ContentScores, String> RG_FRACTION_TEXT = scores -> scores.getScore() > 0.0d ? "/100" : "";
    /**
     * Selects the branch apply runs; it is set once in the constructor, so each instance always
     * applies the same mapping.
     */
    public final int index;

    public MediaMappers(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Enum constants shared by several branches; invisible is also the default result of case
        // 7 and the value case 8 compares against.
        SourceAdSelection.Selection selected = SourceAdSelection.Selection.selected;
        SourceAdSelection.Selection unselected = SourceAdSelection.Selection.unselected;
        SwipeCardHolder.VisibilityState invisible = SwipeCardHolder.VisibilityState.invisible;
        int i = this.index;
        // noValue is the placeholder case 26 returns; empty is the text case 1 returns when the
        // show has no next date.
        String noValue = "- -";
        String empty = "";
        switch (i) {
            case 0:
                // True when the rectangle is shorter than 86 dp, converted to pixels by
                // Dimensions.
                Rect2 rect2 = (Rect2) obj;
                return rect2.height < Dimensions.toPx(Dimensions.dp(86));
            case 1:
                // Gives an empty string when the show has no next episode date; otherwise gives a
                // leading newline plus the date in "MMM dd, yyyy" form, so it reads as an extra
                // line. A new SimpleDateFormat is made per call with the default locale.
                Show show = (Show) obj;
                Date date = show.getNextEpisodeDate();
                if (date != null) {
                    empty = "\nNext Episode: " + new SimpleDateFormat("MMM dd, yyyy").format(date);
                }
                return empty;
            case 2:
                MediaTitle mediaTitle = (MediaTitle) obj;
                return mediaTitle.getOverview();
            case 3:
                // True only when the user score is exactly 0.0; any other value, negative
                // included, gives false.
                ContentScores contentScores = (ContentScores) obj;
                return contentScores.getUserScore() == 0.0d;
            case 4:
                MediaTitle mediaTitle2 = (MediaTitle) obj;
                return mediaTitle2.getSubtitle();
            case 5:
                PersonContent personContent = (PersonContent) obj;
                return personContent.getName();
            case 6:
                // Negates the flag; a null input throws on unboxing.
                Boolean bool = (Boolean) obj;
                return !bool.booleanValue();
            case 7:
                // Ordinal 0 keeps the invisible default, 1 gives onboarding and 2 gives visible.
                // Any other ordinal throws NoWhenBranchMatchedException, so a new Position
                // constant needs a branch here and in case 15.
                SwipeFlowViewModel.Position progress = (SwipeFlowViewModel.Position) obj;
                int ordinal = progress.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        invisible = SwipeCardHolder.VisibilityState.visible;
                    } else {
                        invisible = SwipeCardHolder.VisibilityState.onboarding;
                    }
                }
                return invisible;
            case 8:
                // Alpha 0 for invisible, 1 for both onboarding and visible.
                SwipeCardHolder.VisibilityState cardVisibility = (SwipeCardHolder.VisibilityState) obj;
                return cardVisibility == invisible ? 0.0F : 1.0F;
            case 9:
                // The pair holds two Numbers, and the first is subtracted from the second; the
                // result less 8 is clamped. For example (100, 700) gives 592 and then 500, (100,
                // 350) gives 242 and then 300, and (100, 500) stays 392. This is the same as
                // ShowMappers case 12.
                Pair bounds = (Pair) obj;
                int bottom = ((Number) bounds.getSecond()).intValue();
                int height = bottom - ((Number) bounds.getFirst()).intValue() - 8;
                // Clamp to the range 300..500
                if (height > 500) {
                    height = 500;
                } else if (height < 300) {
                    height = 300;
                }
                return height;
            case 10:
                // Null-safe: a null text gives false.
                String text = (String) obj;
                return "- -".equals(text);
            case 11:
                // For example 4 gives "Matches (4)"; a null Integer throws on unboxing.
                Integer matches = (Integer) obj;
                return "Matches (" + matches.intValue() + ")";
            case 12:
                // Saved titles map to selected and others to unselected, wrapped in Optional.
                MediaTitle mediaTitle3 = (MediaTitle) obj;
                SourceAdSelection.Selection selection = !mediaTitle3.isSaved() ? unselected : selected;
                return new Optional(selection);
            case 13:
                MediaTitle mediaTitle4 = (MediaTitle) obj;
                return mediaTitle4.isTracking() ? "Tracking" : "Track It";
            case 14:
                // Selected only when both Booleans of the pair are true; the second is read only
                // when the first is true.
                Pair args = (Pair) obj;
                if ((Boolean) args.getFirst()) {
                    if ((Boolean) args.getSecond()) {
                        return selected;
                    }
                }
                return unselected;
            case 15:
                // Same ordinal mapping as case 7 but onto OnboardingLayout.ViewState, with ordinal
                // 0 giving invisible explicitly.
                SwipeFlowViewModel.Position prog = (SwipeFlowViewModel.Position) obj;
                int progOrdinal = prog.ordinal();
                OnboardingLayout.ViewState viewState;
                if (progOrdinal != 0) {
                    if (progOrdinal != 1) {
                        if (progOrdinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        viewState = OnboardingLayout.ViewState.visible;
                    } else {
                        viewState = OnboardingLayout.ViewState.onboarding;
                    }
                } else {
                    viewState = OnboardingLayout.ViewState.invisible;
                }
                return viewState;
            case 16:
                // True for a stack of 0 or 1 entries.
                Stack stack = (Stack) obj;
                return stack.size() < 2;
            case 17:
                // lastOrNull reads the top of the Stack, since push appends at the end; the result
                // is true when the stack is empty or the top config has no footer.
                Stack stack2 = (Stack) obj;
                PopupFragment2.Config config = (PopupFragment2.Config) CollectionsKt.lastOrNull(stack2);
                return (config == null ? null : config.footer) == null;
            case 18:
                // 0 gives "Nobody Liked this" and 1 gives "1 Person liked this"; anything else,
                // negatives too, gives text such as "3 People Liked".
                Integer swipeLikes = (Integer) obj;
                int likes = swipeLikes;
                return likes != 0 ? likes != 1 ? swipeLikes.intValue() + " People Liked" : "1 Person liked this"
                        : "Nobody Liked this";
            case 19:
                Show show2 = (Show) obj;
                // True while the show reports a next episode object, whether or not it has a date
                // (see case 1).
                return show2.getNextEpisode() != null;
            case 20:
                // Sorts the listings by ItemIndexComparatorAlt into a new list, then makes each
                // one a pair of its source name and a one-element access text list. The access
                // text is "Multiple" for more than one access type, with duplicates counted; it is
                // the first type's label for exactly one type and "" for none. getAccessTypes must
                // return an ArrayList here, or the cast throws.
                MediaTitle media = (MediaTitle) obj;
                Iterable listings = CollectionsKt.sortedWith(media.getListings(), new ItemIndexComparatorAlt<>());
                ArrayList listingPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listings, 10));
                for (Title listing : (Iterable<Title>) listings) {
                    String sourceName = listing.getSourceName();
                    String typeText;
                    if (((ArrayList) listing.getAccessTypes()).size() > 1) {
                        typeText = "Multiple";
                    } else {
                        AvailabilityType firstType = CollectionsKt.firstOrNull(listing.getAccessTypes());
                        typeText = firstType == null ? "" : Labels.describeProviderType(firstType);
                    }
                    List types = kotlin.collections.CollectionsKt.listOf(typeText);
                    listingPairs.add(new Pair(sourceName, types));
                }
                return listingPairs;
            case 21:
                // Cases 21 and 22 both give the list size; a null list throws.
                List list = (List) obj;
                return list.size();
            case 22:
                List list2 = (List) obj;
                return list2.size();
            case 23:
                // Cases 23 and 28 both test emptiness; the input must be an ArrayList, not just
                // any List.
                ArrayList list3 = (ArrayList) obj;
                return list3.isEmpty();
            case 24:
                MediaTitle media2 = (MediaTitle) obj;
                // Gives the primary and then the secondary image URL, with null ones dropped, so
                // the result has zero to two entries in that order.
                Iterable urls = AppUtils.listOfElements(new String[]{ImageSource.Companion.primaryUrl(media2), ImageSource.Companion.secondaryUrl(media2)});
                ArrayList imageUrls = new ArrayList<>();
                for (String url : (Iterable<String>) urls) {
                    if (url != null) {
                        imageUrls.add(url);
                    }
                }
                return imageUrls;
            case 25:
                // take(2) keeps the first two genres, or fewer when the list is shorter; an empty
                // list gives an empty list.
                List genres = (List) obj;
                Iterable firstGenres = CollectionsKt.take(genres, 2);
                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstGenres, 10));
                for (Genre genre : (Iterable<Genre>) firstGenres) {
                    names.add(genre.name);
                }
                return names;
            case 26:
                // Gives score text only when scores exist and the score is above 0, e.g. 87.0
                // gives "87.0". Null scores, 0 or a negative score give "- -", unlike ShowMappers
                // case 6, which shows negatives.
                MediaTitle media3 = (MediaTitle) obj;
                ContentScores scores = media3.getScores();
                return scores != null && !(scores.getScore() <= 0.0d) ? String.valueOf(scores.getScore()) : noValue;
            case 27:
                // Returns an Observable, the source relay mapped by ContentMapper.Mapper2, rather
                // than a plain value, so this entry suits flatMap. A null relay throws
                // NullPointerException when this mapping runs.
                SwipeViewModel viewModel = (SwipeViewModel) obj;
                com.jakewharton.rxrelay2.BehaviorRelay source = viewModel.source;
                ContentMapper mapper = ContentMapper.Mapper2;
                Objects.requireNonNull(source);
                return new io.reactivex.internal.operators.observable.ObservableMap<>(source, mapper);
            case 28:
                ArrayList list4 = (ArrayList) obj;
                return list4.isEmpty();
            default:
                // Index 29 and any other index land here; a missing key or an option of another
                // type gives false.
                Map newFilters = (Map) obj;
                FilterOption2 filter = (FilterOption2) newFilters.get("availability");
                return filter != null && filter instanceof FilterOption2.AvailabilityOption
                        && ((FilterOption2.AvailabilityOption) filter).availability == SourceMatch.notOnSources;
        }
    }
}
