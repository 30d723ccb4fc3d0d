/*
 * After a one-second pause, this dismisses the episode selector if it is still added, then posts a
 * Watch Next message that shows the unwatched count when the key resolves to a show, and a generic
 * message when it does not.
 */
package app.ui

import app.deeplink.AppRouter
import app.deeplink.showMessage
import app.content.Show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AddEpisodesToWatchNextCoroutine(private val f: ShowTrackingEpisodeSelectorFragment, private val pKey: String) {
    suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        if (f.isAdded) f.dismiss(null)
        val show = Show.fromKey(pKey, null, null)
        if (show != null) AppRouter.showMessage("${show.unwatchedCount.toString()} episodes added to Watch Next")
        if (show == null) AppRouter.showMessage("New episodes added to Watch Next")
    }
}
