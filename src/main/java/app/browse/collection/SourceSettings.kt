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
    val searchQuery = com.jakewharton.rxrelay2.BehaviorRelay.T("")
    val locale = com.jakewharton.rxrelay2.BehaviorRelay.T("")
    /**
     * With no preferences available the region starts as an empty string.
     */
    val region = com.jakewharton.rxrelay2.BehaviorRelay.T(RGKit.instance.preferences?.getString("RG_SET_REGION", "") ?: "")
    val country = com.jakewharton.rxrelay2.BehaviorRelay.T("")
    val provider = com.jakewharton.rxrelay2.BehaviorRelay.T("")
    val pendingRefresh = com.jakewharton.rxrelay2.BehaviorRelay.T(false)
    val platformInfo = com.jakewharton.rxrelay2.BehaviorRelay.T(NotificationSettings(emptyList(), emptyList(), emptyList(), emptyList()))
    val installedSources = com.jakewharton.rxrelay2.BehaviorRelay.T(emptyList<String>())
    val sources = run {
        val savedSources = RGKit.instance.preferences?.getString("RG_SET_SOURCES", null)
        // A missing saved value yields an empty list; a saved value that is not a JSON array makes
        // JSONArray throw during construction.
        val defaultSources = savedSources?.let { ArrayList(JsonUtils.toStringList(JSONArray(it))) } ?: ArrayList()
        com.jakewharton.rxrelay2.BehaviorRelay.T(defaultSources)
    }
    val preferredPlatforms =
        com.jakewharton.rxrelay2.BehaviorRelay.T(RGKit.instance.preferences?.let { kotlin.collections.MapsKt.n0(AppUtils.getStringMap(it, "RG_PREFERRED_PLATFORMS")) } ?: LinkedHashMap<String, String>())
    /**
     * Defaults apply only when preferences are unavailable or lack the key: episodes on, the other
     * two off.
     */
    val episodeOnSources = com.jakewharton.rxrelay2.BehaviorRelay.T(RGKit.instance.preferences?.getBoolean("RG_EPISODE_ON_SOURCES_SETTING", true) ?: true)
    val watchNextHome = com.jakewharton.rxrelay2.BehaviorRelay.T(RGKit.instance.preferences?.getBoolean("RG_WATCH_NEXT_HOME_SETTING", false) ?: false)
    val trackingMedia = com.jakewharton.rxrelay2.BehaviorRelay.T(RGKit.instance.preferences?.getBoolean("RG_SHOW_TRACKING_MEDIA_SETTING", false) ?: false)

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
            .mapNotNull { (key, _) -> kotlin.collections.CollectionsKt.w0(key.split("-"))?.lowercase(Locale.getDefault()) }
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
        val regionSources = kotlin.collections.CollectionsKt.f1(AppConfig.instance.currentRegionData().getInstalledSources())
        // A null sources value counts as an empty list.
        val currentSources = kotlin.collections.CollectionsKt.f1(sources.U() ?: ArrayList())
        return ArrayList(kotlin.collections.CollectionsKt.y0(currentSources, regionSources))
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
        val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
        // Seeded with the installed list at construction, before the subscriptions are set up.
        installedSources.e(getInstalledSources())
        compositeDisposable.a(
            region.M(io.reactivex.schedulers.Schedulers.b).E(io.reactivex.android.schedulers.AndroidSchedulers.a())
                .K(SettingsConsumer.onRegionChanged, ErrorConsumers.onRegionError, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
        )
        compositeDisposable.a(
            sources.M(io.reactivex.schedulers.Schedulers.b).E(io.reactivex.android.schedulers.AndroidSchedulers.a())
                .K(SettingsConsumer.onSourcesChanged, SettingsActionConsumer.LogSourcesError, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
        )
        compositeDisposable.a(
            preferredPlatforms.M(io.reactivex.schedulers.Schedulers.b).E(io.reactivex.android.schedulers.AndroidSchedulers.a())
                .K(ResultConsumers.storePreferredPlatforms, ErrorConsumers.onPreferredPlatformsError, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
        )
        compositeDisposable.a(
            episodeOnSources.M(io.reactivex.schedulers.Schedulers.b).E(io.reactivex.android.schedulers.AndroidSchedulers.a())
                .K(SettingsConsumer.onEpisodeOnSourcesChanged, SettingsActionConsumer.LogEpisodeOnSourcesError, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
        )
        compositeDisposable.a(
            watchNextHome.M(io.reactivex.schedulers.Schedulers.b).E(io.reactivex.android.schedulers.AndroidSchedulers.a())
                .K(SettingWriter.watchNextSettingWriter, ErrorConsumers.onWatchNextHomeError, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
        )
        compositeDisposable.a(
            trackingMedia.M(io.reactivex.schedulers.Schedulers.b).E(io.reactivex.android.schedulers.AndroidSchedulers.a())
                .K(SettingsActionConsumer.SaveTrackingMediaSetting, ResultConsumers.logSharingError, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d)
        )
    }
}
