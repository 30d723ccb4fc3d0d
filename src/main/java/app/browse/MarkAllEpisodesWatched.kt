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
            ?.M(fd.a_2.b)
            ?.E(lc.a_2.a())
            ?.K(
                BranchConsumer(showId, repository, 7),
                qc.a_2.e,
                qc.a_2.c,
                qc.a_2.d
            )
            ?.also { EpisodeRepository.requestCache.a(it) }
    }
}
