package app.catalog;

import static org.junit.Assert.assertEquals;

import app.filter.FilterKey;
import app.filter.FilterOption2;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import java.util.Collections;

import org.junit.Test;

public class CollectionCardUrlTest {

    private static final String BASE = "https://img.media.example/collections/";

    @Test
    public void cardUrlsAreBuiltFromTypeSlugAndContentKind() {
        Genre genre = new Genre(28, "Action", "action", RGCollectionContentKind.movie, false);
        // getSortKey is expected to equal the card URL for the genre's own kind, movie.
        assertEquals(BASE + "genre/action/movie/card@3x.jpg", genre.getSortKey());
        // Asking for another kind changes only the kind segment of the URL.
        assertEquals(BASE + "genre/action/show/card@3x.jpg", genre.getCardUrl(RGCollectionContentKind.show));

        // A decade covers movies and shows, and its slug is the start year.
        assertEquals(BASE + "decade/1990/both/card@3x.jpg", new DecadeCollection(1990).getSortKey());
    }

    @Test
    public void cardsFilterOnTheirOwnValue() {
        // The genre filter holds the id 28 in a one-element list under FilterKey.genres, with no
        // other keys.
        assertEquals(Collections.singletonMap(FilterKey.genres, new FilterOption2.GenresOption(Collections.singletonList(28))),
                new Genre(28, "Action", "action", RGCollectionContentKind.movie, false).getFilters2());
        DecadeCollection decade = new DecadeCollection(1990);
        // The title adds an s to the start year, so 1990 becomes 1990s.
        assertEquals("Decade: 1990s", decade.getTitle());
        assertEquals(Collections.singletonMap(FilterKey.decade, new FilterOption2.DecadeOption(1990)), decade.getFilters2());
    }
}
