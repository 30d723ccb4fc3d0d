/*
 * Supplies analytics with two freshly built maps about the current user, read at call time from
 * the shared SourceSettings, AccountManager and SourceRepository singletons. userTraits has no
 * gate. userProperties stays empty unless the provider setting is on and a user id can be decoded
 * from the access token; only then does it add profile values and the platform's notification
 * state.
 */
package app.catalog

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.analytics.AnalyticsProvider
import app.browse.AccountManager
import app.browse.SourceRepository
import app.browse.collection.SourceSettings
import app.core.RGKit as SdkCore

class UserAttributesProvider : AnalyticsProvider {
  /**
   * Each !! throws NullPointerException if that value is not yet set, so the whole call fails
   * instead of leaving out one key.
   */
  override fun userTraits(): Map<String, Any>  = mutableMapOf<String, Any>()
      .apply {
        val settings = SourceSettings.instance
        // The "free" entry is split out: selectedSources [a, free] gives selected_sources [a] and
        // has_free_sources true.
        put("selected_sources", settings.selectedSources.filter { it != "free" })
        put("has_free_sources", settings.selectedSources.contains("free"))
        put("installed_sources", settings.installedSources.value!!)
        put("logged_in", ProviderPackages.providerSettingEnabled())
        put("user_ip", SourceRepository.currentLocation.value!!)
        put("user_id", AccountManager.instance.userId)
        put("rg_region_id", settings.region.value!!)
        put("ip_region_id", SourceRepository.ipRegionId.value!!)
      }

  override fun userProperties(): Map<String, Any> = mutableMapOf<String, Any>()
      .apply {
        val userId = AccountManager.instance.decodeUserId(AccountManager.instance.accessToken)
        if (ProviderPackages.providerSettingEnabled() && userId != null) {

          // The backslash stops Kotlin from reading $name and $email as string templates, so the
          // keys are the literal strings.
          put("\$name", SourceSettings.instance.query.value!!)
          put("\$email", SourceSettings.instance.locale.value!!)
          put("rg_id", userId)
          put("Selected Sources", SourceSettings.instance.selectedSources.filter { it != "free" })
          put("Has Free Sources", SourceSettings.instance.selectedSources.contains("free"))
          put("Region ID", SourceSettings.instance.region.value!!)
          put("Language ID", SourceSettings.instance.country.value!!)

          val appContext = SdkCore.context
          // Without a context, this flag is false and the channel list below becomes empty.
          val areAppNotificationsEnabled = if (appContext == null) false else androidx.core.app.NotificationManagerCompat.from(appContext).areNotificationsEnabled()
          put("Notifications Enabled", areAppNotificationsEnabled)

          // Keeps only those of the four fixed channel ids that can currently deliver.
          val channelIds = SdkCore.context?.let { context ->
            listOf("com.brisavo.reelgood.movies", "com.brisavo.reelgood.episodes",
                "com.brisavo.reelgood.shows", "com.brisavo.reelgood.alerts")
                .filter { channelId ->
                  // a channel counts only while app notifications are on and the channel is not muted
                  if (androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    // Notification channels exist only from API 26; below that, every id counts
                    // while app notifications are on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                      if (TextUtils.isEmpty(channelId)) {
                        false
                      } else {
                        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .getNotificationChannel(channelId).importance != NotificationManager.IMPORTANCE_NONE
                      }
                    } else {
                      true
                    }
                  } else {
                    false
                  }
                }
          }

          put("Notification Channels Enabled", channelIds ?: emptyList<String>())
        }
      }
}
