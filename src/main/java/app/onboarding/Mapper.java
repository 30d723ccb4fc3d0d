/*
 * Collects RxJava mapping functions for the swipe, detail-card, popup and filter screens in one
 * class. Each public constant is an instance fixed to one kind code, and apply switches on that
 * code to cast the input and compute the value. Many constants only alias another instance under a
 * second name, so they share its kind and behaviour. An instance keeps no state besides its kind,
 * so one constant can serve many streams. Input of the wrong type throws ClassCastException from
 * the casts.
 */
package app.onboarding;

import app.catalog.Labels;
import app.filter.Availability;

import app.binding.Optional;

import cards.CardDetailsView;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import app.content.ContentScores;
import content.Entry;
import app.content.MediaTitle;
import app.content.Title;
import app.content.Show;
import app.content.StoreEntry;
import app.content.SwipeSession;

import app.catalog.AvailabilityType;
import app.filter.FilterValue;
import app.filter.FilterSource;
import app.filter.SortOrder;
import app.filter.RealmCreator;

import app.details.ItemIndexComparator;
import app.details.SwipeViewModel;

import app.drawable.Rect2;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import app.popup.PopupFragment2;

import rating.RatingView;

import app.browse.collection.SourceSettings;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import loading.LoadingMappers;

/** Stateless mapping functions shared by the swipe screens, selected by {@link #kind}. */
public final class Mapper implements io.reactivex.functions.Function {
    /**
     * Kind codes run 0 to 30 in declaration order; 29 has no case of its own and falls to default,
     * which also takes any code outside 0 to 30.
     */
    public static final Mapper BothTrue = new Mapper(0);
    public static final Mapper ValueField = new Mapper(1);
    public static final Mapper FirstIsTrue = new Mapper(2);
    public static final Mapper isPlaceholder = new Mapper(3);
    public static final Mapper overlayAlpha = new Mapper(4);
    public static final Mapper negate = new Mapper(5);
    public static final Mapper userStatus = new Mapper(6);
    public static final Mapper ratingState = new Mapper(7);
    public static final Mapper optionalRatingState = new Mapper(8);
    public static final Mapper detailsAlpha = new Mapper(9);
    public static final Mapper popupTitle = new Mapper(10);
    public static final Mapper popupEnabled = new Mapper(11);
    public static final Mapper isEmptyList = new Mapper(12);
    public static final Mapper entryLabel = new Mapper(13);
    public static final Mapper hasNextEpisode = new Mapper(14);
    public static final Mapper sourceCount = new Mapper(15);
    public static final Mapper showEpisodes = new Mapper(16);
    public static final Mapper freeSources = new Mapper(17);
    public static final Mapper overview = new Mapper(18);
    public static final Mapper nextEpisodeDate = new Mapper(19);
    public static final Mapper displayTitle = new Mapper(20);
    public static final Mapper scoreText = new Mapper(21);
    public static final Mapper matchMessage = new Mapper(22);
    public static final Mapper deckById = new Mapper(23);
    public static final Mapper loading = new Mapper(24);
    public static final Mapper sortTitle = new Mapper(25);
    public static final Mapper isAnySource = new Mapper(26);
    public static final Mapper hasFilters = new Mapper(27);
    public static final Mapper filters = new Mapper(28);
    public static final Mapper hasRatingFilters = new Mapper(29);
    /** OnboardingLayout.ViewState to the onboarding view's alpha: 0 while invisible, else 1. */
    public static final Mapper MEDIA_VISIBILITY_TO_ALPHA = new Mapper(30);
    /** sortTitle, isAnySource and hasFilters under the names the collection filters use. */
    public static final Mapper SortLabel = sortTitle;
    public static final Mapper OnAnySourceFilter = isAnySource;
    public static final Mapper HasFilters = hasFilters;
    /** negate under the name the play-on-TV card's searching row maps its discovering flag by. */
    public static final Mapper NotBoolean = negate;
    /** hasRatingFilters typed for Kotlin callers: any of imdb, rg, year or contentKind is set. */
    public static final io.reactivex.functions.Function<Map<String, app.filter.FilterValue>, Boolean> HasNonDefaultFilters = hasRatingFilters;
    /**
     * matchMessage under the name SwipeViewModel maps its settled page changes by: each change
     * shows the match toast and gives Unit (refreshTicks).
     */
    public static final Mapper TO_UNIT = matchMessage;
    /** displayTitle under the name a title's detail card maps its title line by. */
    public static final Mapper MEDIA_ID = displayTitle;
    /** scoreText under the name a title's detail card maps its score line ("- -" when unscored) by. */
    public static final Mapper RUNTIME = scoreText;
    /** overview under the name a title's detail card maps its summary by. */
    public static final Mapper SUMMARY_OR_PLACEHOLDER = overview;
    /** nextEpisodeDate under the name a show's detail card formats its next release date by. */
    public static final Mapper FORMATTED_RELEASE_DATE = nextEpisodeDate;
    /** hasNextEpisode under the name a media item maps its show's updates by. */
    public static final Mapper HAS_NEXT_EPISODE = hasNextEpisode;
    /** deckById under the name the swipe flow turns a pending session id into its view model by. */
    public static final Mapper TO_SWIPE_VIEW_MODEL = deckById;
    /** A swipe match (SwipeItem) to its title, for the match's cell. */
    public static final io.reactivex.functions.Function<app.content.SwipeItem, MediaTitle> MATCH_MEDIA = match -> match.getMedia();
    /** A show's season availability, or an empty list (StateMapper2's), as the cast view model flat-maps a title to its where-to-watch options. */
    public static final app.avatar.StateMapper2 ShowEpisodesOrEmpty = app.avatar.StateMapper2.SEASON_AVAILABILITY;
    /** freeSources under the name the cast view model maps a title to its subscribed or free sources by. */
    public static final Mapper FreeEpisodeGroups = freeSources;
    /** sourceCount under the name the cast view model counts a title's sources by. */
    public static final Mapper CountMediaSources = sourceCount;

    /**
     * Any int is accepted; a code without a case runs the default branch, the rating-filter key
     * check.
     */
    public final int kind;

    public Mapper(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object input) {
        switch(kind) {
            case 0: {
                // $dstr$isEmpty$isLoading
                Pair<Boolean, Boolean> it = (Pair<Boolean, Boolean>) input;
                // (true, true) gives true; any other pair, including (true, false), gives false.
                // SwipeCardHolder uses this on (isEmpty, isLoading) for the loading layout's
                // alpha. A null flag throws on unboxing.
                return (it.getFirst() && it.getSecond()) ? true:false;
            }
            case 1: {
                Rect2 size = (Rect2) input;
                // Reduces a Rect2 to its height; SwipeCardHolder applies it to the parent's size
                // events that size the empty-state layout.
                return size.height;
            }
            case 2: {
                Pair<Boolean, Object> r = (Pair<Boolean, Object>) input;
                // Keeps only the pair's first flag; on the (isEmpty, isLoading) pair,
                // SwipeCardHolder uses it for the card stack's visibility.
                return r.getFirst().booleanValue();
            }
            case 3: {
                String text = (String) input;
                // True only for the exact placeholder that kind 21 returns for an unscored title.
                return text.equals("- -");
            }
            case 4: {
                SwipeCardHolder.VisibilityState state = (SwipeCardHolder.VisibilityState) input;
                // invisible gives alpha 0; onboarding and visible both give 1.
                return state == SwipeCardHolder.VisibilityState.invisible ? 0.0F : 1.0F;
            }
            case 5: {
                Boolean value = (Boolean) input;
                // A null input throws on unboxing rather than mapping to a value.
                return !value;
            }
            case 6: {
                MediaTitle media = (MediaTitle) input;
                return media.getUserStatus();
            }
            case 7: {
                Pair<Boolean, RGMediaUserRatingType> pair = (Pair<Boolean, RGMediaUserRatingType>) input;
                RatingView.State state = RatingView.State.selected;
                // The open flag wins over the rating: (true, any) gives opened, (false, none)
                // gives deselected, and (false, any other rating) keeps the selected default.
                if (pair.getFirst()) {
                    state = RatingView.State.opened;
                } else if (pair.getSecond() == RGMediaUserRatingType.none) {
                    state = RatingView.State.deselected;
                }
                return state;
            }
            case 8: {
                MediaTitle media = (MediaTitle) input;
                // Only deselected or selected come out here, never opened; the binding Optional
                // wraps the state for the stream.
                RatingView.State state = !media.hasUserRating() ? RatingView.State.deselected : RatingView.State.selected;
                return new Optional<>(state);
            }
            case 9: {
                CardDetailsView.Visibility state = (CardDetailsView.Visibility) input;
                return state == CardDetailsView.Visibility.invisible ? 0.0F : 1.0F;
            }
            case 10: {
                Stack stack = (Stack) input;
                // The stack's last element is the page on top; an empty stack gives null and so an
                // empty title.
                PopupFragment2.Config config = (PopupFragment2.Config) kotlin.collections.CollectionsKt.lastOrNull(stack);
                PopupFragment2.Config.Header toolbar = null;
                if (config != null) {
                    toolbar = config.header;
                }
                // A config whose header is null also falls back to the empty string.
                return toolbar != null ? toolbar.title : "";
            }
            case 11: {
                Stack stack = (Stack) input;
                PopupFragment2.Config config = (PopupFragment2.Config) kotlin.collections.CollectionsKt.lastOrNull(stack);
                Object enabled = null;
                if (config != null && config.header != null) {
                    // Reads the toolbar only when present. A null enabled value falls back to
                    // Boolean.FALSE passed through jc.g_2.A.
                    enabled = config.header.isRefreshing;
                }
                // Callers that flat-map this get Observable.just(false) for an empty stack, a
                // config without a header, or a null value.
                return enabled == null ? io.reactivex.Observable.just(Boolean.FALSE) : enabled;
            }
            case 12: {
                ArrayList list = (ArrayList) input;
                // An empty ArrayList gives true; a List of another class fails the cast.
                return list.isEmpty();
            }
            case 13: {
                Entry entry = (Entry) input;
                return entry.getLabel();
            }
            case 14: {
                Show show = (Show) input;
                // A show with no next episode date gives false.
                return show.getNextEpisodeDate() != null;
            }
            case 15: {
                MediaTitle media = (MediaTitle) input;
                int size = media.getRentSources().size();
                // Counts rent and other sources together, e.g. 2 rent sources plus 3 other sources
                // give 5.
                return media.getOtherSources().size() + size;
            }
            case 16: {
                MediaTitle media = (MediaTitle) input;
                // Looks the show up by the title's id; a non-show content type or a missing show
                // record gives a one-shot empty list instead of episode updates.
                Show show = Show.Companion.find(media.getId(), null, null);
                io.reactivex.Observable episodes;
                if (media.getContentType() == RGMediaContentType.show && show != null) {
                    episodes = show.observeEpisodes();
                } else {
                    // ObservableJust emits the empty list once and completes, so flat-mapped
                    // downstreams still get a value for non-shows.
                    episodes = new io.reactivex.internal.operators.observable.ObservableJust<>(EmptyList.INSTANCE);
                }
                return episodes;
            }
            case 17: {
                MediaTitle media = (MediaTitle) input;
                RealmList sources = media.getRentSources();
                // Keep sources the user subscribes to, or that offer the title for free
                ArrayList<Title> available = new ArrayList<>();
                // Only the rent sources are scanned; each is kept when its id is among the
                // subscribed source ids, or otherwise when any of its offers has free access.
                for (Object item : sources) {
                    Title source = (Title) item;
                    boolean include;
                    if (SourceSettings.Subscribed.getSourceIds().contains(source.getSourceId())) {
                        include = true;
                    } else {
                        include = false;
                        for (Object offer : source.getOffers()) {
                            if (((StoreEntry) offer).getAccessType() == AvailabilityType.free) {
                                include = true;
                                // One free offer is enough, so the scan of offers stops at the
                                // first.
                                break;
                            }
                        }
                    }
                    if (include) {
                        available.add(source);
                    }
                }
                // The rows follow ItemIndexComparator's order, not the order of the rent list.
                Iterable sorted = kotlin.collections.CollectionsKt.sortedWith(available, new ItemIndexComparator<>());
                // collectionSizeOrDefault gives the sorted list's size as the capacity, or 10 when
                // the iterable has no known size.
                ArrayList rows = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (Title source : (Iterable<Title>) sorted) {
                    String name = source.getSourceId();
                    String label;
                    // More than one access type gives the label Multiple; exactly one is described
                    // by Labels; none gives an empty label. getAccessTypes must be an ArrayList or
                    // the cast throws.
                    if (((ArrayList) source.getAccessTypes()).size() > 1) {
                        label = "Multiple";
                    } else {
                        AvailabilityType type = kotlin.collections.CollectionsKt.firstOrNull(source.getAccessTypes());
                        label = type == null ? "" : Labels.describeProviderType(type);
                    }
                    List labels = kotlin.collections.CollectionsKt.listOf(label);
                    // Each row pairs the source id with a one-element list holding its label.
                    rows.add(new Pair(name, labels));
                }
                return rows;
            }
            case 18: {
                MediaTitle media = (MediaTitle) input;
                // Only an overview of length zero gets the apology text, so one made of spaces
                // passes through as is.
                return media.getOverview().length() == 0 ? "Sorry, no summary for this yet!" : media.getOverview();
            }
            case 19: {
                Show show = (Show) input;
                Date date = show.getNextEpisodeDate();
                if (date != null) {
                    // Month abbreviation, two-digit day and four-digit year in the default locale;
                    // a new formatter each call keeps calls from sharing a SimpleDateFormat, which
                    // is not thread-safe.
                    return new SimpleDateFormat("MMM dd, yyyy").format(date);
                }
                // A show with no next episode gives an empty string rather than null.
                return "";
            }
            case 20: {
                MediaTitle media = (MediaTitle) input;
                return media.getDisplayTitle();
            }
            case 21: {
                MediaTitle media = (MediaTitle) input;
                ContentScores scores = media.getScores();
                // A missing scores object or a score at or below zero gives the placeholder; other
                // scores are truncated to an int, so 7.8 shows as 7.
                return scores != null && !(scores.getScore() <= 0.0) ? String.valueOf((int) scores.getScore()) : "- -";
            }
            case 22:
                // The input is ignored: every emission shows the match message through the router
                // singleton and yields Unit.
                RGRouter2.showMessage(RGRouter.instance, "You've got a match!");
                return Unit.INSTANCE;
            case 23: {
                String id = (String) input;
                // Resolves the session whose primary key equals the id; a null result gives an
                // empty Optional instead of a view model.
                SwipeSession deck = RealmCreator.Lookup.findOrCreateDefault(RealmCreator.Lookup.INSTANCE, SwipeSession.class, SwipeSession.PRIMARY_KEY, id, null, false, null, 16);
                Object viewModel = deck != null ? new SwipeViewModel(deck) : null;
                return new Optional<>(viewModel);
            }
            case 24: {
                SwipeViewModel viewModel = (SwipeViewModel) input;
                // SwipeCardHolder flat-maps each swipe deck through this, so the loading field has
                // to be an observable source there.
                return viewModel.loading;
            }
            case 25: {
                Map map = (Map) input;
                // Only a SortFilter under the key sort with a non-default order shows that order's
                // name; a missing entry, another filter type or the default sort all give Sort.
                FilterValue option = (FilterValue) map.get("sort");
                if (option != null && option instanceof FilterValue.SortFilter) {
                    SortOrder order = ((FilterValue.SortFilter) option).sort;
                    if (order != SortOrder.defaultSort) {
                        return order.displayName();
                    }
                }
                return "Sort";
            }
            case 26: {
                Map map = (Map) input;
                FilterValue option = (FilterValue) map.get("availability");
                // True only when the availability entry is an AvailabilityFilter set to
                // allServices; a missing entry or any other value gives false.
                return option != null && option instanceof FilterValue.AvailabilityFilter
                        && ((FilterValue.AvailabilityFilter) option).availability == Availability.allServices;
            }
            case 27: {
                Map map = (Map) input;
                // Any entry counts as a filter, even one holding a default value.
                return !map.isEmpty();
            }
            case 28: {
                FilterSource source = (FilterSource) input;
                return source.getFilters();
            }
            case 30: {
                app.onboarding.share.OnboardingLayout.ViewState state = (app.onboarding.share.OnboardingLayout.ViewState) input;
                // Same alpha rule as kinds 4 and 9, applied to the onboarding layout's state.
                return state == app.onboarding.share.OnboardingLayout.ViewState.invisible ? 0.0F : 1.0F;
            }
            default: {
                Map map = (Map) input;
                // Kind 29 and any unknown code: true when the map has at least one of the keys
                // imdb, rg, year or contentKind, e.g. keys sort and year give true, sort alone
                // gives false.
                return !kotlin.collections.CollectionsKt.intersect(map.keySet(), kotlin.collections.CollectionsKt.listOf(new String[]{"imdb", "rg", "year", "contentKind"})).isEmpty();
            }
        }
    }

    /** The title of the popup page on screen (PopupFragment2's config stack). */
    public static final io.reactivex.functions.Function<Stack<app.popup.PopupFragment2.Config>, CharSequence> FirstConfigText =
            mappers.HeaderMappers.FirstConfigText;

    /** Whether the popup page on screen is refreshing (PopupFragment2's config stack), for flatMap. */
    public static final io.reactivex.functions.Function<Stack<app.popup.PopupFragment2.Config>, io.reactivex.ObservableSource<Boolean>> FirstConfigRefreshing =
            LoadingMappers.FirstConfigValue;
}
