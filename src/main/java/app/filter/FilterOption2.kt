/*
 * Models one list-filter setting as a subtype of a sealed class and turns it to and from a compact
 * dash-separated text key. toKey writes the key, parse reads it back, and getType maps each
 * subtype to its FilterKey constant. The key's first dash-separated part names the kind and the
 * remaining parts carry the values, so parse(x.toKey()) restores an equal option only as long as
 * no value itself contains a dash. Short toString labels such as "year(start=1990, end=1999)"
 * replace the data-class defaults.
 */
package app.filter

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind

sealed class FilterOption2 {

    /**
     * Genre ids keep the given order here; only toKey sorts them, so [28, 12] and [12, 28] both
     * give "genre-12-28".
     */
    data class GenresOption (
        @JvmField
        val genres: List<Int>
    ) : FilterOption2() {
        override fun toString(): String = "genres(genres=$genres)"
    }

    data class YearOption (
        @JvmField
        val yearStart: Int,
        @JvmField
        val yearEnd: Int
    ) : FilterOption2() {
        override fun toString(): String = "year(start=$yearStart, end=$yearEnd)"
    }

    data class ImdbOption (
        @JvmField
        val imdbStart: Double,
        @JvmField
        val imdbEnd: Double
    ) : FilterOption2() {
        override fun toString(): String = "imdb(start=$imdbStart, end=$imdbEnd)"
    }

    /**
     * Its key uses the prefix "rt", and parse accepts both "rt" and "rg" for this subtype.
     */
    data class RatingOption (
        @JvmField
        val rgStart: Int,
        @JvmField
        val rgEnd: Int
    ) : FilterOption2() {
        override fun toString(): String = "rg(start=$rgStart, end=$rgEnd)"
    }

    /**
     * Tags go into the key unescaped and parse takes each dash-separated part as one tag, so a tag
     * containing a dash comes back split into several tags.
     */
    data class TagsOption (
        @JvmField
        val tags: List<String>
    ) : FilterOption2() {
        override fun toString(): String = "tags(tags=$tags)"
    }

    data class DecadeOption (
        @JvmField
        val decade: Int
    ) : FilterOption2() {
        override fun toString(): String = "decade(decade=$decade)"
    }

    data class ContentKindOption (
        @JvmField
        val contentKind: RGCollectionContentKind
    ) : FilterOption2() {
        override fun toString(): String = "contentKind(kind=$contentKind)"
    }

    data class SortOption (
        @JvmField
        val sort: SortOrder2
    ) : FilterOption2() {
        override fun toString(): String = "sort(sort=$sort)"
    }

    data class AvailabilityOption (
        @JvmField
        val availability: SourceMatch
    ) : FilterOption2() {
        override fun toString(): String = "availability(availability=$availability)"
    }

    /**
     * toKey writes each source with underscores as %5F, so "a_b" becomes "a%5Fb", and parse turns
     * it back; a key with no parts after the type parses to an empty list.
     */
    data class OverrideSourcesOption (
        @JvmField
        val sources: List<String>
    ) : FilterOption2() {
        override fun toString(): String = "overrideSources(sources=$sources)"
    }

    // Builds the dash-separated key for this filter; genre ids are sorted and
    // underscores in source names are escaped as %5F.
    fun toKey(): String {
        // The when is exhaustive over the sealed subtypes, so a new subtype fails to compile until
        // it gets a branch here, in getType and in equals; parse has an else branch, so its new
        // case must be added by hand.
        return when (this) {
            is GenresOption -> "genre-" + genres.sorted().joinToString("-")
            is YearOption -> "year-" + yearStart + "-" + yearEnd
            is ImdbOption -> "imdb-" + imdbStart + "-" + imdbEnd
            is RatingOption -> "rt-" + rgStart + "-" + rgEnd
            is TagsOption -> "tags-" + tags.joinToString("-")
            is ContentKindOption -> "contentkind-" + contentKind.rawValue
            is SortOption -> "sort-" + sort.value
            is AvailabilityOption -> "availability-" + availability.value
            is DecadeOption -> "decade-" + decade
            is OverrideSourcesOption -> "overridesources-" + sources.joinToString(separator = "-") { it.replace("_", "%5F") }
        }
    }

    fun getType(): FilterKey {
        return when (this) {
            is GenresOption -> FilterKey.genres
            is YearOption -> FilterKey.year
            is ImdbOption -> FilterKey.imdb
            is RatingOption -> FilterKey.rg
            is TagsOption -> FilterKey.tags
            is ContentKindOption -> FilterKey.contentKind
            is SortOption -> FilterKey.sort
            is AvailabilityOption -> FilterKey.availability
            is DecadeOption -> FilterKey.decade
            is OverrideSourcesOption -> FilterKey.overrideSources
        }
    }

    /**
     * Two options match only when they are the same subtype with equal fields; list fields compare
     * element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterOption2) return false
        return when (this) {
            is GenresOption -> other is GenresOption && genres == other.genres
            is YearOption -> other is YearOption && yearStart == other.yearStart && yearEnd == other.yearEnd
            is ImdbOption -> other is ImdbOption && imdbStart == other.imdbStart && imdbEnd == other.imdbEnd
            is RatingOption -> other is RatingOption && rgStart == other.rgStart && rgEnd == other.rgEnd
            is TagsOption -> other is TagsOption && tags == other.tags
            is ContentKindOption -> other is ContentKindOption && contentKind == other.contentKind
            is SortOption -> other is SortOption && sort == other.sort
            is AvailabilityOption -> other is AvailabilityOption && availability == other.availability
            is DecadeOption -> other is DecadeOption && decade == other.decade
            is OverrideSourcesOption -> other is OverrideSourcesOption && sources == other.sources
        }
    }

    companion object {

        // Parses a dash-separated filter key; returns null when the type is unknown or a value is invalid.
        fun parse(s: String): FilterOption2? {
            // Every dash splits, so "year-1990-1999" gives type "year" and rest ["1990", "1999"].
            val comps = s.split("-")
            val type = comps.firstOrNull() ?: return null
            val rest = comps.drop(1)

            return when (type) {
                "genres", "genre" -> {
                    // Parts that are not integers are dropped rather than failing the parse, so
                    // "genre-12-x-28" yields [12, 28] and "genre" alone yields an empty list.
                    GenresOption(genres = rest.mapNotNull { it.toIntOrNull() })
                }
                "year" -> {
                    // Each ?: return null leaves parse at once, so a missing or non-numeric bound
                    // such as "year-1990" gives null; parts after the second are ignored.
                    return YearOption(
                        yearStart = rest.firstOrNull()?.toIntOrNull() ?: return null,
                        yearEnd = rest.getOrNull(1)?.toIntOrNull() ?: return null
                    )
                }
                "imdb" -> {
                    // Both bounds must parse as doubles; "imdb-7.5" alone returns null.
                    return ImdbOption(
                        imdbStart = rest.firstOrNull()?.toDoubleOrNull() ?: return null,
                        imdbEnd = rest.getOrNull(1)?.toDoubleOrNull() ?: return null
                    )
                }
                "rg", "rt" -> {
                    return RatingOption(
                        rgStart = rest.firstOrNull()?.toIntOrNull() ?: return null,
                        rgEnd = rest.getOrNull(1)?.toIntOrNull() ?: return null
                    )
                }
                "tags" -> TagsOption(tags = rest)
                "contentkind" -> {
                    // The kind comes from RGCollectionContentKind.fromRawValue on the first part,
                    // mirroring the rawValue that toKey writes; a missing part or an unknown raw
                    // value returns null.
                    return ContentKindOption(
                        contentKind = RGCollectionContentKind.fromRawValue(rest.firstOrNull() ?: return null) ?: return null
                    )
                }
                "sort" -> {
                    // The first value part must equal the value of one SortOrder2 constant; no
                    // match, or no part at all, returns null.
                    return SortOption(
                        sort = SortOrder2.values().firstOrNull { v -> v.value == rest.firstOrNull() } ?: return null
                    )
                }
                "decade" -> {
                    // Only the first part is read, so "decade-1990-x" still gives 1990.
                    return DecadeOption(decade = rest.firstOrNull()?.toIntOrNull() ?: return null)
                }
                "availability" -> {
                    // Matches SourceMatch constants by value the same way the sort branch does,
                    // returning null when none fits.
                    return AvailabilityOption(
                        availability = SourceMatch.values().firstOrNull { v -> v.value == rest.firstOrNull() } ?: return null
                    )
                }
                "overridesources" -> OverrideSourcesOption(sources = rest.map { it.replace("%5F", "_") })
                else -> null
            }
        }
    }

}
