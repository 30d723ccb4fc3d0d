/*
 * Maps one RxJava value to another, choosing the behaviour by the `kind` given at construction,
 * with `payload` holding the captured object that behaviour needs. Kind 0 maps a Unit event to
 * whether a NavigationItem currently has a view. Kind 1 turns a list of image resources into a
 * poster-loading observable for a poster view. Kind 2 maps a search response to an Optional pair
 * of the query text and an emptiness flag. Any other kind turns a map of filters into a summary
 * label, either a plain String or a SpannableStringBuilder with icon spans.
 */
package app.dispatch;

import android.content.Context;
import android.text.SpannableStringBuilder;

import kotlin.Pair;
import kotlin.Unit;
import app.binding.Optional;
import app.browse.SourceRepository;
import app.catalog.Genre;
import kotlin.collections.CollectionsKt;
import app.filter.FilterValue;
import app.filter2.ImdbIconSpan;
import app.filter2.RgScoreIconSpan;
import io.reactivex.functions.Function;
import coil.Coil;
import kotlin.jvm.internal.Intrinsics;
import app.media.cards.MediaPosterView;
import app.media.cards.PosterEmitterFunction;
import app.media.cards.PosterPlaceholderConfigurer;
import app.ui.SearchFragment;
import app.util2.AppUtils;
import app.view2.TextSizer;

import com.brisavo.reelgood.RGApplication;
import com.brisavo.reelgood.extensions.ImageViewKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A single class serves several mappings; `kind` decides how `payload` and the argument to apply
 * are cast, so they must be paired as the matching case expects or a ClassCastException follows.
 */
public final class FilterSummaryMapper implements Function {
    /**
     * Its type depends on kind: NavigationItem for 0, MediaPosterView2 for 1, CharSequence for 2,
     * and a List of options for any other value.
     */
    public final Object payload;
    /**
     * Any value other than 0, 1 or 2 selects the filter-summary branch.
     */
    public final int kind;

    public FilterSummaryMapper(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Stays true unless kind 0 finds the item's view missing; the other branches do not use
        // it.
        boolean result = true;
        switch (this.kind) {
            case 0:
                NavigationItem top = (NavigationItem) this.payload;
                Unit it = (Unit) obj;
                Intrinsics.checkNotNullParameter(top, "$top");
                Intrinsics.checkNotNullParameter(it, "it");
                // The flag is read from the item each time an event arrives, so it tracks the
                // view's current state.
                if (top.view == null) {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 1:
                app.media.cards.MediaPosterView2 posterView = (app.media.cards.MediaPosterView2) this.payload;
                List resources = (List) obj;
                int defaultOffset = MediaPosterView.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(posterView, "this$0");
                Intrinsics.checkNotNullParameter(resources, "resources");
                Context context = posterView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "this.context");
                // The resource list, a PosterEmitterFunction bound to this view, Coil's shared
                // image loader and the placeholder configurer all go to loadObservable, whose
                // return value becomes the mapped result.
                return ImageViewKt.loadObservable(context, resources, new PosterEmitterFunction(posterView), Coil.loader(), PosterPlaceholderConfigurer.INSTANCE);
            case 2:
                CharSequence query = (CharSequence) this.payload;
                int initialState = SearchFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(obj, "response");
                // True means nothing was found; a response that is not a Map, or that lacks either
                // list, leaves it true.
                boolean visible = true;
                if ((obj instanceof Map ? (Map) obj : null) != null) {
                    Map responseMap = (Map) obj;
                    Object contentValue = responseMap.get("content");
                    Map contentMap = contentValue instanceof Map ? (Map) contentValue : null;
                    if (contentMap != null) {
                        Object contentItems = contentMap.get("items");
                        List list = contentItems instanceof List ? (List) contentItems : null;
                        if (list != null) {
                            // An empty content list gives true; for example, content items [] with
                            // no people section yields ("query", true).
                            visible = list.isEmpty();
                        }
                    }
                    Object people = responseMap.get("people");
                    Map peopleMap = people instanceof Map ? (Map) people : null;
                    if (peopleMap != null) {
                        Object peopleItems = peopleMap.get("items");
                        List list2 = peopleItems instanceof List ? (List) peopleItems : null;
                        if (list2 != null) {
                            // A people list, when present, combines with the content result. For
                            // example, content items [x] with empty people items gives false.
                            visible = visible && list2.isEmpty();
                        }
                    }
                }
                // The query is copied to a String so the pair doesn't hold the caller's
                // CharSequence.
                return new Optional(new Pair(query.toString(), Boolean.valueOf(visible)));
            default:
                List options = (List) this.payload;
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(options, "$options");
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");
                // Only the keys sort, genres, imdb, rg, year and contentKind are read from the
                // result, in that order, which fixes the order of the parts in the summary.
                LinkedHashMap filterSearchParams = (LinkedHashMap) AppUtils.filterSearchParams(newFilters, options);
                // Every part after the first is prefixed with ", " only when the summary is
                // already non-empty, so the text never starts with a separator.
                String summary = "";
                Object sortValue = filterSearchParams.get("sort");
                if (sortValue != null) {
                    // A value under the key that has the wrong type is treated as if the key were
                    // absent.
                    if (!(sortValue instanceof FilterValue.SortFilter)) {
                        sortValue = null;
                    }
                    FilterValue.SortFilter sortFilter = (FilterValue.SortFilter) sortValue;
                    if (sortFilter != null) {
                        summary = Intrinsics.stringPlus("", sortFilter.sort.getDisplayName());
                    }
                }
                Object genresValue = filterSearchParams.get("genres");
                if (genresValue != null) {
                    if (!(genresValue instanceof FilterValue.GenresFilter)) {
                        genresValue = null;
                    }
                    FilterValue.GenresFilter genresFilter = (FilterValue.GenresFilter) genresValue;
                    if (genresFilter != null) {
                        if (summary.length() > 0) {
                            summary = Intrinsics.stringPlus(summary, ", ");
                        }
                        // Elements are read as Numbers holding genre ids.
                        Iterable genreIds = genresFilter.genres;
                        ArrayList titles = new ArrayList();
                        Iterator genreIterator = genreIds.iterator();
                        while (genreIterator.hasNext()) {
                            Object transform = genreIterator.next();
                            int genreId = ((Number) transform).intValue();
                            SourceRepository sourceRepository = SourceRepository.INSTANCE;
                            // Names come from the map currently held by
                            // SourceRepository.platformsSubject; if it has no value, or an id is
                            // not in it, that genre adds no name.
                            Map<Integer, Genre> genresById = SourceRepository.platformsSubject.getValue();
                            Genre genre = genresById == null ? null : genresById.get(Integer.valueOf(genreId));
                            String str = genre != null ? genre.name : null;
                            if (str != null) {
                                titles.add(str);
                            }
                        }
                        // Names are joined with ", " and no prefix, suffix or limit; for example,
                        // ids resolving to Drama and Comedy append "Drama, Comedy".
                        summary = Intrinsics.stringPlus(summary, CollectionsKt.joinToString(titles, ", ", "", "", -1, "...", null));
                    }
                }
                Object imdbValue = filterSearchParams.get("imdb");
                if (imdbValue != null) {
                    if (!(imdbValue instanceof FilterValue.ImdbFilter)) {
                        imdbValue = null;
                    }
                    FilterValue.ImdbFilter imdbFilter = (FilterValue.ImdbFilter) imdbValue;
                    if (imdbFilter != null) {
                        if (summary.length() > 0) {
                            summary = Intrinsics.stringPlus(summary, ", ");
                        }
                        // The placeholder token marks where an icon span goes later; with a start
                        // of 6 and an end of 9 this appends "{{IMG_IMDB}} 6-9".
                        summary = summary + "{{IMG_IMDB}} " + imdbFilter.start + "-" + imdbFilter.end;
                    }
                }
                Object rgValue = filterSearchParams.get("rg");
                if (rgValue != null) {
                    if (!(rgValue instanceof FilterValue.RgFilter)) {
                        rgValue = null;
                    }
                    FilterValue.RgFilter rgFilter = (FilterValue.RgFilter) rgValue;
                    if (rgFilter != null) {
                        if (summary.length() > 0) {
                            summary = Intrinsics.stringPlus(summary, ", ");
                        }
                        // Same shape as the IMDb part, with its own token, so both ranges can
                        // appear with different icons.
                        summary = summary + "{{IMG_RG}} " + rgFilter.start + "-" + rgFilter.end;
                    }
                }
                Object yearValue = filterSearchParams.get("year");
                if (yearValue != null) {
                    if (!(yearValue instanceof FilterValue.YearFilter)) {
                        yearValue = null;
                    }
                    FilterValue.YearFilter yearFilter = (FilterValue.YearFilter) yearValue;
                    if (yearFilter != null) {
                        if (summary.length() > 0) {
                            summary = Intrinsics.stringPlus(summary, ", ");
                        }
                        // The year range has no icon; a start of 2000 and an end of 2010 append
                        // "2000-2010".
                        summary = summary + yearFilter.start + "-" + yearFilter.end;
                    }
                }
                Object contentKindValue = filterSearchParams.get("contentKind");
                if (contentKindValue != null) {
                    if (!(contentKindValue instanceof FilterValue.ContentKindFilter)) {
                        contentKindValue = null;
                    }
                    FilterValue.ContentKindFilter contentKindFilter = (FilterValue.ContentKindFilter) contentKindValue;
                    if (contentKindFilter != null) {
                        if (summary.length() > 0) {
                            summary = Intrinsics.stringPlus(summary, ", ");
                        }
                        summary = Intrinsics.stringPlus(summary, contentKindFilter.kind.getContentKind());
                    }
                }
                // With no recognised filter set, a fixed String label is returned instead of a
                // spannable, so callers must accept either type.
                if (summary.length() == 0) {
                    return "Sort & Filter";
                }
                SpannableStringBuilder content = new SpannableStringBuilder().append((CharSequence)summary);
                // Replace the image placeholders with icon spans
                Number findImdbIcon = TextSizer.findIndex(summary, "{{IMG_IMDB}}");
                if (findImdbIcon != null) {
                    int imdbIndex = findImdbIcon.intValue();
                    RGApplication instance = RGApplication.instance;
                    if (instance != null) {
                        // 12 is the length of "{{IMG_IMDB}}", so the span covers exactly the
                        // token; 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. For example, "Popular,
                        // {{IMG_IMDB}} 6-9" puts the span over 9 to 21. Without an application
                        // instance, the token stays as plain text.
                        content.setSpan(new ImdbIconSpan(instance), imdbIndex, imdbIndex + 12, 18);
                    }
                }
                Number findRgIcon = TextSizer.findIndex(summary, "{{IMG_RG}}");
                if (findRgIcon != null) {
                    int rgIndex = findRgIcon.intValue();
                    RGApplication instance2 = RGApplication.instance;
                    if (instance2 != null) {
                        // 10 is the length of "{{IMG_RG}}", so the span replaces exactly that
                        // token.
                        content.setSpan(new RgScoreIconSpan(instance2), rgIndex, rgIndex + 10, 18);
                    }
                }
                return content;
        }
    }
}
