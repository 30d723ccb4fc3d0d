package paging

import app.filter.CollectionFilters
import app.filter.PagedCollection
import app.model.EmptyStateType
import io.reactivex.Observable

/** The collection's loading flag: true while a page is being fetched. */
fun PagedCollection.toFlowableLatest(): Observable<Boolean> = isLoading()

/** The collection's loaded flag: true once a page has arrived. */
fun PagedCollection.toFlowableWithBuffer(): Observable<Boolean> = hasMoreItems()

/**
 * The empty state of a collection whose filters are set ("No results! Adjust your filter
 * settings."); null when no filter is set.
 */
fun PagedCollection.toFiltersSet(): EmptyStateType? =
    if (this is CollectionFilters && filtersByKey.isNotEmpty()) EmptyStateType.filtersSet else null
