/*
 * Waits one second, then launches resolveNextEpisode on the main dispatcher in the app scope;
 * nothing runs when that scope is null.
 */
package app.browse

import app.core.RGKit as AppKit
import app.browse.RGTrackingService as EpisodeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarkLastEpisodeUnseen(private val showId: String) {

    suspend fun invoke() {
        delay(1000)
        AppKit.scope?.launch(Dispatchers.Main) {
            EpisodeRepository.resolveNextEpisode(showId)
        }
    }
}
