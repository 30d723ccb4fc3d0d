/*
 * Turns zero-based genre indices into an Option.Changes for the genres filter. An empty selection
 * removes the genres query parameter. Otherwise the indices are resolved against the current genre
 * map, with hidden genres dropped and the rest sorted by ItemWeightComparator. The chosen genres'
 * ids then go into a single GenresFilter. The indices only make sense if the rows were laid out
 * from that same filtered and sorted order.
 */
package app.filter2;

import app.browse.SourceRepository;
import app.catalog.Genre;
import app.filter.FilterValue;
import app.filter.QueryParam;
import app.util.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GenreSelector extends Lambda implements Function1 {
    public final static GenreSelector INSTANCE = new GenreSelector();

    @Override
    public Object invoke(Object p1) {
        List indexPaths = (List) p1;
        Intrinsics.checkNotNullParameter(indexPaths, "indexPaths");
        Option.Changes changes;
        // An empty selection clears the filter by listing QueryParam.genres among the parameters
        // to remove; nothing is set.
        if (indexPaths.isEmpty()) {
            changes = new Option.Changes(EmptyList.INSTANCE, kotlin.collections.CollectionsKt.listOf(QueryParam.genres), EmptyList.INSTANCE);
        } else {
            SourceRepository instance = SourceRepository.instance;
            // The genre map is read at call time. If no value exists yet, every index is dropped
            // and an empty GenresFilter is set.
            Map<Integer, Genre> map = SourceRepository.platformsSubject.getValue();
            Iterable genreValues = map == null ? null : map.values();
            List genres;
            if (genreValues == null) {
                genres = null;
            } else {
                ArrayList visibleGenres = new ArrayList();
                for (Object item : genreValues) {
                    if (!((Genre) item).hidden) {
                        visibleGenres.add(item);
                    }
                }
                // Hidden genres are filtered out before sorting so that indices count visible
                // genres only.
                genres = kotlin.collections.CollectionsKt.sortedWith(visibleGenres, new ItemWeightComparator());
            }
            ArrayList selectedGenres = new ArrayList();
            Iterator it = indexPaths.iterator();
            while (it.hasNext()) {
                int idx = ((Number) it.next()).intValue();
                // Indices outside the sorted list are skipped through getOrNull instead of
                // throwing.
                Genre genre = genres == null ? null : (Genre) kotlin.collections.CollectionsKt.getOrNull(genres, idx);
                if (genre != null) {
                    selectedGenres.add(genre);
                }
            }
            ArrayList<Integer> genreIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedGenres, 10));
            for (Genre genre : (ArrayList<Genre>) selectedGenres) {
                genreIds.add(Integer.valueOf(genre.genreId));
            }
            // For example, with sorted visible genres [A (id 5), B (id 7), C (id 9)] and indices
            // [0, 2], the filter set is GenresFilter([5, 9]).
            changes = new Option.Changes(kotlin.collections.CollectionsKt.listOf(new FilterValue.GenresFilter((List) genreIds)), EmptyList.INSTANCE, EmptyList.INSTANCE);
        }
        return changes;
    }

    public GenreSelector() {
        super(1);
    }
}
