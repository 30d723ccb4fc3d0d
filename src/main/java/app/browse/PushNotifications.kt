package app.browse

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.api.ApiVersion
import app.api.UserSession
import app.binding.AppInfo
import app.binding.Dispatcher
import app.binding.Optional
import app.browse.collection.SettingWriter
import app.core.RGKit as AppKit
import app.helpers.ObservableHelpers
import app.network.body.RequestBody
import app.push.PushListeners
import com.google.firebase.messaging.FirebaseMessaging

object PushNotifications : ApiClient2 {

    var notificationManager: NotificationManager? = null
    /**
     * Seeded once from the token saved in preferences; wraps null when none is saved or
     * preferences are unavailable.
     */
    var deviceToken: com.jakewharton.rxrelay2.BehaviorRelay<Optional<String?>> = com.jakewharton.rxrelay2.BehaviorRelay.T(
        Optional(
            AppKit.getPreferences()?.getString("RG_NOTIFICATION_DEVICE_TOKEN", null)
        )
    )
    override val client = okhttp3.OkHttpClient()
    override val disposables = io.reactivex.disposables.CompositeDisposable()
    val notificationsEnabled: com.jakewharton.rxrelay2.BehaviorRelay<Boolean> = com.jakewharton.rxrelay2.BehaviorRelay.T(
        areNotificationsEnabled()
    )

    /**
     * The token subscription is kept in disposables; the channels are then created only if a
     * context exists.
     */
    init {
        deviceToken
            .t(Dispatcher.tokenMapper)
            .K(SettingWriter.watchNextSettingWriter, ObservableHelpers.errorConsumer, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
            .also {
                disposables.a(it)
            }

        // Without a context, notificationManager stays null and createChannel creates nothing.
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
        // Sends nothing and returns null when logged out, when no token is stored, or when
        // notifications are disabled.
        if (!UserSession.isLoggedIn()) {
            return null
        }
        val token = deviceToken.U()?.value ?: return null
        if (!areNotificationsEnabled()) {
            return null
        }
        val url = buildUrl("user/devices/notifications/register/fcm", apiVersion = ApiVersion.v3)
        return post(
            url,
            RequestBody.Fields(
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
     * Unlike registerDevice, this does not check whether notifications are enabled, so a device
     * can be unregistered after they are turned off.
     */
    fun unregisterDevice(): io.reactivex.Observable<Any>? {
        if (!UserSession.isLoggedIn()) {
            return null
        }
        val token = deviceToken.U()?.value ?: return null
        val url = buildUrl("user/devices/notifications/unregister/fcm", apiVersion = ApiVersion.v3)
        return post(
            url,
            RequestBody.Fields(
                mapOf(
                    "device_token" to token,
                    "device_family" to "Android",
                    "app_version" to (AppInfo.versionName().split("-").firstOrNull() ?: "")
                )
            )
        )
    }

    fun fetchToken() {
        FirebaseMessaging.getInstance().token.b(PushListeners.onTokenReceived)
    }

    fun createChannel(channelId: String, channelName: String, channelDescription: String) {
        // Notification channels exist only from API 26; older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Creating a channel whose id already exists keeps its existing settings, so later
            // changes to lights or vibration here do not reach installed channels.
            val mChannel = NotificationChannel(channelId, channelName, importance)
            mChannel.description = channelDescription
            mChannel.enableLights(true)
            mChannel.lightColor = Color.GREEN
            mChannel.enableVibration(true)
            // The first value is the delay before vibrating, then on and off times alternate in
            // milliseconds: wait 100, vibrate 200, pause 300, and so on.
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            notificationManager?.createNotificationChannel(mChannel)
        }

    }

    fun refreshNotificationsEnabled() {
        // notificationsEnabled is seeded only once, so this passes it the current system setting.
        notificationsEnabled.e(areNotificationsEnabled())
    }
}
