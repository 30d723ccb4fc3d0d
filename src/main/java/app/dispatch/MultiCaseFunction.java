/*
 * Maps stream values for several screens, one behaviour per mode. The behaviours are: wrapping a
 * navigation item's view in an Optional; building popup entries for the sources a show's seasons
 * play on; turning collection items into card or media rows; describing the channels for one
 * notification kind; rendering a filter summary with icon placeholders; and building text rows for
 * search matches. Each case casts target and input to its own types, so the mode and the captured
 * object must be paired at construction. Modes 0 to 4 are explicit, and every other mode falls to
 * the search-match branch.
 */
package app.dispatch;

import android.app.Application;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import adplacement.SearchPartyListing;

import app.binding.Optional;

import app.browse.collection.BestOfItem;

import app.catalog.AvailabilityType;
import app.catalog.Labels;
import app.catalog.MessageChannel;
import app.catalog.NotificationKind;
import app.catalog.NotificationSettings;
import app.catalog.SourceCategory;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.meltevik.dago.navigation.components.DagoNavigationBar;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import app.content.Show;
import app.content.SwipeItem;

import app.deeplink.ByOrderComparator;
import app.deeplink.ForwardStringAction;

import app.details.ImpressionTracker;

import kotlin.NoWhenBranchMatchedException;

import app.filter.FilterKey;
import app.filter.FilterOption2;

import kotlin.jvm.functions.Function1;

import app.ui.holders.CardRowHolder;
import app.ui.holders.MediaRowHolder;
import app.ui.holders.TextRowHolder;

import impression.ImpressionContextProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import app.popup.PopupFragment2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import app.browse.SourceRepository;

import app.filter2.ImdbIconSpan2;
import app.filter2.RgScoreIconSpanCopy;

import app.view2.TextSizer;

import app.util.AppUtils;

/**
 * Mapping function whose behaviour is selected by {@code mode}; {@code target} holds the captured value.
 */
public final class MultiCaseFunction implements Function {
    public final int mode;
    public final Object target;

    public MultiCaseFunction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            case 0: {
                NavigationItem top = (NavigationItem) this.target;
                Unit unit = (Unit) input;
                int defaultIndex = DagoNavigationBar.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(top, "$top");
                Intrinsics.checkNotNullParameter(unit, "it");
                // The Unit input is ignored. The Optional carries the item's view as it is at this
                // moment, which may be null.
                return new Optional<>(top.view);
            }
            case 1: {
                Function1 sourceSelection = (Function1) this.target;
                Iterable sourcePairs = (ArrayList) input;
                Intrinsics.checkNotNullParameter(sourceSelection, "$sourceSelection");
                Intrinsics.checkNotNullParameter(sourcePairs, "sourcePairs");
                // The list is sized from the input's size, falling back to 10 when the input is
                // not a Collection.
                ArrayList collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourcePairs, 10));
                for (Show.SeasonAvailability availability : (Iterable<Show.SeasonAvailability>) sourcePairs) {
                    // Each availability yields two lines: a plural string with its season count,
                    // and a description of its access type.
                    int seasonCount = availability.seasons.size();
                    Object[] args = {seasonCount};
                    Application app = RGApplication.instance;
                    Resources resources = app != null ? app.getResources() : null;
                    String playOnString;
                    // A missing application or missing resources gives an empty first line instead
                    // of failing. For 3 seasons, the plural is chosen by quantity 3 and formatted
                    // with 3.
                    if (resources == null
                            || (playOnString = resources.getQuantityString(R.plurals.play_on_seasons,
                            seasonCount, Arrays.copyOf(args, 1))) == null) {
                        playOnString = "";
                    }
                    String accessTypeString;
                    // More than one access type becomes the single "multiple" string. Exactly one
                    // is described through Labels, and none gives an empty line.
                    if (availability.accessTypes.size() > 1) {
                        Application app2 = RGApplication.instance;
                        Resources resources2 = app2 != null ? app2.getResources() : null;
                        if (resources2 != null) {
                            accessTypeString = resources2.getString(R.string.play_on_multiple);
                            if (accessTypeString == null) {
                                accessTypeString = "";
                            }
                        } else {
                            accessTypeString = "";
                        }
                    } else {
                        AvailabilityType accessType = CollectionsKt.firstOrNull(availability.accessTypes);
                        if (accessType != null) {
                            accessTypeString = Labels.describeProviderType(accessType);
                        } else {
                            accessTypeString = "";
                        }
                    }
                    // The source is paired with both lines, even when they are empty.
                    collection.add(new Pair(availability.source,
                            AppUtils.listOfElements(new String[]{playOnString, accessTypeString})));
                }
                // Items follow the order ByOrderComparator gives the pairs, not the order of the
                // input.
                Iterable sorted = CollectionsKt.sortedWith(collection, new ByOrderComparator<>());
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (Pair pair : (Iterable<Pair>) sorted) {
                    // The title is the source's display name. The subtitle joins the lines with a
                    // newline and limit -1, so lines "A" and "B" become "A\nB" with no truncation.
                    // The ForwardStringAction carries the selection callback and the pair.
                    items.add(new PopupFragment2.Config.Item.ActionItem(SourceRepository.instance.displayName((String) pair.getFirst()),
                            CollectionsKt.joinToString((Iterable) pair.getSecond(), "\n", "", "", -1, "...", null), true, true,
                            new PopupFragment2.Config.Item.Image.SourceImage((String) pair.getFirst()),
                            new ForwardStringAction(sourceSelection, pair)));
                }
                return items;
            }
            case 2: {
                SourceCategory kind = (SourceCategory) this.target;
                Iterable it = (ArrayList) input;
                Intrinsics.checkNotNullParameter(kind, "$kind");
                Intrinsics.checkNotNullParameter(it, "it");
                // Ordinal 0 yields card rows and ordinal 1 yields media rows, one per item in
                // input order; any other ordinal throws NoWhenBranchMatchedException.
                switch (kind.ordinal()) {
                    case 0: {
                        ArrayList cards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
                        for (BestOfItem item : (Iterable<BestOfItem>) it) {
                            cards.add(new CardRowHolder.Item(item));
                        }
                        return cards;
                    }
                    case 1: {
                        ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
                        for (BestOfItem item : (Iterable<BestOfItem>) it) {
                            rows.add(new MediaRowHolder.Item(item));
                        }
                        return rows;
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
            case 3: {
                NotificationKind option = (NotificationKind) this.target;
                NotificationSettings it = (NotificationSettings) input;
                Intrinsics.checkNotNullParameter(option, "$option");
                Intrinsics.checkNotNullParameter(it, "it");
                List<MessageChannel> channels;
                // Ordinals 0 to 3 pick shows, describeTypes, announcements or digests, and the
                // settings then describe that list. Any other ordinal throws.
                switch (option.ordinal()) {
                    case 0: {
                        channels = it.shows;
                        break;
                    }
                    case 1: {
                        channels = it.describeTypes;
                        break;
                    }
                    case 2: {
                        channels = it.announcements;
                        break;
                    }
                    case 3: {
                        channels = it.digests;
                        break;
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return it.describeChannels(channels);
            }
            case 4: {
                List currentlyUnAvailable = (List) this.target;
                Map newFilters = (Map) input;
                Intrinsics.checkNotNullParameter(currentlyUnAvailable, "$currentlyUnAvailable");
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");
                // label collects one segment per filter that is present, is of the expected option
                // type and is not listed in currentlyUnAvailable. Segments are joined with ", ".
                String label = "";
                if (!currentlyUnAvailable.contains(FilterKey.imdb)) {
                    FilterOption2 imdbComponent = (FilterOption2) newFilters.get("imdb");
                    // A missing key or a value of another option type adds no segment.
                    if (imdbComponent != null) {
                        FilterOption2.ImdbOption imdbOption = imdbComponent instanceof FilterOption2.ImdbOption
                                ? (FilterOption2.ImdbOption) imdbComponent : null;
                        if (imdbOption != null) {
                            // For example, an IMDb range of 6 to 9 gives "{{IMG_IMDB}} 6-9"; an
                            // icon span covers the placeholder later.
                            label = "{{IMG_IMDB}} " + imdbOption.imdbStart + "-" + imdbOption.imdbEnd;
                        }
                    }
                }
                if (!currentlyUnAvailable.contains(FilterKey.rg)) {
                    FilterOption2 rgComponent = (FilterOption2) newFilters.get("rg");
                    if (rgComponent != null) {
                        FilterOption2.RatingOption ratingOption = rgComponent instanceof FilterOption2.RatingOption
                                ? (FilterOption2.RatingOption) rgComponent : null;
                        if (ratingOption != null) {
                            // The separator is added only after an earlier segment, so the label
                            // never starts with ", ".
                            if (label.length() > 0) {
                                label = Intrinsics.stringPlus(label, ", ");
                            }
                            label = label + "{{IMG_RG}} " + ratingOption.rgStart + "-" + ratingOption.rgEnd;
                        }
                    }
                }
                if (!currentlyUnAvailable.contains(FilterKey.year)) {
                    FilterOption2 yearComponent = (FilterOption2) newFilters.get("year");
                    if (yearComponent != null) {
                        FilterOption2.YearOption yearOption = yearComponent instanceof FilterOption2.YearOption
                                ? (FilterOption2.YearOption) yearComponent : null;
                        if (yearOption != null) {
                            if (label.length() > 0) {
                                label = Intrinsics.stringPlus(label, ", ");
                            }
                            // The year segment has no placeholder. With IMDb 6-9 and years
                            // 1990-2000, the label reads "{{IMG_IMDB}} 6-9, 1990-2000".
                            label = label + yearOption.yearStart + "-" + yearOption.yearEnd;
                        }
                    }
                }
                if (!currentlyUnAvailable.contains(FilterKey.contentKind)) {
                    FilterOption2 contentKindComponent = (FilterOption2) newFilters.get("contentKind");
                    if (contentKindComponent != null) {
                        FilterOption2.ContentKindOption contentKindOption = null;
                        if (contentKindComponent instanceof FilterOption2.ContentKindOption) {
                            contentKindOption = (FilterOption2.ContentKindOption) contentKindComponent;
                        }
                        if (contentKindOption != null) {
                            if (label.length() > 0) {
                                label = Intrinsics.stringPlus(label, ", ");
                            }
                            RGCollectionContentKind contentKind = contentKindOption.contentKind;
                            Intrinsics.checkNotNullParameter(contentKind, "<this>");
                            // The switch map turns the content kind's ordinal into a branch
                            // number: 3 gives "TV", 1 gives "Both", 2 gives "Movie", and any other
                            // value throws NoWhenBranchMatchedException.
                            int[] contentKindMap = Labels.SwitchMaps.contentKindMap;
                            String kindLabel;
                            switch (contentKindMap[contentKind.ordinal()]) {
                                case 3:
                                    kindLabel = "TV";
                                    break;
                                default:
                                    switch (contentKindMap[contentKind.ordinal()]) {
                                        case 1:
                                            kindLabel = "Both";
                                            break;
                                        case 2:
                                            kindLabel = "Movie";
                                            break;
                                        case 3:
                                            kindLabel = "Show";
                                            break;
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                    break;
                            }
                            label = Intrinsics.stringPlus(label, kindLabel);
                        }
                    }
                }
                Object result;
                // With no segments the plain String "Filters" is returned. Otherwise a
                // SpannableStringBuilder is returned, so callers receive either type.
                if (label.length() == 0) {
                    result = "Filters";
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder().append(label);
                    result = builder;
                    // The placeholders are covered by icon spans of the same length.
                    Number imdbIconIndex = TextSizer.findIndex(label, "{{IMG_IMDB}}");
                    // A null index adds no IMDb span.
                    if (imdbIconIndex != null) {
                        int start = imdbIconIndex.intValue();
                        RGApplication app = RGApplication.instance;
                        if (app != null) {
                            // 12 is the length of "{{IMG_IMDB}}". Without an application instance
                            // no span is set, and the raw placeholder text stays visible.
                            builder.setSpan(new ImdbIconSpan2(app), start, start + 12, 18);
                        }
                    }
                    Number rgIconIndex = TextSizer.findIndex(label, "{{IMG_RG}}");
                    if (rgIconIndex != null) {
                        int start = rgIconIndex.intValue();
                        RGApplication app = RGApplication.instance;
                        if (app != null) {
                            // 10 is the length of "{{IMG_RG}}", and the same rule applies when
                            // there is no application instance.
                            builder.setSpan(new RgScoreIconSpanCopy(app), start, start + 10, 18);
                        }
                    }
                }
                return result;
            }
            default: {
                WeakReference weakSelf = (WeakReference) this.target;
                Iterable matches = (List) input;
                Intrinsics.checkNotNullParameter(weakSelf, "$weakSelf");
                Intrinsics.checkNotNullParameter(matches, "matches");
                // The listing is held weakly. Once it has been collected, no rows are built and an
                // empty list is returned.
                SearchPartyListing listing = (SearchPartyListing) weakSelf.get();
                ArrayList items = null;
                if (listing != null) {
                    items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matches, 10));
                    for (SwipeItem match : (Iterable<SwipeItem>) matches) {
                        ImpressionTracker impressionTracker = new ImpressionTracker(match);
                        new WeakReference<>(listing);
                        // Each match's tracker is set as the default parent impression context
                        // provider before its row is built, so after the loop the last match's
                        // tracker remains the default.
                        ImpressionContextProvider.Companion.setDefaultParentImpressionContextProvider(impressionTracker);
                        items.add(new TextRowHolder.TextRowItem(impressionTracker, listing));
                    }
                }
                // An empty result is Kotlin's shared EmptyList rather than a new list.
                return items == null ? EmptyList.INSTANCE : items;
            }
        }
    }
}
