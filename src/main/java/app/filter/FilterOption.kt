/*
 * Lists the filters that can be offered as ten options, three of which carry the choices to show,
 * and maps each option to its QueryParam through toFilterKey or the filterKey property.
 */
package app.filter

sealed class FilterOption {
  object GenresOption : FilterOption()
  object YearOption : FilterOption()
  object ImdbOption : FilterOption()
  object RgOption : FilterOption()
  object TagsOption : FilterOption()
  object DecadeOption : FilterOption()
  data class ContentKindOption(@JvmField val options: List<ContentKind>) : FilterOption()
  data class SortOption(@JvmField val options: List<SortOrder>) : FilterOption()
  data class AvailabilityOption(@JvmField val options: List<Availability>) : FilterOption()
  object OverrideSourcesOption : FilterOption()

  fun toFilterKey(): QueryParam {
    /**
     * The when has no else branch, so adding a subclass fails to compile until it is given a key
     * here.
     */
    return when (this) {
      is SortOption -> QueryParam.sort
      GenresOption -> QueryParam.genres
      YearOption -> QueryParam.year
      ImdbOption -> QueryParam.imdb
      RgOption -> QueryParam.rg
      TagsOption -> QueryParam.tags
      DecadeOption -> QueryParam.decade
      is ContentKindOption -> QueryParam.contentKind
      is AvailabilityOption -> QueryParam.availability
      OverrideSourcesOption -> QueryParam.overrideSources
    }
  }

  val filterKey: QueryParam
    get() = toFilterKey()
}
