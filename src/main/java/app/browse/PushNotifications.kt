/*
 * Manages the FCM device token and notification channels, and talks to the backend's
 * device-notification endpoints. The token lives in a BehaviorRelay seeded from preferences;
 * fetchToken feeds it, and the init subscription hands each new value to the settings writer.
 * registerDevice and unregisterDevice read the relay's current value and post it as a form body.
 * The ApiClient2 members delegate to ApiHelpers using this object's own OkHttp client and
 * CompositeDisposable.
 */
package app.browse

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.catalog.SingleVariant as ApiVersion
import app.catalog.ProviderPackages as UserSession
import app.binding.AppUtils as AppInfo
import app.binding.Dispatcher
import app.binding.Optional
import app.browse.collection.SettingWriter
import app.core.RGKit as AppKit
import app.binding.LoggingConsumer
import app.network.body.RequestBody
import com.google.firebase.messaging.FirebaseMessaging

object PushNotifications : ApiClient2 {

    /**
     * Set in init only when a context exists; while it is null, createChannel creates nothing.
     */
    var notificationManager: NotificationManager? = null
    /**
     * The seed may be an Optional wrapping null when no token was stored; registration returns
     * null until fetchToken supplies one.
     */
    @JvmField var deviceToken: com.jakewharton.rxrelay2.BehaviorRelay<Optional<String?>> = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(
        Optional(
            AppKit.getPreferences()?.getString("RG_NOTIFICATION_DEVICE_TOKEN", null)
        )
    )
    private val httpClient = okhttp3.OkHttpClient()
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /** The same composite, as the notification-settings writes keep their requests in it. */
    @JvmField
    val disposables: io.reactivex.disposables.CompositeDisposable = compositeDisposable
    /**
     * Computed once when the object initializes; subscribers see system setting changes only after
     * refreshNotificationsEnabled.
     */
    @JvmField
    val notificationsEnabled: com.jakewharton.rxrelay2.BehaviorRelay<Boolean> = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(
        areNotificationsEnabled()
    )

    init {
        // BehaviorRelay replays its current value, so the seeded token reaches deviceTokenWriter
        // on subscription; distinctUntilChanged compares keys from UNWRAP_OPTIONAL, so an equal
        // token accepted again is not written twice.
        deviceToken
            .distinctUntilChanged(Dispatcher.UNWRAP_OPTIONAL)
            .subscribe(SettingWriter.deviceTokenWriter, LoggingConsumer.CASE_9, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .also {
                // Kept in the same composite that getCache returns, alongside request
                // subscriptions.
                compositeDisposable.add(it)
            }

        // Without a context, neither the manager nor any of the four channels is created.
        AppKit.context?.let { ctx ->
            notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel("com.brisavo.reelgood.movies", "Showcase Movies", "To See Movies Available")
            createChannel("com.brisavo.reelgood.episodes", "Showcase Episodes", "New Episodes Available On Services")
            createChannel("com.brisavo.reelgood.shows", "Showcase Shows", "Shows Available")
            createChannel("com.brisavo.reelgood.alerts", "Showcase Alerts", "Personalized Notifications")
        }
    }

    /**
     * Returns false when there is no context.
     */
    fun areNotificationsEnabled(): Boolean =
        AppKit.context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false

    // Registers the stored FCM token with the backend
    fun registerDevice(): io.reactivex.Observable<Any>? {
        // Returns null rather than an Observable when logged out, when no token is held, or when
        // notifications are disabled; callers must handle null.
        if (!UserSession.isLoggedIn()) {
            return null
        }
        // Covers both an absent relay value and an Optional holding null.
        val token = deviceToken.value?.value ?: return null
        if (!areNotificationsEnabled()) {
            return null
        }
        val url = buildUrl("user/devices/notifications/register/fcm", apiVersion = ApiVersion.v3)
        // app_version keeps the text before the first "-", e.g. "5.1.0-debug" becomes "5.1.0".
        return post(
            url,
            RequestBody.FormBody(
                mapOf(
                    "device_token" to token,
                    "device_family" to "Android",
                    // Version name without its "-" suffix
                    "app_version" to (AppInfo.versionName().split("-").firstOrNull() ?: "")
                )
            )
        )
    }

    /**
     * Unlike registerDevice, this does not check whether notifications are enabled, so a token can
     * still be unregistered after they are turned off.
     */
    fun unregisterDevice(): io.reactivex.Observable<Any>? {
        if (!UserSession.isLoggedIn()) {
            return null
        }
        val token = deviceToken.value?.value ?: return null
        val url = buildUrl("user/devices/notifications/unregister/fcm", apiVersion = ApiVersion.v3)
        return post(
            url,
            RequestBody.FormBody(
                mapOf(
                    "device_token" to token,
                    "device_family" to "Android",
                    "app_version" to (AppInfo.versionName().split("-").firstOrNull() ?: "")
                )
            )
        )
    }

    fun fetchToken() {
        // Only success is handled; on failure the relay keeps its previous token.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { deviceToken.accept(Optional(it)) }
    }

    fun createChannel(channelId: String, channelName: String, channelDescription: String) {
        // Below Android O channels do not exist, so this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(channelId, channelName, importance)
            mChannel.description = channelDescription
            mChannel.enableLights(true)
            mChannel.lightColor = Color.GREEN
            mChannel.enableVibration(true)
            // Durations in milliseconds, alternating between off and on, starting with off.
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            // For an id that already exists, Android updates only the name and description, so the
            // light and vibration settings stay as first created.
            notificationManager?.createNotificationChannel(mChannel)
        }

    }

    /**
     * Alias of registerDevice, with the same null cases.
     */
    fun registerFcmToken(): io.reactivex.Observable<Any>? = registerDevice()

    fun unregisterFcmToken(): io.reactivex.Observable<Any>? = unregisterDevice()

    override fun getClient(): okhttp3.OkHttpClient = httpClient

    override fun getCache(): io.reactivex.disposables.CompositeDisposable = compositeDisposable

    /**
     * These overrides pass this object to ApiHelpers, which builds headers, parameters and URLs
     * from its client and cache.
     */
    override fun getIgnoreCache(): Boolean = ApiClient2.ApiHelpers.getIgnoreCache(this)

    override fun defaultHeaders(): List<app.network.body.ServiceHeader> = ApiClient2.ApiHelpers.buildDefaultHeaders(this)

    override fun defaultParameters(): List<app.network.body.ServiceParameter>? = ApiClient2.ApiHelpers.defaultParameters(this)

    override fun externalUrl(domain: String, subdomain: String?, path: String?, port: Int?,
            parameters: List<app.network.body.ServiceParameter>, disallowedCharacterSet: Map<String, String>,
            skipDefaultParameters: Boolean): String =
        ApiClient2.ApiHelpers.buildExternalUrl(this, domain, subdomain, path, port, parameters, disallowedCharacterSet,
            skipDefaultParameters)

    override fun buildUrl(endpoint: String?, parameters: Map<String, Any?>, filters: List<app.filter.FilterOption2>,
            filtersNew: List<app.filter.FilterValue>, apiEndpoint: app.catalog.SingleVariant): String =
        ApiClient2.ApiHelpers.buildQueryParams(this, endpoint, parameters, filters, filtersNew, apiEndpoint)

    /**
     * Pushes the current system state to subscribers of notificationsEnabled.
     */
    fun refreshNotificationsEnabled() {
        notificationsEnabled.accept(areNotificationsEnabled())
    }
}
