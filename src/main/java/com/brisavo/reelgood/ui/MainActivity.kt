/*
 * Hosts the app's root screen and connects process-wide services to it. The activity starts a
 * LaunchFragment that carries any deep link and routes later deep links through RGRouter. Activity
 * results go either to a Google sign-in path (request code 420) or to the Facebook
 * CallbackManager, whose FacebookLoginCallback posts the token to the external-login endpoint. On
 * create it sets up Mixpanel, updates launch preferences and subscribes a combined cast-state
 * stream that reaches DispatchConsumer on the main thread. Both pause and destroy flush analytics
 * and impression trackers through disposeAll.
 */
package com.brisavo.reelgood.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.fragments.RemoteOverlayFragment

import app.actions.MediaActions
import app.event.MixpanelTracker
import app.event.UiEvent
import app.browse.AccountManager.INSTANCE as ApiClient
import app.browse.LoginSuccessCallback.INSTANCE as UnitResponseParser
import app.binding.AppUtils
import app.binding.DispatchConsumer
import app.cast.CastService
import app.core.RGKit
import app.deeplink.RGRouter
import app.browse.buildUrl
import app.filter2.FilterValueMapper.collectMediaDetails as DeviceListMapper
import events.EventReporter
import impression.ImpressionTracker
import impression.ImpressionTrackerManager
import app.ui.LaunchFragment
import login.LoginCompleteAction
import app.casting.ValueMapper
import app.fragments.FragmentRouter
import app.fragments.SingleFragmentActivity
import app.catalog.SingleVariant as ApiVersion
import app.avatar.CaseMapper.Companion.OVERLAY_ITEM as RemoteStateMapper
import app.network.body.RequestBody
import app.dispatch.ViewController
import util.Converters
import java.util.Date

class MainActivity : SingleFragmentActivity(R.layout.activity_main) {
    // Routes Facebook login results to FacebookLoginCallback
    val callbackManager: CallbackManager = CallbackManager.Factory.create().also { manager ->
        val loginManager = LoginManager.getInstance()
        val callback = FacebookLoginCallback()
        // Registration runs while the property is initialized, so each MainActivity instance
        // registers its own callback with the LoginManager before onCreate. Results reach the
        // callback only when onActivityResult forwards them through this manager.
        loginManager.registerCallback(manager, callback)
    }

    override fun createRootFragment(): ViewController {
        val bundle = Bundle()
        val deeplinkUri = intent.data
        // When the launch intent has no URI, the bundle stays empty and LaunchFragment receives no
        // intent_uri key.
        deeplinkUri?.let {
            bundle.putString("intent_uri", it.toString())
        }
        return LaunchFragment().also { it.arguments = bundle }
    }

    fun disposeAll() {
        // mixpanel stays null until onCreate finds a context, and in that case nothing is flushed
        // here.
        MixpanelTracker.mixpanel?.flush()

        val trackerManager = ImpressionTrackerManager.getInstance()
        var trackers = emptyList<impression.ImpressionTracker2>()
        // The trackers are copied while the read lock is held and flushed afterwards, so each
        // controller.flush(null) runs without the lock. Trackers added after the copy are not
        // flushed in this pass.
        trackerManager.lock.withReadLock { trackers = trackerManager.trackers.values.toList() }
        for (tracker in trackers) {
            tracker.controller.flush(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 420) {
            // Google sign-in result
            val result: GoogleSignInResult = if (data == null) {
                // A missing result Intent becomes a result with no account and the
                // RESULT_INTERNAL_ERROR status.
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val status = data.getParcelableExtra<Status>("googleSignInStatus")
                val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // Success depends only on the account extra being present. The status extra is
                // used only to describe a failure, with RESULT_INTERNAL_ERROR when it is absent.
                if (signInAccount == null) {
                    GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
                }
            }
            val resultAccount = result.signInAccount
            // Wrapping the result in a Task lets getResult either return the account or throw the
            // status converted by Converters.toException, which the catch below handles.
            val task: Task<GoogleSignInAccount> = if (result.status.isSuccess && resultAccount != null) {
                Tasks.forResult(resultAccount)
            } else {
                Tasks.forException(Converters.toException(result.status))
            }
            try {
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    // Nothing is sent when account.idToken is null.
                    account.idToken?.let(MediaActions.INSTANCE::signInWithGoogle)
                }
            } catch (e: ApiException) {
                // A failed sign-in is passed to Timber.e and not rethrown, so the activity keeps
                // running.
                timber.log.Timber.e(e)
            }
        } else {
            // Any other request code goes to the Facebook CallbackManager.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        // The superclass receives every result, including request code 420, after the branch above
        // has handled it.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Only the first RemoteOverlayFragment is checked. If its overlay is visible, the press
        // calls updateOverlay and returns early, which consumes it. If there is no such fragment
        // or its overlay is hidden, default back handling runs.
        supportFragmentManager.fragments
            .filterIsInstance<RemoteOverlayFragment>()
            .firstOrNull()
            ?.takeIf { it.overlayVisible }
            ?.also {
                it.updateOverlay()
                return
            }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create or reuse the Mixpanel instance for this token and application context
        val context = RGKit.context
        if (context != null) {
            val mixpanel: MixpanelAPI? = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN")
            MixpanelTracker.mixpanel = mixpanel
        }

        RGKit.getPreferences()?.let {
            // Example: a stored count of 0 records the first-launch date and stores 1, while a
            // stored count of 4 stores 5 and leaves the date unchanged. Preferences are fetched
            // again for each write, and nothing is written when getPreferences returns null.
            val launchCount = it.getInt("RG_LAUNCH_APPLICATION_COUNT", 0)
            if (launchCount == 0) {
                RGKit.getPreferences()?.let { pref ->
                    AppUtils.putPreference(pref, Converters.formatDate(Date()), "RG_FIRST_LAUNCH_DATE")
                }
            }
            RGKit.getPreferences()?.let { pref ->
                AppUtils.putPreference(pref, launchCount + 1, "RG_LAUNCH_APPLICATION_COUNT")
            }
        }

        // These calls run after the Mixpanel assignment above, and they also run when
        // RGKit.context was null.
        MixpanelTracker.identify()
        EventReporter.checkAndSendEvent(UiEvent.LaunchApp)

        // A completed source selection also marks region selection complete. A false or missing
        // flag leaves the region flag untouched.
        if (RGKit.getPreferences()?.getBoolean("RG_DID_COMPLETE_SOURCE_SELECTION", false) == true) {
            RGKit.getPreferences()?.let {
                AppUtils.putPreference(it, true, "RG_DID_COMPLETE_REGION_SELECTION")
            }
        }

        val discoveredDevices = io.reactivex.internal.operators.observable.ObservableMap(CastService.discoveredDevices.devices, DeviceListMapper)
        val activeCount = io.reactivex.internal.operators.observable.ObservableMap(CastService.activeCount, ValueMapper.COUNT_POSITIVE).distinctUntilChanged()
        val manualSetting = CastService.manualSetting.distinctUntilChanged()
        val remoteSetting = CastService.remoteSetting.distinctUntilChanged()
        // The three inputs emit only when their value changes. combineLatest waits until each
        // input has emitted once, then re-emits a triple on any change. The outer combineLatest
        // joins that triple with the mapped device list and the nicknames.
        val castConnectionState =
            io.reactivex.rxkotlin.Observables.combineLatest(activeCount, manualSetting, remoteSetting)
        val castState =
            io.reactivex.rxkotlin.Observables.combineLatest(discoveredDevices, castConnectionState, CastService.nicknames)

        // RemoteStateMapper maps the combined state, and the result is delivered on the main
        // thread to DispatchConsumer with the argument 2. Errors go to Functions.ON_ERROR_MISSING.
        io.reactivex.internal.operators.observable.ObservableMap(castState, RemoteStateMapper)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                DispatchConsumer(this, 2),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
            .also {
                // The subscription is kept in dispatcher and stays active until that container
                // disposes it.
                dispatcher.add(it)
            }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without data does nothing beyond the superclass call.
        val uri = intent?.data
        if (uri != null) {
            val dismissCallback = RGRouter.instance.resolveDeepLink(uri.toString())
            // If LaunchFragment is not the current fragment, the resolved callback runs
            // immediately. Otherwise it is stored in RGRouter.dismissCallback for later use. A
            // null result does nothing in the first case and clears the stored callback in the
            // second.
            if (FragmentRouter.instance?.host?.findFragment() !is LaunchFragment) {
                dismissCallback?.invoke()
            } else {
                RGRouter.dismissCallback = dismissCallback
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // disposeAll runs on both pause and destroy, so a destroy normally flushes again after the
        // flush on pause.
        disposeAll()
    }

    override fun onPause() {
        super.onPause()
        disposeAll()
    }

    class FacebookLoginCallback : FacebookCallback<LoginResult> {
        /**
         * Handle a successful login
         */
        override fun onSuccess(loginResult: LoginResult) {
            val fbAccessToken = loginResult.accessToken.token
            val sources = ApiClient.buildSourceParams()
            // The body holds the Facebook token under access_token, plus the result of
            // buildSourceParams under sources. LoginCompleteAction runs only when the request
            // completes.
            ApiClient.request(
                ApiClient.buildUrl("account/externallogin/facebook", apiVersion = ApiVersion.v3),
                RequestBody.JsonBody(
                    mapOf(
                        "access_token" to fbAccessToken,
                        "sources" to sources
                    )
                ),
                responseParser = UnitResponseParser
            )
                .doOnComplete(
                    LoginCompleteAction,
                )
                .subscribe().also {
                    // The subscription is stored in MediaActions.disposables, so its lifetime is
                    // tied to that container and not to this callback.
                    MediaActions.disposables.add(it)
                }
        }

        override fun onCancel() {
            timber.log.Timber.d("FB Auth cancelled")
        }

        override fun onError(exception: FacebookException) {
            timber.log.Timber.e(exception)
            throw IllegalStateException(exception.toString())
        }
    }
}
