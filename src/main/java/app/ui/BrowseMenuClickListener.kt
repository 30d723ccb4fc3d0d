package app.ui

import android.view.View
import app.analytics.tracking.AnalyticsTracker
import app.deeplink.RGRouter
import app.event.EntrySource

/**
 * The group-swipe icon of a browse collection: enters Search Party from the browse button, as the
 * browse banner's "Try Search Party" does from the banner.
 */
object BrowseMenuClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.logEntry(RGRouter.FullScreenPresenter.INSTANCE, EntrySource.browseButton, null, 2)
    }
}
