package app.filter2;

import app.browse.SourceRepository;
import app.catalog.Genre;
import app.filter.FilterValue;
import app.filter.QueryParam;
import app.util.AppUtils;
import ce.Function1;
import de.Lambda;
import pe.Intrinsics;
import sd.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns picked row indices into a GenresFilter of genre ids.
 */
public final class GenreSelector extends Lambda implements Function1 {
    public final static GenreSelector INSTANCE = new GenreSelector();

    @Override
    public Object invoke(Object p1) {
        List indexPaths = (List) p1;
        Intrinsics.h(indexPaths, "indexPaths");
        Option.Changes changes;
        // With no selection the genres parameter is removed, instead of being sent as an empty
        // list.
        if (indexPaths.isEmpty()) {
            changes = new Option.Changes(EmptyList.v, AppUtils.singletonListOf(QueryParam.genres), EmptyList.v);
        } else {
            SourceRepository instance = SourceRepository.instance;
            Map<Integer, Genre> map = SourceRepository.platformsSubject.U();
            Iterable genreValues = map == null ? null : map.values();
            List genres;
            if (genreValues == null) {
                genres = null;
            } else {
                // Indices are positions among the non-hidden genres sorted by
                // ItemWeightComparator. The list shown to the user must use the same filtering and
                // order, or picks map to the wrong genres.
                ArrayList visibleGenres = new ArrayList();
                for (Object item : genreValues) {
                    if (!((Genre) item).hidden) {
                        visibleGenres.add(item);
                    }
                }
                genres = sd.o.S0(visibleGenres, new ItemWeightComparator());
            }
            ArrayList selectedGenres = new ArrayList();
            Iterator it = indexPaths.iterator();
            while (it.hasNext()) {
                int idx = ((Number) it.next()).intValue();
                // An index with no genre is dropped. When the genre map is not loaded yet, every
                // index is dropped and the filter holds an empty id list.
                Genre genre = genres == null ? null : (Genre) sd.o.x0(genres, idx);
                if (genre != null) {
                    selectedGenres.add(genre);
                }
            }
            ArrayList<Integer> genreIds = new ArrayList<>(sd.k_2.g0(selectedGenres, 10));
            for (Genre genre : (ArrayList<Genre>) selectedGenres) {
                genreIds.add(Integer.valueOf(genre.genreId));
            }
            changes = new Option.Changes(AppUtils.singletonListOf(new FilterValue.GenresFilter((List) genreIds)), EmptyList.v, EmptyList.v);
        }
        return changes;
    }

    public GenreSelector() {
        super(1);
    }
}
