/*
 * Second table of thirty index-selected RxJava mapping functions, built like MediaMappers: apply
 * switches on the fixed index and casts its input unchecked to the type that branch expects.
 * Branches turn titles, shows, score records, swipe items, stacks, rectangles and onboarding
 * positions into text, flags, alphas, heights, button styles or Optional-wrapped selections. The
 * named fields alias entries of this table, of MediaMappers and of other classes, and add a few
 * lambdas. The two tables refer to each other's instances during static initialization.
 */
package app.adholder;

import app.binding.Optional;
import app.catalog.AvailabilityType;
import app.catalog.Labels;
import app.content.ContentScores;
import app.content.MediaTitle;
import app.content.PersonContent;
import app.content.Show;
import app.content.SwipeItem;
import app.content.VideoLink;
import app.details.ServiceOrderComparator;
import app.details.SwipeFlowViewModel;
import app.drawable.Rect2;
import app.model.ButtonStyle;
import app.onboarding.SwipeTabsViewHolder;
import app.onboarding.share.OnboardingLayout;
import app.util.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import mediadetails.sourcead.SourceAdSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/** Mapping functions; each instance applies the mapping selected by its index. */
public final class ShowMappers implements io.reactivex.functions.Function {
    /**
     * Mapper29 and any index outside 0..28 run the default branch, which gives the lowest rental
     * cost.
     */
    public static final ShowMappers Mapper0 = new ShowMappers(0);
    public static final ShowMappers Mapper1 = new ShowMappers(1);
    public static final ShowMappers Mapper2 = new ShowMappers(2);
    public static final ShowMappers Mapper3 = new ShowMappers(3);
    public static final ShowMappers Mapper4 = new ShowMappers(4);
    public static final ShowMappers Mapper5 = new ShowMappers(5);
    public static final ShowMappers Mapper6 = new ShowMappers(6);
    public static final ShowMappers Mapper7 = new ShowMappers(7);
    public static final ShowMappers Mapper8 = new ShowMappers(8);
    public static final ShowMappers Mapper9 = new ShowMappers(9);
    public static final ShowMappers Mapper10 = new ShowMappers(10);
    public static final ShowMappers Mapper11 = new ShowMappers(11);
    public static final ShowMappers Mapper12 = new ShowMappers(12);
    public static final ShowMappers Mapper13 = new ShowMappers(13);
    public static final ShowMappers Mapper14 = new ShowMappers(14);
    public static final ShowMappers Mapper15 = new ShowMappers(15);
    public static final ShowMappers Mapper16 = new ShowMappers(16);
    public static final ShowMappers Mapper17 = new ShowMappers(17);
    public static final ShowMappers Mapper18 = new ShowMappers(18);
    public static final ShowMappers Mapper19 = new ShowMappers(19);
    public static final ShowMappers Mapper20 = new ShowMappers(20);
    public static final ShowMappers Mapper21 = new ShowMappers(21);
    public static final ShowMappers Mapper22 = new ShowMappers(22);
    public static final ShowMappers Mapper23 = new ShowMappers(23);
    public static final ShowMappers Mapper24 = new ShowMappers(24);
    public static final ShowMappers Mapper25 = new ShowMappers(25);
    public static final ShowMappers Mapper26 = new ShowMappers(26);
    public static final ShowMappers Mapper27 = new ShowMappers(27);
    public static final ShowMappers Mapper28 = new ShowMappers(28);
    public static final ShowMappers Mapper29 = new ShowMappers(29);
    // The names callers use (see MediaMappers).
    public static final MediaMappers description = MediaMappers.Mapper2;
    // The header's "Next Episode" line.
    public static final MediaMappers showStatus = MediaMappers.Mapper1;
    /**
     * MediaTitle to its watchlisted flag.
     */
    public static final ShowMappers WATCHLISTED = Mapper2;
    /**
     * SwipeItem to its position.
     */
    public static final ShowMappers MATCH_TITLE = Mapper24;
    /**
     * Season availabilities to pairs of source and [season count text, access text], sorted; see
     * case 28.
     */
    public static final ShowMappers seasonSummaries = Mapper28;
    /**
     * Onboarding view state to alpha: 1 for onboarding, 0 otherwise.
     */
    public static final ShowMappers VIEW_STATE_TO_ALPHA = Mapper19;
    // MediaDetailsViewModel: a title's genres as a new list.
    public static final app.filter2.FilterValueMapper GENRES = app.filter2.FilterValueMapper.mediaGenres;
    // MediaCastViewModel: whether the title's where-to-watch is known, i.e. its data has been loaded
    // (its "Loading where to watch" row shows until then).
    public static final io.reactivex.functions.Function<app.content.MediaTitle, Boolean> availability = media -> media.isLoaded();
    // The details header's IMDb rating: 7.5 gives "7.5"; no rating (0.0) gives "- -".
    public static final io.reactivex.functions.Function<ContentScores, String> IMDB_TEXT = scores -> scores.getImdbRating() > 0.0d ? String.valueOf(scores.getImdbRating()) : "- -";
    /**
     * Chooses the branch of apply; it is set once in the constructor.
     */
    public final int index;

    public ShowMappers(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.index;
        // obj2 stays null unless case 8 finds a video link with a URL.
        Object obj2 = null;
        switch (i) {
            case 0:
                // Cases 0, 1 and 22 each negate a Boolean; null throws on unboxing.
                Boolean bool = (Boolean) obj;
                return !bool.booleanValue();
            case 1:
                Boolean bool2 = (Boolean) obj;
                return !bool2.booleanValue();
            case 2:
                MediaTitle mediaTitle = (MediaTitle) obj;
                return mediaTitle.getWatchlisted();
            case 3:
                // Appends "s" only above 1, so 1 gives "1 Season", 3 gives "3 Seasons" and 0 gives
                // "0 Season".
                Integer num = (Integer) obj;
                return (num.intValue() + " Season") + (num.intValue() <= 1 ? "" : "s");
            case 4:
                MediaTitle mediaTitle2 = (MediaTitle) obj;
                return mediaTitle2.getTitle();
            case 5:
                MediaTitle mediaTitle3 = (MediaTitle) obj;
                return new Optional(mediaTitle3.getScores());
            case 6:
                // Any score other than exactly 0.0 is shown through Double.toString, e.g. 8.5
                // gives "8.5", and a negative score is shown too; 0.0 gives "- -". The null check
                // on toString never fails, so the placeholder comes only from a zero score.
                ContentScores contentScores = (ContentScores) obj;
                double score = contentScores.getScore();
                Double scoreValue = null;
                if (score != 0.0d) {
                    scoreValue = score;
                }
                if (scoreValue != null) {
                    String it = scoreValue.toString();
                    if (it != null) {
                        return it;
                    }
                }
                return "- -";
            case 7:
                Show show = (Show) obj;
                return show.getSeasons().isEmpty();
            case 8:
                // True when there is no link, the link has no URL, or the URL is empty, since a
                // null obj2 makes !FALSE.equals true; false only for a non-empty URL.
                MediaTitle mediaTitle4 = (MediaTitle) obj;
                VideoLink videoLink = mediaTitle4.getVideoLink();
                if (videoLink != null) {
                    String url = videoLink.getUrl();
                    if (url != null) {
                        obj2 = Boolean.valueOf(url.length() == 0);
                    }
                }
                return !Boolean.FALSE.equals(obj2);
            case 9:
                PersonContent personContent = (PersonContent) obj;
                return personContent.getBio();
            case 10:
                // Returns the pair's first element cast to List; a first element of another type
                // throws here.
                Pair pair = (Pair) obj;
                return (List) pair.getFirst();
            case 11:
                // Returns the map's live values view, not a copy.
                Map map = (Map) obj;
                return map.values();
            case 12:
                // Same clamp as MediaMappers case 9: the second value minus the first minus 8,
                // kept within 300..500.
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
            case 13:
                // Cases 13 and 14 box the rectangle's y and height.
                Rect2 rect2 = (Rect2) obj;
                return Integer.valueOf(rect2.y);
            case 14:
                Rect2 rect22 = (Rect2) obj;
                return Integer.valueOf(rect22.height);
            case 15:
                // Ordinal 0 gives invisible, 1 gives onboarding and 2 gives visible; other
                // ordinals throw, as in the matching MediaMappers cases.
                SwipeFlowViewModel.Position progress = (SwipeFlowViewModel.Position) obj;
                int ordinal = progress.ordinal();
                SwipeTabsViewHolder.SwipeVisibility visibility;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        visibility = SwipeTabsViewHolder.SwipeVisibility.visible;
                    } else {
                        visibility = SwipeTabsViewHolder.SwipeVisibility.onboarding;
                    }
                } else {
                    visibility = SwipeTabsViewHolder.SwipeVisibility.invisible;
                }
                return visibility;
            case 16:
                // Tracking titles map to selected and others to unselected, wrapped in Optional.
                MediaTitle mediaTitle5 = (MediaTitle) obj;
                return new Optional(mediaTitle5.isTracking() ? SourceAdSelection.Selection.selected : SourceAdSelection.Selection.unselected);
            case 17:
                // True only when no episode is unavailable and the show has at least one season,
                // so a show with no seasons gives false.
                Show show2 = (Show) obj;
                return show2.countUnavailableEpisodes() == 0 && show2.getSeasons().size() > 0;
            case 18:
                MediaTitle mediaTitle6 = (MediaTitle) obj;
                return mediaTitle6.getUserRatingType();
            case 19:
                // 1 for onboarding, 0 for invisible and visible.
                OnboardingLayout.ViewState it2 = (OnboardingLayout.ViewState) obj;
                float r1 = (float) (it2 == OnboardingLayout.ViewState.onboarding ? 1 : 0);
                return Float.valueOf(r1);
            case 20:
                // Green when true, grey when false; null throws on unboxing.
                Boolean bool3 = (Boolean) obj;
                return (bool3.booleanValue() ? ButtonStyle.green : ButtonStyle.grey);
            case 21:
                // Cases 21 and 23 wrap the stack's top element (the last pushed), or null when the
                // stack is empty, in Optional.
                Stack model = (Stack) obj;
                return new Optional(CollectionsKt.lastOrNull(model));
            case 22:
                Boolean bool4 = (Boolean) obj;
                return !bool4;
            case 23:
                Stack model2 = (Stack) obj;
                return new Optional(CollectionsKt.lastOrNull(model2));
            case 24:
                SwipeItem item = (SwipeItem) obj;
                return item.getPosition();
            case 25:
                MediaTitle mediaTitle7 = (MediaTitle) obj;
                return mediaTitle7.isTracking();
            case 26:
                MediaTitle mediaTitle8 = (MediaTitle) obj;
                return mediaTitle8.getKey();
            case 27:
                MediaTitle mediaTitle9 = (MediaTitle) obj;
                return mediaTitle9.getContentTypeEnum();
            case 28:
                // For each availability, builds the season count text, with "s" added only above
                // 1, and the access text. The access text is "Multiple" for more than one distinct
                // access type, the first type's label for one, and "" for none. For example, 2
                // seasons with types [A, A] give ["2 Seasons", label of A]. The pairs are then
                // sorted into a new list by ServiceOrderComparator.
                List sourcePairs = (List) obj;
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourcePairs, 10));
                for (Show.SeasonAvailability next : (Iterable<Show.SeasonAvailability>) sourcePairs) {
                    int seasonCount = next.seasons.size();
                    StringBuilder sb = new StringBuilder();
                    sb.append(seasonCount);
                    sb.append(" Season");
                    sb.append(seasonCount > 1 ? "s" : "");
                    String seasonText = sb.toString();
                    String typeText;
                    if (CollectionsKt.distinct(next.accessTypes).size() > 1) {
                        typeText = "Multiple";
                    } else {
                        AvailabilityType firstType = CollectionsKt.firstOrNull(next.accessTypes);
                        typeText = firstType == null ? "" : Labels.describeProviderType(firstType);
                    }
                    list.add(new Pair(next.source, AppUtils.listOfElements(new String[]{seasonText, typeText})));
                }
                return CollectionsKt.sortedWith(list, new ServiceOrderComparator<>());
            default:
                // Index 29 and any other index return the title's lowest rental cost.
                MediaTitle mediaTitle10 = (MediaTitle) obj;
                return mediaTitle10.getLowestRentalCost();
        }
    }
}
