/*
 * Waits half a second, then fetches the show on the IO scheduler and delivers its results on the
 * main thread to a shared result consumer. The subscription is kept in the tracking service's
 * request cache.
 */
package app.browse

import app.helpers.ObservableHelpers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarkAllEpisodesUnwatched(private val showId: String) {

    /** Runs invoke in scope: the coroutine SessionScopeLauncher launches. */
    fun launchIn(scope: kotlinx.coroutines.CoroutineScope) = scope.launch { invoke() }

    suspend fun invoke() {
        delay(500)
        ShowRepository
            .fetchShow(showId)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                ObservableHelpers.resultConsumer,
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
            ?.also { RGTrackingService.requestCache.add(it) }
    }
}
