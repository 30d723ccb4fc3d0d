/*
 * Turns RxJava stream values into display values. One class holds many mappings, and each shared
 * instance picks its mapping by the kind passed to its constructor, which apply switches on.
 * Streams pass in Booleans, media titles, lists, pairs or a stack of popup configs, and get back
 * colour resource ids, text sizes, alphas, labels, list items or wrapped values. Each branch casts
 * its input to the type it expects, so a mapper given the wrong stream type throws
 * ClassCastException. The upper-case and alternate names alias the same instances, and a few
 * fields hold other mapping functions under this class's name.
 */
package app.browse2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import com.brisavo.reelgood.R;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import app.adholder.CapitalizeFunction;
import app.binding.Optional;
import app.browse.collection.SourceSettings;
import app.catalog.AvailabilityType;
import app.catalog.Genre;
import app.catalog.Labels;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.PersonContent;
import app.content.Show;
import app.content.VideoLink;
import app.details.ServiceOrderComparatorAlt;
import app.drawable.Rect2;
import app.onboarding.share.OnboardingLayout;
import app.popup.PopupFragment2;
import adplacement.MediaCollectionItem;
import app.util.AppUtils;
import cast.CastDevice;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class ItemMapper implements Function {
    /**
     * Selects the branch of apply. Values 0 through 28 have their own case, and every other value,
     * including 29, falls to the default id-string branch.
     */
    public final int kind;

    /**
     * Each instance holds no state apart from its kind, so one object can serve every stream that
     * uses it.
     */
    public static final ItemMapper toGenreItems = new ItemMapper(0);
    public static final ItemMapper selectedColor = new ItemMapper(1);
    public static final ItemMapper negatedFlag = new ItemMapper(2);
    public static final ItemMapper selectedTextSize = new ItemMapper(3);
    public static final ItemMapper negatedSet = new ItemMapper(4);
    public static final ItemMapper activeColor = new ItemMapper(5);
    public static final ItemMapper alphaForFlag = new ItemMapper(6);
    public static final ItemMapper episodeCount = new ItemMapper(7);
    public static final ItemMapper itemIdString = new ItemMapper(8);
    public static final ItemMapper genreSummary = new ItemMapper(9);
    public static final ItemMapper runtimeLabel = new ItemMapper(10);
    public static final ItemMapper titleOf = new ItemMapper(11);
    public static final ItemMapper subtitleOf = new ItemMapper(12);
    public static final ItemMapper dimmedColor = new ItemMapper(13);
    public static final ItemMapper descriptionOf = new ItemMapper(14);
    public static final ItemMapper idsOf = new ItemMapper(15);
    public static final ItemMapper secondOf = new ItemMapper(16);
    public static final ItemMapper clampedWidth = new ItemMapper(17);
    public static final ItemMapper showEmptyState = new ItemMapper(18);
    public static final ItemMapper firstTwoJoined = new ItemMapper(19);
    public static final ItemMapper flagOf = new ItemMapper(20);
    public static final ItemMapper dimmedIfNoDescription = new ItemMapper(21);
    public static final ItemMapper isVisible = new ItemMapper(22);
    public static final ItemMapper topConfigValue = new ItemMapper(23);
    public static final ItemMapper eitherTrue = new ItemMapper(24);
    public static final ItemMapper isNotEpisode = new ItemMapper(25);
    public static final ItemMapper seasonSummaries = new ItemMapper(26);
    public static final ItemMapper wrappedValue = new ItemMapper(27);
    public static final ItemMapper yearOf = new ItemMapper(28);
    public static final ItemMapper defaultIdString = new ItemMapper(29);

    // The same mappers under the names other callers use.
    public static final ItemMapper ACTIVE_COLOR = activeColor;
    public static final ItemMapper DEFAULT_ID_STRING = defaultIdString;
    /** The filter bar's toggled state negated: the bar is enabled while its popup is closed. */
    public static final ItemMapper toggledState = negatedFlag;
    public static final ItemMapper WRAPPED_VALUE = wrappedValue;
    public static final ItemMapper YEAR_OF = yearOf;
    public static final ItemMapper genreText = genreSummary;
    /** A movie's runtime, "XhrYm" (MediaDetailsBase's header). */
    public static final ItemMapper runtime = runtimeLabel;
    /** A show's season count, turned into "N Seasons" by the header. */
    public static final ItemMapper showRuntime = episodeCount;
    /** The title's release year as text. */
    public static final app.details.FilterTransform year = app.details.FilterTransform.ReleaseYearLabel;
    /** The stored upcoming-seasons switch of Watch Next read as on or off (FilterViewModel). */
    public static final app.details.SettingValueMapper upcomingSeasons = app.details.SettingValueMapper.upcomingSeasons;
    /** The number of devices found, for the Play on TV card. */
    public static final io.reactivex.functions.Function<List<?>, Integer> deviceCount = devices -> devices.size();
    /** The number of a show's where-to-watch options (its season availabilities), for the Play On row. */
    public static final io.reactivex.functions.Function<List<?>, Integer> optionCount = options -> options.size();

    @Override
    public final Object apply(Object input) {
        // Shared defaults for several branches. result stays false unless a branch sets it, and
        // value stays null when an optional lookup finds nothing.
        boolean result = false;
        int white = R.color.white;
        boolean alwaysTrue = true;
        String text = "";
        float opaque = 1.0F;
        Object value = null;
        switch (this.kind) {
            // Keeps only the Genre entries of the list, in order, and wraps each in a
            // GenreCollectionItem. Other element types are dropped, and an empty list gives an
            // empty list.
            case 0: {
                Iterable items = (List) input;
                Intrinsics.checkNotNullParameter(items, "items");
                ArrayList genres = new ArrayList<>();
                for (Object item : items) {
                    if (item instanceof Genre) {
                        genres.add(item);
                    }
                }
                // Presized to the filtered count. collectionSizeOrDefault falls back to 10 only
                // for iterables that have no size.
                ArrayList collectionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genres, 10));
                for (Genre genre : (ArrayList<Genre>) genres) {
                    collectionItems.add(new GenreCollectionItem(genre));
                }
                return collectionItems;
            }
            // True picks the black colour resource and false picks white. The result is a resource
            // id, not a colour value.
            case 1: {
                Boolean flag = (Boolean) input;
                Intrinsics.checkNotNullParameter(flag, "it");
                return flag.booleanValue() ? R.color.reelgoodBlack : white;
            }
            case 2: {
                Boolean flag = (Boolean) input;
                Intrinsics.checkNotNullParameter(flag, "it");
                return !flag;
            }
            // Text size is 14 when the flag is set and 16 otherwise.
            case 3: {
                Boolean flag = (Boolean) input;
                Intrinsics.checkNotNullParameter(flag, "set");
                return flag.booleanValue() ? 14.0F : 16.0F;
            }
            case 4: {
                Boolean flag = (Boolean) input;
                Intrinsics.checkNotNullParameter(flag, "it");
                return !flag;
            }
            case 5: {
                Boolean flag = (Boolean) input;
                Intrinsics.checkNotNullParameter(flag, "it");
                return flag.booleanValue() ? R.color.reelgoodBlack : white;
            }
            // Alpha 0 hides the view when the flag is true; false leaves it fully opaque.
            case 6: {
                Boolean flag = (Boolean) input;
                Intrinsics.checkNotNullParameter(flag, "it");
                return flag.booleanValue() ? 0.0F : opaque;
            }
            case 7: {
                Show show = (Show) input;
                Intrinsics.checkNotNullParameter(show, "it");
                return show.getSeasons().size();
            }
            case 8: {
                MediaTitle media = (MediaTitle) input;
                Intrinsics.checkNotNullParameter(media, "it");
                return String.valueOf(media.getId());
            }
            // Joins at most the first two genres with ", ", passing each through
            // CapitalizeFunction. A limit of -1 means no truncation, so "..." never appears. Three
            // genres give the first two joined; an empty list returns the empty default text.
            case 9: {
                ArrayList genres = (ArrayList) input;
                Intrinsics.checkNotNullParameter(genres, "genres");
                if (!genres.isEmpty()) {
                    List firstGenres = genres.subList(0, Math.min(2, genres.size()));
                    Intrinsics.checkNotNullExpressionValue(firstGenres,
                            "genres\n                        .subList(\n                            0,\n                            min(\n                                2,\n                                genres.size\n                            )\n                        )");
                    text = CollectionsKt.joinToString(firstGenres, ", ", "", "", -1, "...", CapitalizeFunction.INSTANCE);
                }
                return text;
            }
            // Integer division splits the runtime: 135 gives "2hr15m", and 45 gives "0hr45m".
            case 10: {
                MovieItem movie = (MovieItem) input;
                Intrinsics.checkNotNullParameter(movie, "it");
                return movie.getRuntime() / 60 + "hr" + movie.getRuntime() % 60 + "m";
            }
            case 11: {
                MediaCollectionItem item = (MediaCollectionItem) input;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.getTitle();
            }
            case 12: {
                MediaTitle media = (MediaTitle) input;
                Intrinsics.checkNotNullParameter(media, "it");
                return media.getSubtitle();
            }
            // The reverse choice from kind 1: false picks whiteAlpha60 and true picks plain white.
            case 13: {
                Boolean flag = (Boolean) input;
                Intrinsics.checkNotNullParameter(flag, "it");
                return !flag.booleanValue() ? R.color.whiteAlpha60 : white;
            }
            case 14: {
                PersonContent person = (PersonContent) input;
                Intrinsics.checkNotNullParameter(person, "it");
                return person.getBio();
            }
            // Maps each cast device to its name, keeping the order.
            case 15: {
                Iterable devices = (List) input;
                Intrinsics.checkNotNullParameter(devices, "it");
                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(devices, 10));
                for (CastDevice device : (Iterable<CastDevice>) devices) {
                    names.add(device.getName());
                }
                return names;
            }
            case 16: {
                Rect2 rect = (Rect2) input;
                Intrinsics.checkNotNullParameter(rect, "it");
                return rect.y;
            }
            // Width is the second number minus the first, minus 8, clamped to the range 300 to
            // 500. For example, (100, 700) gives 592, which becomes 500, and (100, 350) gives 242,
            // which becomes 300.
            case 17: {
                Pair pair = (Pair) input;
                Intrinsics.checkNotNullParameter(pair, "it");
                int end = ((Number) pair.getSecond()).intValue();
                Object first = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "it.first");
                int width = end - ((Number) first).intValue() - 8;
                if (width > 500) {
                    width = 500;
                } else if (width < 300) {
                    width = 300;
                }
                return width;
            }
            // True only when the list is empty and no load is running, so the empty state stays
            // hidden during loading.
            case 18: {
                Pair loadState = (Pair) input;
                Intrinsics.checkNotNullParameter(loadState, "$dstr$isEmpty$isLoading");
                boolean isEmpty = (Boolean) loadState.getFirst();
                boolean isLoading = (Boolean) loadState.getSecond();
                return isEmpty && !isLoading ? true : result;
            }
            // The same join as kind 9, but for any list and with no transform: [a, b, c] gives "a,
            // b".
            case 19: {
                List list = (List) input;
                Intrinsics.checkNotNullParameter(list, "it");
                return CollectionsKt.joinToString(CollectionsKt.take(list, 2), ", ", "", "", -1, "...", null);
            }
            case 20: {
                MediaTitle media = (MediaTitle) input;
                Intrinsics.checkNotNullParameter(media, "it");
                return media.isAvailable();
            }
            // Alpha is 1 only when the title has a video link with a non-empty URL. A missing link
            // or a null URL leaves value null, and an empty URL sets it to true; both give 0.5.
            case 21: {
                MediaTitle media = (MediaTitle) input;
                Intrinsics.checkNotNullParameter(media, "it");
                VideoLink videoLink = media.getVideoLink();
                if (videoLink != null) {
                    String url = videoLink.getUrl();
                    if (url != null) {
                        value = url.length() == 0 ? true : result;
                    }
                }
                return !Intrinsics.areEqual(value, Boolean.FALSE) ? 0.5F : opaque;
            }
            case 22: {
                OnboardingLayout.ViewState state = (OnboardingLayout.ViewState) input;
                Intrinsics.checkNotNullParameter(state, "it");
                return state == OnboardingLayout.ViewState.visible ? true : result;
            }
            // Reads the header refresh state of the topmost popup config, which is the stack's
            // last element. An empty stack yields an Observable of false instead of null.
            case 23: {
                Stack stack = (Stack) input;
                Intrinsics.checkNotNullParameter(stack, "configs");
                PopupFragment2.Config entry = (PopupFragment2.Config) CollectionsKt.lastOrNull(stack);
                if (entry != null) {
                    value = entry.header.isRefreshing;
                }
                return value == null ? Observable.just(Boolean.FALSE) : value;
            }
            // Logical OR of the pair's two Booleans: either one being true gives true.
            case 24: {
                Pair pair = (Pair) input;
                Intrinsics.checkNotNullParameter(pair, "it");
                Object first = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "it.first");
                if (!(Boolean) first) {
                    Object second = pair.getSecond();
                    Intrinsics.checkNotNullExpressionValue(second, "it.second");
                    if ((Boolean) second) {
                        result = true;
                    }
                } else {
                    result = true;
                }
                return result;
            }
            // Episodes always count as available; any other content type reports the title's own
            // availability.
            case 25: {
                MediaTitle media = (MediaTitle) input;
                Intrinsics.checkNotNullParameter(media, "it");
                return media.getContentTypeEnum() != RGMediaContentType.episode ? media.isAvailable() : alwaysTrue;
            }
            // Filters the availabilities, then builds one pair for each: the source, and a list of
            // [season count text, access label]. The pairs are returned sorted by
            // ServiceOrderComparatorAlt.
            case 26: {
                Iterable sourcePairs = (List) input;
                Intrinsics.checkNotNullParameter(sourcePairs, "sourcePairs");
                ArrayList shownSources = new ArrayList<>();
                for (Object element : sourcePairs) {
                    Show.SeasonAvailability availability = (Show.SeasonAvailability) element;
                    SourceSettings settings = SourceSettings.instance;
                    // a source shows if it is selected, or if "free" is selected and the source is free
                    if (settings.getNewSources().contains(availability.source)
                            || (settings.getNewSources().contains("free")
                                    && availability.accessTypes.contains(AvailabilityType.free))) {
                        shownSources.add(element);
                    }
                }
                ArrayList summaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shownSources, 10));
                for (Show.SeasonAvailability availability : (ArrayList<Show.SeasonAvailability>) shownSources) {
                    // The "s" is added only above one: 1 gives "1 Season", 3 gives "3 Seasons",
                    // and 0 gives "0 Season".
                    int seasonCount = availability.seasons.size();
                    String seasons = new StringBuilder().append(seasonCount).append(" Season")
                            .append(seasonCount > 1 ? "s" : "").toString();
                    String descr;
                    // More than one distinct access type gives "Multiple". Exactly one uses its
                    // provider label, and none gives empty text.
                    if (CollectionsKt.distinct(availability.accessTypes).size() > 1) {
                        descr = "Multiple";
                    } else {
                        AvailabilityType type = CollectionsKt.firstOrNull(availability.accessTypes);
                        descr = type == null ? "" : Labels.describeProviderType(type);
                    }
                    summaries.add(new Pair<>(availability.source, AppUtils.listOfElements(new String[]{seasons, descr})));
                }
                return CollectionsKt.sortedWith(summaries, new ServiceOrderComparatorAlt<>());
            }
            // Wraps the link's watch URI, or null when there is no video link. The Optional lets
            // absence pass through an RxJava stream, which cannot emit null.
            case 27: {
                MediaTitle media = (MediaTitle) input;
                Intrinsics.checkNotNullParameter(media, "it");
                VideoLink videoLink;
                return new Optional<>((videoLink = media.getVideoLink()) != null ? videoLink.buildWatchUri() : value);
            }
            case 28: {
                MediaTitle media = (MediaTitle) input;
                Intrinsics.checkNotNullParameter(media, "it");
                return String.valueOf(media.getReleaseYear());
            }
            // Reached by kind 29 and by any kind not listed above. Like kind 8, it gives the id as
            // decimal text.
            default: {
                MediaTitle mediaTitle2 = (MediaTitle) input;
                Intrinsics.checkNotNullParameter(mediaTitle2, "media");
                return String.valueOf(mediaTitle2.getId());
            }
        }
    }

    /**
     * Any int is accepted; every kind outside 0 to 28 uses the default branch.
     */
    public ItemMapper(int i) {
        this.kind = i;
    }
}
