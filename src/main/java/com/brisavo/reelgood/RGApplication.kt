/*
 * Starts the app process and keeps it wired up: the init block publishes this instance to shared
 * holders, sets up image loading, a one-minute session refresh and two notification observers, and
 * onCreate then sets up analytics, Realm and the services. Process start and stop events flip
 * isForeground, which the periodic refresh reads, and tell every service. A region change that
 * comes in through the notification centre becomes a prompt, but only while a top-level
 * destination is showing. The coroutine scope lives until onTerminate cancels it.
 */
package com.brisavo.reelgood

import app.analytics.tracking.AnalyticsTracker
import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import coil.Coil
import coil.ImageLoaderBuilder
import coil.decode.SvgDecoder
import coil.util.CoilUtils
import com.brisavo.reelgood.impressions.ReelgoodImpressionTrackerManager
import app.core.RGKit as AppEnvironment
import app.dispatch.TabContainer as TopLevelDestination
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.handlers.CrashlyticsTree as AppLoggingTree
import app.event.UiEvent
import app.event.MixpanelTracker as MixpanelManager
import app.event.AdvertisingIdLoader
import mixpanel.MixpanelSetup
import app.browse.PushNotifications
import app.model.Locality as ChangeOrigin
import app.deeplink.RGRouter
import app.notification.NotificationCenter as IRGNotificationCenter
import okhttp3.OkHttpClient
import onboarding.OnboardingStatusProvider
import prompting.show
import prompts.Prompt
import reference.ApplicationHolder
import registry.TrackerRegistry
import session.SessionRefresher
import timber.log.Timber
import app.util2.AppUtils.Companion.trackMixpanelEvent

/**
 * Acts as its own coroutine scope, process lifecycle observer, notification observer and
 * onboarding status source, so other code can hand this one object to each of those roles.
 */
class RGApplication : Application(), CoroutineScope, LifecycleObserver,
        IRGNotificationCenter.Observer, OnboardingStatusProvider {

    companion object {
        /**
         * Assigned in the init block, so any read before the application object is built throws.
         */
        lateinit var instance: RGApplication
        /** The application context, once the application exists (null before). */
        @JvmField var appContext: android.content.Context? = null
    }

    /**
     * Delegates to scope below, so coroutines launched on the application run on the main
     * dispatcher under one SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings; only cancel() in
     * onTerminate ends them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Holds the one-minute refresh subscription. It is declared above init, so it already exists
     * when init adds to it.
     */
    @JvmField val compositeDisposable = CompositeDisposable()

    /** The same container, as the region sync keeps its request in it. */
    @JvmField val disposables: CompositeDisposable = compositeDisposable

    // Flag indicating if the app is currently in the foreground
    /** Whether the app is in the foreground; the push and deep-link handlers read it. */
    @JvmField
    var isForeground = true

    /**
     * Runs during construction, before onCreate, in declaration order after the fields above it.
     * Moving it higher would leave scope and compositeDisposable uninitialized here.
     */
    init {
        Timber.plant(AppLoggingTree())
        instance = this
        appContext = this

        // onCreate checks this value before it does any of its setup.
        AppEnvironment.context = this
        AppEnvironment.scope = this

        TrackerRegistry.register(AnalyticsTracker.INSTANCE)

        ApplicationHolder.reference = WeakReference(this)

        // Lazily built default image loader
        Coil.setDefaultImageLoader {
            // The loader is only built the first time it is needed, so the application captured
            // here is fully created by then.
            val application = this@RGApplication
            ImageLoaderBuilder(application)
                    .crossfade(100)
                    .okHttpClient {
                        // Gives the loader an HTTP client that caches on disk with Coil's default
                        // cache.
                        OkHttpClient.Builder()
                                .cache(CoilUtils.createDefaultCache(application))
                                .build()
                    }
                    .componentRegistry {
                        // Lets the loader decode SVG images as well as bitmaps.
                        add(SvgDecoder(application))
                    }
                    .build()
        }

        // Register observer to follow the lifecycle of the whole application process
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Ticks once a minute while the process lives. A tick refreshes the session only while
        // isForeground is true, and errors are logged.
        compositeDisposable.add(
                Observable.interval(1, TimeUnit.MINUTES)
                        .filter { AppEnvironment.context != null }
                        .subscribe({ if (isForeground) SessionRefresher.refresh() }, { Timber.e(it) })
        )

        IRGNotificationCenter.shared.addObserver(
            IRGNotificationCenter.NotificationType.USER_AUTH_DID_CHANGE_REGION,
            this
        )
        // Registered too, but onNotification acts only on region changes, so this id falls through
        // to the empty branch.
        IRGNotificationCenter.shared.addObserver(IRGNotificationCenter.NotificationType.USER_NAME_IS_EMPTY, this)
    }

    // region IRGNotificationObserver

    override fun onNotification(notification: IRGNotificationCenter.Notification) {
        when (notification.id) {
            IRGNotificationCenter.NotificationType.USER_AUTH_DID_CHANGE_REGION -> {
                // Waits 500 ms on the main thread before anything is read or shown.
                AppEnvironment.delayedExecutionOnMain(500L) {
                    // If the payload is not a map, or "old" or "new" is missing or not a String,
                    // the prompt is dropped without a word.
                    val payload = notification.payload as? Map<*, *> ?: return@delayedExecutionOnMain
                    val fromId = payload["old"] as? String ?: return@delayedExecutionOnMain
                    val toId = payload["new"] as? String ?: return@delayedExecutionOnMain

                    val currentDestination = RGRouter.instance.currentController()
                    // When the current controller is not a top-level destination, no prompt
                    // appears and the change is not queued for later.
                    if (currentDestination !is TopLevelDestination) return@delayedExecutionOnMain

                    Prompt.RegionChanged.show(fromId, toId, ChangeOrigin.externally, true)
                }
            }
            else -> {
            }
        }
    }

    // endregion

    // region lifecycle

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // From here the minute ticks skip their refresh until the next ON_START.
        isForeground = false
        UiEvent.CloseApp.trackMixpanelEvent()
        // Flushes the queued Mixpanel events; nothing is sent if the Mixpanel instance has not
        // been created yet.
        MixpanelManager.mixpanel?.flush()
        AppEnvironment.services.forEach { it.onAppBackgrounded() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isForeground = true
        UiEvent.OpenApp.trackMixpanelEvent()
        // Refreshes at once on return instead of waiting for the next minute tick.
        SessionRefresher.refresh()
        AppEnvironment.services.forEach { it.onAppForegrounded() }
    }

    // endregion

    override fun onCreate() {
        super.onCreate()

        // Normally non-null, because init set it. If it were null, everything up to the impression
        // trackers would be skipped.
        val context: Context? = AppEnvironment.context
        if (context != null) {
            // region setup mixpanel
            AppEnvironment.context?.let { mixpanelContext ->
                Observable.fromCallable(MixpanelSetup(mixpanelContext))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { MixpanelManager.mixpanel = it }
                        .let(AppEnvironment.disposables::add)
            }
            // The advertising id that the events carry as "aaid".
            Observable.fromCallable(AdvertisingIdLoader(context))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ MixpanelManager.advertisingId = it as String? }, { Timber.e(it) })
                    .let(AppEnvironment.disposables::add)
            // endregion

            // region Realm
            Realm.init(context)
            // At most five Realm versions stay active, queries may run on the UI thread, and the
            // migration callback changes nothing.
            RealmConfiguration.Builder()
                    .maxNumberOfActiveVersions(5)
                    .allowQueriesOnUiThread(true)
                    .migration { _, _, _ -> }
                    .build()
                    .let { Realm.setDefaultConfiguration(it) }
            // endregion

            // region Global RxJava error handler
            RxJavaPlugins.setErrorHandler { Timber.e(it) }
            // endregion

            // region services
            AppEnvironment.services.forEach { it.setup() }
            // Every service is set up first and only then started. combineLatest emits the list of
            // latest values once each start stream has emitted at least once.
            AppEnvironment.services.map { it.start(context) }
                    .let { Observable.combineLatest(it) { values -> values.toList() } }
                    .let {
                        AppEnvironment.disposables.add(
                                it.subscribe({ }, { error -> Timber.e(error) }, { })
                        )
                        // Other code gets the combined stream itself; the subscription above only
                        // logs its errors.
                        AppEnvironment.servicesState = it
                    }
            // endregion
        }

        // Runs whether or not the guarded setup above took place.
        ReelgoodImpressionTrackerManager.setupImpressionTrackers(this)
        // The push token, and with it the notification channels that the user's attributes read.
        PushNotifications.fetchToken()
    }

    /**
     * Returns false when there are no preferences or the flag was never stored.
     */
    override fun didCompleteOnboarding(): Boolean = AppEnvironment.getPreferences()?.getBoolean("RG_DID_COMPLETE_ONBOARDING", false) ?: false

    override fun onTerminate() {
        super.onTerminate()
        // Cancels the SupervisorJob, and with it every coroutine launched in this application's
        // scope.
        cancel()
    }
}
