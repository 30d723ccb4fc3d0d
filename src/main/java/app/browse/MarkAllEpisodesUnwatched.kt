package app.browse

import app.helpers.ObservableHelpers
import kotlinx.coroutines.delay

class MarkAllEpisodesUnwatched(private val showId: String) {

    suspend fun invoke() {
        delay(500)
        // If fetchShow returns null, the chain stops and nothing is added to requestCache.
        ShowRepository
            .fetchShow(showId)
            ?.M(fd.a_2.b)
            ?.E(lc.a_2.a())
            ?.K(
                ObservableHelpers.resultConsumer,
                qc.a_2.e,
                qc.a_2.c,
                qc.a_2.d
            )
            ?.also { EpisodeRepository.requestCache.a(it) }
    }
}
