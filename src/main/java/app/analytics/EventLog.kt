@file:JvmName("EventLog")

package app.analytics

import app.event.UiEvent
import app.util2.AppUtils.Companion.trackMixpanelEvent as send

/** Sends the event to Mixpanel, as the screens write it: UiEvent.Skip.log(). */
fun UiEvent.log() = send()
