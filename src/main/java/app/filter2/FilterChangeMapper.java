/*
 * One RxJava Function class carries sixteen unrelated mappings, and the constructor's kind picks
 * which one runs. Each shared constant below fixes one kind, and apply switches on it to cast the
 * input and return the mapped value. Inputs range from filter maps and swipe sessions to titles,
 * collections, people, flags and weak view references. Each branch first casts its input, so an
 * input of the wrong type throws ClassCastException. It then null-checks the input, which throws
 * on null.
 */
package app.filter2;

import android.view.View;

import app.binding.Optional;
import app.catalog.Genre;
import app.content.ContentScores;
import app.content.MediaTitle;
import app.content.PersonContent;
import app.content.SwipeSession;
import app.filter.Availability;
import app.filter.ContentKind;
import app.filter.FilterSource;
import app.filter.FilterValue;
import app.filter.ImageSource;
import app.filter.PagedCollection;
import io.reactivex.Flowable;
import app.state.StateValue;
import impression.ImpressionTrackerLayoutListener;
import app.tracking.MaybeValue;
import impression.ViewUtilsKt;
import app.util.AppUtils;

import cast.Outcome;

import io.realm.RealmObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

public final class FilterChangeMapper implements Function {
    /**
     * Selects the branch of apply: values 0 to 14 each have their own case, and any other value,
     * 15 included, falls to the default, which returns Unit.
     */
    public final int kind;

    public FilterChangeMapper(int i) {
        this.kind = i;
    }

    public static final FilterChangeMapper RATING_RANGE = new FilterChangeMapper(0);

    public static final FilterChangeMapper AVAILABILITY = new FilterChangeMapper(1);

    public static final FilterChangeMapper CONTENT_KIND = new FilterChangeMapper(2);

    public static final FilterChangeMapper MEDIA_KEY = new FilterChangeMapper(3);

    public static final FilterChangeMapper GENRE_NOT_HIDDEN = new FilterChangeMapper(4);

    public static final FilterChangeMapper MEDIA_TITLES = new FilterChangeMapper(5);

    public static final FilterChangeMapper MEDIA_DETAILS = new FilterChangeMapper(6);

    public static final FilterChangeMapper SCORE_SUMMARY = new FilterChangeMapper(7);

    public static final FilterChangeMapper MEDIA_ID = new FilterChangeMapper(8);

    public static final FilterChangeMapper ITEM_PROVIDER = new FilterChangeMapper(9);

    public static final FilterChangeMapper ITEM_ID = new FilterChangeMapper(10);

    public static final FilterChangeMapper PAIR_FIRST = new FilterChangeMapper(11);

    public static final FilterChangeMapper LIST_SOURCE = new FilterChangeMapper(12);

    public static final FilterChangeMapper FLAG_VALUE = new FilterChangeMapper(13);

    public static final FilterChangeMapper VIEW_TARGET = new FilterChangeMapper(14);

    public static final FilterChangeMapper EMPTY_RESULT = new FilterChangeMapper(15);
    // The names the media cell model reads its streams by: the poster URLs and the primary source
    // id.
    public static final FilterChangeMapper toImageUrls = MEDIA_TITLES;
    public static final FilterChangeMapper toSecondaryText = MEDIA_DETAILS;
    /** A title's scores as a stream of its changes, for the rating label. */
    public static final FilterChangeMapper toRating = SCORE_SUMMARY;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                Map filters = (Map) obj;
                Intrinsics.checkNotNullParameter(filters, "newFilters");
                // Example: a range of 20..100 gives Optional(Pair(20f, 100f)). A range of 0..100,
                // a missing "rg" entry, or a value of another filter type gives an Optional
                // holding null.
                FilterValue filter = (FilterValue) filters.get("rg");
                // A range other than the full 0..100 is reported as a pair
                return filter instanceof FilterValue.RgFilter &&
                        (((FilterValue.RgFilter) filter).start != 0 ||
                        ((FilterValue.RgFilter) filter).end != 100) ?
                        new Optional<>(new Pair<>(Float.valueOf(((FilterValue.RgFilter) filter).start), Float.valueOf(((FilterValue.RgFilter) filter).end))) :
                        new Optional<Pair>(null);
            }
            case 1: {
                Map filters = (Map) obj;
                Intrinsics.checkNotNullParameter(filters, "newFilters");
                FilterValue filter = (FilterValue) filters.get("availability");
                // True only when an availability filter is present and set to notOnServices; a
                // missing entry or any other availability yields false.
                return filter instanceof FilterValue.AvailabilityFilter &&
                        ((FilterValue.AvailabilityFilter) filter).availability == Availability.notOnServices;
            }
            case 2: {
                Map filters = (Map) obj;
                Intrinsics.checkNotNullParameter(filters, "newFilters");
                FilterValue filter = (FilterValue) filters.get("contentKind");
                // True when no content kind filter is set or it is set to both; false only when a
                // content kind filter is set to a kind other than both.
                return !(filter instanceof FilterValue.ContentKindFilter &&
                        ((FilterValue.ContentKindFilter) filter).kind != ContentKind.both);
            }
            case 3: {
                SwipeSession session = (SwipeSession) obj;
                Intrinsics.checkNotNullParameter(session, "it");
                // Turns the swipe session into filter options through the shared filter codec,
                // with no other processing.
                return FilterSource.FilterCodec.toFilterOptions(session);
            }
            case 4: {
                // Keeps only genres not flagged hidden and returns a new list sorted by
                // ItemWeightComparatorAlt; the input collection is left unchanged.
                Iterable genres = (Collection) obj;
                Intrinsics.checkNotNullParameter(genres, "genres");
                ArrayList visibleGenres = new ArrayList<>();
                for (Object item : genres) {
                    if (!((Genre) item).hidden) {
                        visibleGenres.add(item);
                    }
                }
                return CollectionsKt.sortedWith(visibleGenres, new ItemWeightComparatorAlt<>());
            }
            case 5: {
                MediaTitle media = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(media, "media");
                // Builds a list from the poster URL, then copies across only its non-null entries,
                // so the returned list never contains null.
                Iterable posterUrls = AppUtils.singletonListOf(
                        ImageSource.ImageUrls.getPosterUrl(media));
                ArrayList urls = new ArrayList<>();
                for (String url : (Iterable<String>) posterUrls) {
                    if (url != null) {
                        urls.add(url);
                    }
                }
                return urls;
            }
            case 6: {
                MediaTitle media = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(media, "it");
                return media.getPrimarySourceId();
            }
            case 7: {
                RealmObject scores = (ContentScores) obj;
                Intrinsics.checkNotNullParameter(scores, "scores");
                // Realm's asFlowable gives a Publisher of the object's updates;
                // ObservableFromPublisher adapts it so callers receive an Observable rather than a
                // Flowable.
                Flowable summary = scores.asFlowable();
                return new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(summary);
            }
            case 8: {
                MediaTitle media = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(media, "media");
                return media.getSimilarTitles();
            }
            // Kinds 9 and 10 both return the collection's heading.
            case 9: {
                PagedCollection collection = (PagedCollection) obj;
                Intrinsics.checkNotNullParameter(collection, "it");
                return collection.getHeading();
            }
            case 10: {
                PagedCollection collection = (PagedCollection) obj;
                Intrinsics.checkNotNullParameter(collection, "it");
                return collection.getHeading();
            }
            case 11: {
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Returns the second element of the pair cast to PagedCollection and ignores the
                // first; a second element of another type throws.
                return (PagedCollection) pair.getSecond();
            }
            case 12: {
                PersonContent person = (PersonContent) obj;
                Intrinsics.checkNotNullParameter(person, "it");
                // Copies the movie credits into a fresh ArrayList, so callers can modify the
                // result without touching the person's own collection.
                return new ArrayList<>(person.getMovieCredits());
            }
            case 13: {
                Boolean flag = (Boolean) obj;
                Intrinsics.checkNotNullParameter(flag, "it");
                // Wraps the flag in a success outcome; this branch never yields a failure.
                return new Outcome.Success<>(flag);
            }
            case 14: {
                WeakReference reference = (WeakReference) obj;
                ImpressionTrackerLayoutListener.Companion companion = ImpressionTrackerLayoutListener.companion;
                Intrinsics.checkNotNullParameter(reference, "it");
                // The view may already have been collected; in that case the result is a
                // MaybeValue holding null instead of a fragment lookup.
                View view = (View) reference.get();
                return new MaybeValue<>(view == null ? null : ViewUtilsKt.findFragment(view));
            }
            default: {
                // Default branch for kind 15 and any unlisted kind: the pair is only null-checked,
                // and the result is always Unit.
                Pair pair = (Pair) obj;
                ImpressionTrackerLayoutListener.Companion companion = ImpressionTrackerLayoutListener.companion;
                Intrinsics.checkNotNullParameter(pair, "it");
                return Unit.INSTANCE;
            }
        }
    }

}
