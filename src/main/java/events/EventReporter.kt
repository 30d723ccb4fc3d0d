package events

import app.event.UiEvent
import app.util2.AppUtils.Companion.trackMixpanelEvent

object EventReporter {
    /** Sends the event to Mixpanel (which drops it while tracking is opted out). */
    @JvmStatic
    fun checkAndSendEvent(event: UiEvent) {
        event.trackMixpanelEvent()
    }
}
