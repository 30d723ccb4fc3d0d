package app.filter2

import app.binding.Optional
import app.filter.FilterValue
import io.reactivex.functions.Function
import io.realm.RealmObject

/**
 * FilterViewModel2's mappers over a filter map (query-parameter key to FilterValue), typed for
 * Kotlin callers. The bodies are FilterValueMapper's kinds.
 */
object Mappers {
    /**
     * The changed realm object as the view model's model type. It is the same object, only
     * retyped: Nothing as result type lets it stand for any model type T.
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val asModel: Function<RealmObject, Nothing> =
        Function<RealmObject, Any> { it } as Function<RealmObject, Nothing>

    /** The "Filters" group label: imdb, rg, year and content kind, or "Filters" when none is set. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val groupSummary: Function<Map<String, FilterValue>, CharSequence> =
        FilterValueMapper.filterSummaryLabel as Function<Map<String, FilterValue>, CharSequence>

    /** True when availability is unset or onServices. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val isOnServices: Function<Map<String, FilterValue>, Boolean> =
        FilterValueMapper.availabilityNotOnServices as Function<Map<String, FilterValue>, Boolean>

    /** True when a sort other than the default one is set. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val isSortSet: Function<Map<String, FilterValue>, Boolean> =
        FilterValueMapper.sortNotDefault as Function<Map<String, FilterValue>, Boolean>

    /** The IMDb range on the 0..100 slider scale, or empty when unset. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val imdbRange: Function<Map<String, FilterValue>, Optional<Pair<Float, Float>>> =
        FilterValueMapper.imdbRangeValue as Function<Map<String, FilterValue>, Optional<Pair<Float, Float>>>

    /** The year range on the 1900..maxYear slider, or empty when unset (YearFilterMapper kind 2). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun yearRange(maxYear: Int): Function<Map<String, FilterValue>, Optional<Pair<Float, Float>>> =
        app.ui.YearFilterMapper(maxYear, 2) as Function<Map<String, FilterValue>, Optional<Pair<Float, Float>>>

    /** The view model's filter options from the realm object's offered filters (MappingFunction kind 3). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun options(viewModel: FilterViewModel2<*, *>): Function<Any, List<Option>> =
        app.deeplink.MappingFunction(viewModel, 3) as Function<Any, List<Option>>
}
