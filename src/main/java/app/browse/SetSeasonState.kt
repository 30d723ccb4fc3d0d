/*
 * Half a second after invoke, launches work on the main dispatcher in the app scope. That work
 * asks the tracking service for the show's next episode and refreshes the named season's watched
 * status inside a Realm call. It then refetches the show through ShowApi only when the season is
 * fully watched.
 */
package app.browse

import app.core.RGKit as AppKit
import app.browse.RGTrackingService as EpisodeRepository
import app.content.Season
import app.content.Show
import realmaccess.RealmProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetSeasonState(
    private val showId: String,
    private val watched: Boolean,
    private val partial: Boolean,
    private val seasonName: String
) {

    /** Runs invoke in scope: the coroutine RefreshListingAction launches. */
    fun launchIn(scope: kotlinx.coroutines.CoroutineScope) = scope.launch { invoke() }

    suspend fun invoke() {
        delay(500)
        AppKit.scope?.launch(Dispatchers.Main) {
            EpisodeRepository.fetchNextEpisode(showId)

            RealmProvider.instance.executeOnRealm { realm ->
                Season
                    .find(seasonName, null, realm)
                    ?.apply {
                        refreshWatchedStatus()
                        Show
                            .find(showId, null, realm)
                            ?.let { it.unwatchedCount = it.countUnavailableEpisodes() }
                    }
            }

            // Partial or unwatched changes skip the refetch.
            if (watched && !partial) {
                ShowApi.INSTANCE.fetchShow(showId)
            }
        }
    }
}
