/*
 * Handles a genre picked by index for a browse media collection held through a weak reference. It
 * rebuilds the genre list the index refers to: visible genres whose kind is both or the
 * collection's content kind, sorted with ItemWeightComparatorD. The chosen genre id becomes the
 * collection's genre filter. The resulting filters drive navigation, chosen by collection type.
 * The function returns Option.Changes with three empty lists on every path.
 */
package app.filter2;

import app.browse.SourceRepository;
import app.browse.collection.BrowseMediaCollection;
import app.catalog.Genre;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.filter.FilterKey;
import app.filter.FilterOption;
import app.util.AppUtils;

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GenreIndexSelector extends Lambda implements Function1 {

    public final WeakReference<BrowseMediaCollection> sourceRef;

    public GenreIndexSelector(WeakReference<BrowseMediaCollection> weakReference) {
        super(1);
        sourceRef = weakReference;
    }

    @Override
    public final Object invoke(Object object) {
        // The index must address the filtered, sorted list built below; a value past its end makes
        // get throw.
        int index = ((Number) object).intValue();
        // If the collection has been collected, the method skips straight to the empty result.
        BrowseMediaCollection obj = sourceRef.get();
        Option.Changes changes = null;
        if (obj != null) {
            SourceRepository sourceRepository = SourceRepository.instance;

            Map<Integer, Genre> platformsSubject = SourceRepository.platformsSubject.getValue();
            Iterable<Genre> values;
            ArrayList<Genre> visibleGenres;

            if (platformsSubject != null && (values = platformsSubject.values()) != null) {
                visibleGenres = new ArrayList<>();
                for (Genre genre : values) {
                    // Only visible genres that match the collection's content kind
                    boolean include = false;
                    if (!genre.hidden) {
                        if (genre.contentKind == RGCollectionContentKind.both || genre.contentKind == obj.getContentKind()) {
                            include = true;
                        }
                    }
                    if (include) {
                        visibleGenres.add(genre);
                    }
                }
            } else {
                // Without a published genre map, no genre is chosen, so neither filtering nor
                // navigation happens.
                visibleGenres = null;
            }
            Genre selected = null;

            if (visibleGenres != null) {
                selected = (Genre) CollectionsKt.sortedWith(visibleGenres, new ItemWeightComparatorD<>()).get(index);
            }
            if (selected != null) {
                // Only the genre key is passed in. The map sent to the router comes from
                // currentFilters on the collection that withFilters returns.
                Map singletonMapOf = AppUtils.singletonMapOf(
                        new Pair<>(FilterKey.genres, new app.filter.FilterOption2.GenresOption(kotlin.collections.CollectionsKt.listOf(
                                selected.genreId
                        ))));

                Map currentFilters = obj.withFilters(singletonMapOf)
                        .currentFilters();

                // Ordinals 0 to 3 route to movies, TV, recent and all-media browsing; any other
                // collection type opens no screen, though the empty changes are still returned.
                switch (obj.collectionType.ordinal()) {
                    case 0:
                        RGRouter2.browseFilteredAllMovies(RGRouter.instance, currentFilters, null);
                        break;
                    case 1:
                        RGRouter2.browseFilteredAllTv(RGRouter.instance, currentFilters, null);
                        break;
                    case 2:
                        RGRouter2.browseFilteredRecent(RGRouter.instance, currentFilters, null);
                        break;
                    case 3:
                        RGRouter2.browseFilteredAllMedia(RGRouter.instance, currentFilters, null);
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
}
