package app.filter2

import app.binding.Optional
import app.filter.FilterValue
import io.reactivex.functions.Function

/**
 * FilterViewModel2's selectors over a filter map, typed for Kotlin callers. The bodies are
 * FilterChangeMapper's kinds.
 */
object Selectors {
    /** True only when availability is notOnServices. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val isNotOnServices: Function<Map<String, FilterValue>, Boolean> =
        FilterChangeMapper.AVAILABILITY as Function<Map<String, FilterValue>, Boolean>

    /** True when no content kind is set or it is both. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val isBothKind: Function<Map<String, FilterValue>, Boolean> =
        FilterChangeMapper.CONTENT_KIND as Function<Map<String, FilterValue>, Boolean>

    /** The rating range, or empty for the full 0..100 range or no filter. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val rgRange: Function<Map<String, FilterValue>, Optional<Pair<Float, Float>>> =
        FilterChangeMapper.RATING_RANGE as Function<Map<String, FilterValue>, Optional<Pair<Float, Float>>>

    /** True when no availability filter is set (all services). */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val hasNoAvailabilityFilters: Function<Map<String, FilterValue>, Boolean> =
        app.details.ContentMapper.hasNoAvailabilityFilters as Function<Map<String, FilterValue>, Boolean>

    /** True when the content kind filter is movie. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val isMovieKind: Function<Map<String, FilterValue>, Boolean> =
        app.details.ContentMapper.isMovieKind as Function<Map<String, FilterValue>, Boolean>
}
