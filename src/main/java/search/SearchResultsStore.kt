package search

import app.avatar.StateMapper2
import app.browse.ApiService
import io.reactivex.Observable
import logging.ErrorReporter

/**
 * The search screen's results: the titles and people found for the last query. They are
 * ApiService's caches, which the search response fills.
 */
object SearchResultsStore {
    @JvmStatic
    val mediaResults get() = ApiService.mediaCache

    @JvmStatic
    val peopleResults get() = ApiService.listCache

    /** Sends the search for query; an empty query sends nothing. */
    @JvmStatic
    fun search(query: String) {
        val request = StateMapper2.SEARCH_RESULTS.apply(query) as Observable<*>
        ApiService.cache.add(request.subscribe({ }, { ErrorReporter.report(it) }))
    }
}
