package app.filter

sealed class FilterValue {
  data class genres(val genres: List<Int>) : FilterValue()
  data class year(val start: Int, val end: Int) : FilterValue()
  data class imdb(val start: Double, val end: Double) : FilterValue()
  data class rg(val start: Int, val end: Int) : FilterValue()
  data class tags(val tags: List<String>) : FilterValue()
  data class decade(val decade: Int) : FilterValue()
  data class contentKind(val kind: ContentKind) : FilterValue()
  data class sort(val sort: SortOrder) : FilterValue()
  data class availability(val availability: Availability) : FilterValue()
  data class overrideSources(val sources: List<String>) : FilterValue()

  /**
   * Each subclass yields one fixed key whatever its payload, so two values of the same kind share
   * a key.
   */
  val key: String
    get() = when (this) {
      is sort -> "sort"
      is genres -> "genres"
      is year -> "year"
      is imdb -> "imdb"
      is rg -> "rg"
      is tags -> "tags"
      is decade -> "decade"
      is contentKind -> "contentKind"
      is availability -> "availability"
      is overrideSources -> "overrideSources"
    }
}
