/*
 * Checks the key format of FilterOption2. toKey writes an option as a dash-separated string whose
 * first part names its kind, and Companion.parse reads it back. Each option kind must round-trip
 * to an equal option, genre keys must not depend on id order, and keys with too few parts, an
 * unparsable number, an unknown name or an unknown prefix must parse to null.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FilterOption2Test {

    @Test
    public void keysParseBackToTheSameOption() {
        FilterOption2 sources = new FilterOption2.OverrideSourcesOption(Arrays.asList("hbo_max", "netflix"));
        // Underscores in source names are escaped so the key survives as one dash-separated part.
        assertEquals("overridesources-hbo%5Fmax-netflix", sources.toKey());

        List<FilterOption2> options = Arrays.asList(
                sources,
                new FilterOption2.YearOption(1990, 1999),
                new FilterOption2.ImdbOption(6.5, 9.0),
                new FilterOption2.DecadeOption(1980),
                new FilterOption2.TagsOption(Arrays.asList("a", "b")),
                new FilterOption2.SortOption(SortOrder2.rgContentScore),
                new FilterOption2.AvailabilityOption(SourceMatch.onSources),
                new FilterOption2.ContentKindOption(RGCollectionContentKind.show));
        for (FilterOption2 option : options) {
            // For example, YearOption(1990, 1999) must come back with both bounds, and ImdbOption
            // with 6.5 and 9.0 as the same doubles.
            assertEquals(option, FilterOption2.Companion.parse(option.toKey()));
        }
    }

    @Test
    public void genreKeyDoesNotDependOnTheOrderOfIds() {
        assertEquals(new FilterOption2.GenresOption(Arrays.asList(12, 28)).toKey(),
                new FilterOption2.GenresOption(Arrays.asList(28, 12)).toKey());
    }

    @Test
    public void malformedOrUnknownKeysParseToNull() {
        // A year key needs two bounds, so a key with only one part after the prefix is rejected
        // rather than read as an open range.
        assertNull(FilterOption2.Companion.parse("year-1990"));
        // One bound that is not a number makes the whole key parse to null.
        assertNull(FilterOption2.Companion.parse("imdb-x-9.0"));
        // Decades parse only as numbers, like 1980 above, not as words.
        assertNull(FilterOption2.Companion.parse("decade-nineties"));
        // A sort name must match a SortOrder2 entry.
        assertNull(FilterOption2.Companion.parse("sort-bogus"));
        // Content kinds match their raw value exactly, case included.
        assertNull(FilterOption2.Companion.parse("contentkind-Movie"));
        // An unknown prefix gives null even when the value after it is well formed.
        assertNull(FilterOption2.Companion.parse("bogus-1"));
        // The empty key has no prefix at all and also parses to null.
        assertNull(FilterOption2.Companion.parse(""));
    }
}
