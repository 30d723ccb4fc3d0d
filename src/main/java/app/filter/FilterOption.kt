package app.filter

sealed class FilterOption {
  object GenresOption : FilterOption()
  object YearOption : FilterOption()
  object ImdbOption : FilterOption()
  object RgOption : FilterOption()
  object TagsOption : FilterOption()
  object DecadeOption : FilterOption()
  data class contentKind(val options: List<ContentKind>) : FilterOption()
  data class sort(val options: List<SortOrder>) : FilterOption()
  data class availability(val options: List<Availability>) : FilterOption()
  object OverrideSourcesOption : FilterOption()

  /**
   * This when is exhaustive over the sealed class, so a new option will not compile until it is
   * mapped to a QueryParam.
   */
  fun toFilterKey(): QueryParam {
    return when (this) {
      is sort -> QueryParam.sort
      GenresOption -> QueryParam.genres
      YearOption -> QueryParam.year
      ImdbOption -> QueryParam.imdb
      RgOption -> QueryParam.rg
      TagsOption -> QueryParam.tags
      DecadeOption -> QueryParam.decade
      is contentKind -> QueryParam.contentKind
      is availability -> QueryParam.availability
      OverrideSourcesOption -> QueryParam.overrideSources
    }
  }
}
