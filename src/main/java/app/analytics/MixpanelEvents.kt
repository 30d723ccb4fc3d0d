@file:JvmName("MixpanelEvents")

package app.analytics

import app.event.UiEvent
import app.util2.AppUtils.Companion.trackMixpanelEvent as send

/** Sends the event to Mixpanel (app.util2.AppUtils.trackMixpanelEvent as a top-level function). */
fun trackMixpanelEvent(event: UiEvent) = event.send()
