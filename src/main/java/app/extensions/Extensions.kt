@file:JvmName("Extensions")

package app.extensions

import app.event.UiEvent
import app.util2.AppUtils.Companion.trackMixpanelEvent as send
import com.jakewharton.rxrelay2.BehaviorRelay

/** Sends the event to Mixpanel, as the screens write it: UiEvent.ClearSearch.log(). */
fun UiEvent.log() = send()

/** Empties a list relay: its subscribers get an empty list. */
fun <T> BehaviorRelay<ArrayList<T>>.reset() = accept(ArrayList())
