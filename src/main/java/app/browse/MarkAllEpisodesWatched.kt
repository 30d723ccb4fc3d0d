package app.browse

import app.binding.BranchConsumer
import kotlinx.coroutines.delay

class MarkAllEpisodesWatched(
    private val showId: String,
    private val repository: EpisodeRepository
) {

    suspend fun invoke() {
        delay(500)
        // Same chain as MarkAllEpisodesUnwatched, but results go to BranchConsumer; a null
        // fetchShow result skips subscribing and caching.
        ShowRepository
            .fetchShow(showId)
            ?.M(io.reactivex.schedulers.Schedulers.b)
            ?.E(io.reactivex.android.schedulers.AndroidSchedulers.a())
            ?.K(
                BranchConsumer(showId, repository, 7),
                io.reactivex.internal.functions.Functions.e,
                io.reactivex.internal.functions.Functions.c,
                io.reactivex.internal.functions.Functions.d
            )
            ?.also { EpisodeRepository.requestCache.a(it) }
    }
}
