/*
 * Handles the choice of a genre by its index in a row's genre list. It rebuilds the genre list the
 * index refers to: visible genres matching the row's content kind, sorted by name. It then adds
 * the chosen genre to the row's default filters and opens the matching browse screen. The row is
 * held weakly, so if it has been collected nothing happens. Either way, the function returns
 * Option.Changes with three empty lists, so no filter change is passed back.
 */
package app.filter2;

import app.browse.SourceRepository;
import app.browse.collection.CollectionRow;
import app.catalog.Genre;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.filter.CollectionFilters;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.util.AppUtils;

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GenreFilterSetter extends Lambda implements Function1 {

    public GenreFilterSetter(WeakReference<CollectionRow> ref) {
        super(1);

        sourceRef = ref;
    }

    @Override
    public final Object invoke(Object object) {
        // The index must fall inside the filtered, sorted list built below; an out-of-range value
        // makes get throw.
        int genreIndex = ((Number) object).intValue();
        CollectionRow row = sourceRef.get();
        Option.Changes changes = null;

        if (row != null) {
            // Starts as both and narrows only when the row's index filters carry a content kind
            // option.
            RGCollectionContentKind kind = RGCollectionContentKind.both;
            Map filters = CollectionFilters.CollectionFilterDefaults.indexFilters(row);
            FilterKey filterKey = FilterKey.contentKind;
            FilterOption2 filterOption = (FilterOption2) filters.get(filterKey);
            if (filterOption instanceof FilterOption2.ContentKindOption) {
                kind = ((FilterOption2.ContentKindOption) filterOption).contentKind;
            }

            SourceRepository sourceRepository = SourceRepository.instance;

            Map<Integer, Genre> platformsSubject = SourceRepository.platformsSubject.getValue();
            Iterable<Genre> values;
            ArrayList<Genre> visibleGenres;

            if (platformsSubject != null && (values = platformsSubject.values()) != null) {
                visibleGenres = new ArrayList<>();
                for (Genre genre : values) {
                    // Only visible genres that match the row's content kind
                    boolean include = false;
                    if (!genre.hidden) {
                        // Example: for a movie row, a visible genre of kind both or movie is kept,
                        // while a show genre or any hidden genre is dropped.
                        if (genre.contentKind == RGCollectionContentKind.both || genre.contentKind == kind) {
                            include = true;
                        }
                    }
                    if (include) {
                        visibleGenres.add(genre);
                    }
                }
            } else {
                // With no genre map published yet, nothing is selected and the method falls
                // through to the empty result.
                visibleGenres = null;
            }

            Genre selected = null;
            if (visibleGenres != null) {
                selected = (Genre) CollectionsKt.sortedWith(visibleGenres, new ItemSortComparator<>()).get(genreIndex);
            }
            if (selected != null) {
                // toMutableMap returns a new map, so adding the genre below leaves the row's
                // default filters as they were.
                Map instance = MapsKt.toMutableMap(CollectionFilters.CollectionFilterDefaults.indexFilters(row));

                instance.put(
                        FilterKey.genres,
                        new app.filter.FilterOption2.GenresOption(kotlin.collections.CollectionsKt.listOf(
                                selected.genreId)));

                // Any kind other than both, movie or show builds the filter but opens no screen.
                switch (kind) {
                    case both:
                        RGRouter2.browseFilteredAllMedia(RGRouter.instance, instance, null);
                        break;
                    case movie:
                        RGRouter2.browseFilteredAllMovies(RGRouter.instance, instance, null);
                        break;
                    case show:
                        RGRouter2.browseFilteredAllTv(RGRouter.instance, instance, null);
                        break;
                    default:
                        break;
                }
                EmptyList empty = EmptyList.INSTANCE;
                changes = new Option.Changes(empty, empty, empty);
            }
        }
        if (changes == null) {
            EmptyList empty = EmptyList.INSTANCE;
            changes = new Option.Changes(empty, empty, empty);
        }
        return changes;
    }

    public final WeakReference<CollectionRow> sourceRef;
}
