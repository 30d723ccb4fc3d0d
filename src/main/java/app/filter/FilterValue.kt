/*
 * Holds the value chosen for one filter: each subclass carries that filter's payload (id or string
 * lists, a range, or a single choice), and key names the filter it belongs to.
 */
package app.filter

sealed class FilterValue {
  data class GenresFilter(@JvmField val genres: List<Int>) : FilterValue()
  /**
   * YearFilter, ImdbFilter and RgFilter hold a start and end, with ImdbFilter's bounds as Doubles.
   */
  data class YearFilter(@JvmField val start: Int, @JvmField val end: Int) : FilterValue()
  data class ImdbFilter(@JvmField val start: Double, @JvmField val end: Double) : FilterValue()
  data class RgFilter(@JvmField val start: Int, @JvmField val end: Int) : FilterValue()
  data class TagsFilter(@JvmField val tags: List<String>) : FilterValue()
  data class DecadeFilter(@JvmField val decade: Int) : FilterValue()
  data class ContentKindFilter(@JvmField val kind: ContentKind) : FilterValue()
  data class SortFilter(@JvmField val sort: SortOrder) : FilterValue()
  data class AvailabilityFilter(@JvmField val availability: Availability) : FilterValue()
  data class OverrideSourcesFilter(@JvmField val sources: List<String>) : FilterValue()

  /**
   * Each subclass maps to a fixed string, e.g. YearFilter(1990, 1999).key is "year"; a new
   * subclass needs a branch here before it compiles.
   */
  val key: String
    get() = when (this) {
      is SortFilter -> "sort"
      is GenresFilter -> "genres"
      is YearFilter -> "year"
      is ImdbFilter -> "imdb"
      is RgFilter -> "rg"
      is TagsFilter -> "tags"
      is DecadeFilter -> "decade"
      is ContentKindFilter -> "contentKind"
      is AvailabilityFilter -> "availability"
      is OverrideSourcesFilter -> "overrideSources"
    }
}
