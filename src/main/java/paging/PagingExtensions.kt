package paging

import app.browse.collection.MovieListing
import app.browse.collection.TrackedTvListModel
import app.browse.collection.TrackedTvMode
import app.filter.CollectionFilters
import app.filter.PagedCollection
import app.model.EmptyStateType
import io.reactivex.Observable

/** The collection's loading flag: true while a page is being fetched. */
fun PagedCollection.toFlowableLatest(): Observable<Boolean> = isLoading()

/** The collection's loaded flag: true once a page has arrived. */
fun PagedCollection.toFlowableWithBuffer(): Observable<Boolean> = hasMoreItems()

/**
 * The empty state of a collection: "No results! Adjust your filter settings." when the user set
 * filters beyond the collection's own; otherwise, for a tracked-TV list, its mode's message, and for a
 * Watch Next movie list, its own ("No to-see movies on your services!"...); else null.
 */
fun PagedCollection.toFiltersSet(): EmptyStateType? = when {
    this is CollectionFilters && filtersStore.value.orEmpty().any { (key, option) -> filtersByKey[key] != option } -> EmptyStateType.filtersSet
    this is TrackedTvListModel -> when (mode) {
        TrackedTvMode.watchNextEpisodes -> EmptyStateType.watchNextContinueWatching
        TrackedTvMode.comingSoonEpisodes -> EmptyStateType.watchNextComingSoon
        else -> EmptyStateType.watchNextAllTrackedTV
    }
    this is MovieListing -> when {
        toSee -> if (onSources) EmptyStateType.toSeeOnServicesMovies else EmptyStateType.toSeeNotOnServicesMovies
        else -> if (onSources) EmptyStateType.seenOnServicesMovies else EmptyStateType.seenNotOnServicesMovies
    }
    else -> null
}
