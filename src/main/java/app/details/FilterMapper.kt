package app.details

import app.filter.ContentKind
import app.filter.FilterValue
import app.filter.CollectionCardSource
import app.filter.SortOrder
import io.reactivex.functions.Function

/**
 * FilterViewModel2's mappers over a filter map (query-parameter key to FilterValue), typed for
 * Kotlin callers.
 */
object FilterMapper {
    /** The visible genres (Genre is a CollectionCardSource) as the genre row's cards. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val genreTitles: Function<Any, List<CollectionCardSource>> =
        Function { genres -> (genres as Collection<CollectionCardSource>).toList() }

    /** The sort dropdown's closed title: the set sort's title, or "Sort" for the default sort. */
    @JvmField
    val sortTitle: Function<Map<String, FilterValue>, String> = Function { filters ->
        val sort = filters["sort"] as? FilterValue.SortFilter
        if (sort != null && sort.sort.key != SortOrder.DEFAULT.key) sort.sort.title else "Sort"
    }

    /** True when the content kind is set to shows. */
    @JvmField
    val isShowKind: Function<Map<String, FilterValue>, Boolean> = Function { filters ->
        (filters["contentKind"] as? FilterValue.ContentKindFilter)?.kind == ContentKind.show
    }

    /**
     * The services the Sources option shows as chosen: the override sources when that filter is
     * set, else the user's own services.
     */
    @JvmField
    val sourceOptions: Function<Pair<Map<String, FilterValue>, List<String>>, List<String>> =
        Function { (filters, userSources) ->
            (filters["overrideSources"] as? FilterValue.OverrideSourcesFilter)?.sources ?: userSources
        }

    /** True when the filter map holds any filter. */
    @JvmField
    val hasEntries: Function<Any, Boolean> = Function { filters -> (filters as Map<*, *>).isNotEmpty() }
}
