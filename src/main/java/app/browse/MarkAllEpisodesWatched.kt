/*
 * Waits half a second, then fetches the show on the IO scheduler and passes its results on the
 * main thread to a BranchConsumer. That consumer is built from the show id, the given repository
 * and a fixed 7. The subscription goes into the tracking service's request cache.
 */
package app.browse

import app.binding.BranchConsumer
import app.browse.RGTrackingService as EpisodeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarkAllEpisodesWatched(
    private val showId: String,
    private val repository: EpisodeRepository
) {

    /** Runs invoke in scope: the coroutine RefreshLaunchAction launches. */
    fun launchIn(scope: kotlinx.coroutines.CoroutineScope) = scope.launch { invoke() }

    suspend fun invoke() {
        delay(500)
        ShowRepository
            .fetchShow(showId)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                BranchConsumer(showId, repository, 7),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
            ?.also { EpisodeRepository.requestCache.add(it) }
    }
}
