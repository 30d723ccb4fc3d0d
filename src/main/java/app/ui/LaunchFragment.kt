/*
 * Decides where the app goes at launch. It resolves an optional deep link from the "intent_uri"
 * argument, then subscribes to the settings, using either the call still in flight or the already
 * loaded value. Values feed a shared destination, errors go to ErrorHandlerCallback with the
 * deep-link action, and completion hands RecordLoader the destination and the action.
 */
package app.ui

import android.os.Bundle
import android.view.View
import app.core.RGKit
import app.deeplink.RGRouter
import app.deeplink.RGRouter2
import app.dispatch.ViewControllerFragment
import app.model.LaunchOption
import app.ui.actions.UiActionConsumer
import com.brisavo.reelgood.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import persistence.RecordLoader

class LaunchFragment() : ViewControllerFragment(R.layout.fragment_launch) {
    val compositeDisposable = CompositeDisposable()

    override fun onViewReady(view: View, savedInstanceState: Bundle, extras: Bundle?) {
        super.onViewReady(view, savedInstanceState, extras)

        val intentUri = arguments?.getString("intent_uri")
        // Null when the "intent_uri" argument is absent, so the callbacks receive no deep-link
        // action.
        val intentAction = intentUri?.let { RGRouter2.handleDeepLink(RGRouter.instance, it) }

        // Shared with the callbacks below: updated on each settings value, read on completion.
        val destination = Ref.ObjectRef<LaunchOption>()
        destination.element = LaunchOption.Default.INSTANCE

        // Reuses the running settings call, otherwise replays the completed settings.
        val settingsCall = RGKit.settingsCall ?: run {
            // Throws when no settings call is running and no settings have been loaded.
            val settings = RGKit.settings
                ?: throw Exception("Settings call has neither completed nor is it running. Please call `RGKit.setup()` before calling `RGKit.loadSettings`")
            // Loaded settings are still rejected if RGKit reports it is not set up.
            if (!RGKit.isSetUp) {
                throw Exception("Settings call has neither completed nor is it running. Please call `RGKit.setup()` before calling `RGKit.loadSettings`")
            }
            // just emits the one stored value and completes at once, so RecordLoader runs right
            // after the first value.
            Observable.just(settings)
        }

        val settingsSubscription = settingsCall.subscribe(
            UiActionConsumer(destination, 1),
            ErrorHandlerCallback(this, intentAction, 0),
            RecordLoader(this, destination, intentAction),
        )

        compositeDisposable.add(settingsSubscription)
    }

    override fun onDestroyView() {
        // clear disposes the settings subscription but leaves the container usable if the view is
        // created again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    companion object {
        const val SCREEN_ID = 0
    }
}
