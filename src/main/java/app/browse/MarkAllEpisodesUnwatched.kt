package app.browse

import app.helpers.ObservableHelpers
import kotlinx.coroutines.delay

class MarkAllEpisodesUnwatched(private val showId: String) {

    suspend fun invoke() {
        delay(500)
        // If fetchShow returns null, the chain stops and nothing is added to requestCache.
        ShowRepository
            .fetchShow(showId)
            ?.M(io.reactivex.schedulers.Schedulers.b)
            ?.E(io.reactivex.android.schedulers.AndroidSchedulers.a())
            ?.K(
                ObservableHelpers.resultConsumer,
                io.reactivex.internal.functions.Functions.e,
                io.reactivex.internal.functions.Functions.c,
                io.reactivex.internal.functions.Functions.d
            )
            ?.also { EpisodeRepository.requestCache.a(it) }
    }
}
