package app.browse.collection

import app.binding.AppUtils
import app.binding.ResultConsumers
import app.cast2.SettingsConsumer
import app.catalog.NotificationSettings
import app.catalog.ProviderPackages
import app.core.RGKit
import app.view2.TextSizer
import config.AppConfig
import errors.ErrorConsumers
import json.JsonUtils
import ui.settingstab.SettingsActionConsumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

class SourceSettings {
    val searchQuery = e9.b_2.T("")
    val locale = e9.b_2.T("")
    /**
     * With no preferences available the region starts as an empty string.
     */
    val region = e9.b_2.T(RGKit.instance.preferences?.getString("RG_SET_REGION", "") ?: "")
    val country = e9.b_2.T("")
    val provider = e9.b_2.T("")
    val pendingRefresh = e9.b_2.T(false)
    val platformInfo = e9.b_2.T(NotificationSettings(emptyList(), emptyList(), emptyList(), emptyList()))
    val installedSources = e9.b_2.T(emptyList<String>())
    val sources = run {
        val savedSources = RGKit.instance.preferences?.getString("RG_SET_SOURCES", null)
        // A missing saved value yields an empty list; a saved value that is not a JSON array makes
        // JSONArray throw during construction.
        val defaultSources = savedSources?.let { ArrayList(JsonUtils.toStringList(JSONArray(it))) } ?: ArrayList()
        e9.b_2.T(defaultSources)
    }
    val preferredPlatforms =
        e9.b_2.T(RGKit.instance.preferences?.let { sd.y_2.n0(AppUtils.getStringMap(it, "RG_PREFERRED_PLATFORMS")) } ?: LinkedHashMap<String, String>())
    /**
     * Defaults apply only when preferences are unavailable or lack the key: episodes on, the other
     * two off.
     */
    val episodeOnSources = e9.b_2.T(RGKit.instance.preferences?.getBoolean("RG_EPISODE_ON_SOURCES_SETTING", true) ?: true)
    val watchNextHome = e9.b_2.T(RGKit.instance.preferences?.getBoolean("RG_WATCH_NEXT_HOME_SETTING", false) ?: false)
    val trackingMedia = e9.b_2.T(RGKit.instance.preferences?.getBoolean("RG_SHOW_TRACKING_MEDIA_SETTING", false) ?: false)

    fun getInstalledSources(): List<String> {
        val pm = RGKit.context?.packageManager
        // Without a package manager the list is empty, so no provider passes the filter.
        val sourcesList = pm?.getInstalledApplications(0)?.map { it.packageName } ?: emptyList()
        val filteredProviders = ProviderPackages.providerPackages
            .filter { (key, value) ->
                if (value == "com.amazon.avod.thirdpartyclient") {
                    (TextSizer.indexOfOrNull(key, "amazon") == 0) && sourcesList.contains(value)
                } else sourcesList.contains(value)
            }
        return filteredProviders
            .mapNotNull { (key, _) -> sd.o.w0(key.split("-"))?.lowercase(Locale.getDefault()) }
    }

    // True only when a stored timestamp exists and lies no more than 60 ms in the past.
    fun isStale(): Boolean {
        val dateString = provider.U()
        // The timestamp string is read from provider; null or empty means no timestamp, so the
        // result is false.
        val lastRefresh = if (dateString.isNullOrEmpty()) null
        else TextSizer.parseOrNull(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"), dateString)
        // Stamped 30 ms ago gives -30, so true; 100 ms ago gives -100, so false; a future stamp is
        // positive, so true.
        return lastRefresh?.let { it.time - Date().time > -60L } ?: false
    }

    fun getNewSources(): ArrayList<String> {
        val regionSources = sd.o.f1(AppConfig.instance.currentRegionData().getInstalledSources())
        // A null sources value counts as an empty list.
        val currentSources = sd.o.f1(sources.U() ?: ArrayList())
        return ArrayList(sd.o.y0(currentSources, regionSources))
    }

    /**
     * True if any bit of flag is set: flags 6, flag 4 gives true; flag 0 always gives false.
     */
    fun hasFlag(flags: Int, flag: Int): Boolean =
        (flags and flag) != 0

    companion object {
        val instance = SourceSettings()
    }

    init {
        val compositeDisposable = mc.a_2()
        // Seeded with the installed list at construction, before the subscriptions are set up.
        installedSources.e(getInstalledSources())
        compositeDisposable.a(
            region.M(fd.a_2.b).E(lc.a_2.a())
                .K(SettingsConsumer.onRegionChanged, ErrorConsumers.onRegionError, qc.a_2.c, qc.a_2.d)
        )
        compositeDisposable.a(
            sources.M(fd.a_2.b).E(lc.a_2.a())
                .K(SettingsConsumer.onSourcesChanged, SettingsActionConsumer.LogSourcesError, qc.a_2.c, qc.a_2.d)
        )
        compositeDisposable.a(
            preferredPlatforms.M(fd.a_2.b).E(lc.a_2.a())
                .K(ResultConsumers.storePreferredPlatforms, ErrorConsumers.onPreferredPlatformsError, qc.a_2.c, qc.a_2.d)
        )
        compositeDisposable.a(
            episodeOnSources.M(fd.a_2.b).E(lc.a_2.a())
                .K(SettingsConsumer.onEpisodeOnSourcesChanged, SettingsActionConsumer.LogEpisodeOnSourcesError, qc.a_2.c, qc.a_2.d)
        )
        compositeDisposable.a(
            watchNextHome.M(fd.a_2.b).E(lc.a_2.a())
                .K(SettingWriter.watchNextSettingWriter, ErrorConsumers.onWatchNextHomeError, qc.a_2.c, qc.a_2.d)
        )
        compositeDisposable.a(
            trackingMedia.M(fd.a_2.b).E(lc.a_2.a())
                .K(SettingsActionConsumer.SaveTrackingMediaSetting, ResultConsumers.logSharingError, qc.a_2.c, qc.a_2.d)
        )
    }
}
