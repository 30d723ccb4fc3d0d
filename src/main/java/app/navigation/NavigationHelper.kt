package app.navigation

import app.deeplink.RGRouter
import app.deeplink.RGRouter2
import app.event.ClickGoRegionSelector
import com.brisavo.reelgood.R
import com.brisavo.reelgood.RGApplication

/**
 * Opens the TV help of a topic from the device pickers and the remote overlay (presenter is the
 * listing presenter marker): how to connect a TV shows the connection hint in a text sheet; a TV
 * that is not listed opens the feedback screen ("Don't see your TV? Let us know").
 */
object NavigationHelper {
    @JvmStatic
    fun navigate(presenter: RGRouter.ListingPresenter, topic: ClickGoRegionSelector) {
        when (topic) {
            ClickGoRegionSelector.howToConnect -> RGRouter2.showAlert(
                RGRouter.INSTANCE,
                "How to Connect a TV",
                RGApplication.instance?.resources?.getString(R.string.play_on_no_devices_found_subtitle) ?: "",
                null
            )
            ClickGoRegionSelector.notListed -> RGRouter2.presentFeedback(RGRouter.INSTANCE)
        }
    }
}
