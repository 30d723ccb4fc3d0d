/*
 * Holds the app-wide source and region settings as RxJava BehaviorRelays, one shared instance,
 * each seeded from stored preferences or an empty/default value when preferences are unavailable.
 * Callers push new values into the relays. The init block subscribes the stored relays to
 * consumers on the main thread, and each consumer also receives the value the relay already holds.
 * Helper methods derive three things: provider names from installed packages, whether the
 * timestamp held in provider is recent, and which selected sources exist in the current region.
 * Nested holders and alias fields expose these same relay objects under other names, so a write
 * through any name reaches the same subscribers.
 */
package app.browse.collection

import app.binding.AppUtils
import app.binding.ResultConsumers
import app.cast2.SettingsConsumer
import app.catalog.NotificationSettings
import app.catalog.ProviderPackages
import app.core.RGKit
import app.browse.SourceRepository
import errors.ErrorConsumers
import json.JsonUtils
import ui.settingstab.SettingsActionConsumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

class SourceSettings {
    @JvmField val searchQuery = com.jakewharton.rxrelay2.BehaviorRelay.createDefault("")
    @JvmField val locale = com.jakewharton.rxrelay2.BehaviorRelay.createDefault("")
    @JvmField val region = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(RGKit.instance.preferences?.getString("RG_SET_REGION", "") ?: "")
    @JvmField val country = com.jakewharton.rxrelay2.BehaviorRelay.createDefault("")
    @JvmField val provider = com.jakewharton.rxrelay2.BehaviorRelay.createDefault("")
    @JvmField val pendingRefresh = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(false)
    @JvmField val platformInfo = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(NotificationSettings(emptyList(), emptyList(), emptyList(), emptyList()))
    @JvmField val installedSources = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(emptyList<String>())
    /**
     * The stored value is read as a JSON array of strings; with no preferences or no stored key,
     * the relay starts with an empty ArrayList.
     */
    @JvmField val sources = run {
        val savedSources = RGKit.instance.preferences?.getString("RG_SET_SOURCES", null)
        val defaultSources = savedSources?.let { ArrayList(JsonUtils.toStringList(JSONArray(it))) } ?: ArrayList()
        com.jakewharton.rxrelay2.BehaviorRelay.createDefault(defaultSources)
    }
    @JvmField val preferredPlatforms =
        com.jakewharton.rxrelay2.BehaviorRelay.createDefault(RGKit.instance.preferences?.let { AppUtils.getStringMap(it, "RG_PREFERRED_PLATFORMS").toMutableMap() } ?: LinkedHashMap<String, String>())
    @JvmField val episodeOnSources = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(RGKit.instance.preferences?.getBoolean("RG_EPISODE_ON_SOURCES_SETTING", true) ?: true)
    @JvmField val watchNextHome = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(RGKit.instance.preferences?.getBoolean("RG_WATCH_NEXT_HOME_SETTING", false) ?: false)
    @JvmField val trackingMedia = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(RGKit.instance.preferences?.getBoolean("RG_SHOW_TRACKING_MEDIA_SETTING", false) ?: false)

    fun getInstalledSources(): List<String> {
        val pm = RGKit.context?.packageManager
        val sourcesList = pm?.getInstalledApplications(0)?.map { it.packageName } ?: emptyList()
        // Keeps entries whose package id appears among installed applications. For the one package
        // id compared below, the key must also begin with the checked prefix, so other keys mapped
        // to that package are dropped. With no package manager the installed list is empty and
        // nothing passes.
        val filteredProviders = ProviderPackages.providerPackages
            .filter { (key, value) ->
                if (value == "com.amazon.avod.thirdpartyclient") {
                    (key.indexOf("amazon") == 0) && sourcesList.contains(value)
                } else sourcesList.contains(value)
            }
        // Each key becomes its text before the first "-", lowercased with the default locale, e.g.
        // "Abc-de" gives "abc". split always yields at least one element, so no key is dropped
        // here.
        return filteredProviders
            .mapNotNull { (key, _) -> key.split("-").firstOrNull()?.lowercase(Locale.getDefault()) }
    }

    // True only when a stored timestamp exists and lies no more than 60 ms in the past.
    fun isStale(): Boolean {
        val dateString = provider.value
        val lastRefresh = if (dateString.isNullOrEmpty()) null
        else try { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ").parse(dateString) } catch (e: java.text.ParseException) { null }
        // The difference is the stored time minus now, in milliseconds. A time 30 ms ago gives
        // -30, which is above -60, so the result is true. A time 100 ms ago gives -100, so the
        // result is false. A future time gives a positive difference, so the result is true. An
        // empty or unparseable string yields false.
        return lastRefresh?.let { it.time - Date().time > -60L } ?: false
    }

    fun getNewSources(): ArrayList<String> {
        val regionSources = SourceRepository.instance.currentRegionData().getSectionNames().toSet()
        val currentSources = (sources.value ?: ArrayList()).toSet()
        // intersect keeps the order of the selected list and drops duplicates, e.g. selected [a,
        // b, a, c] with region sections {c, a} gives [a, c].
        return ArrayList(currentSources.intersect(regionSources))
    }

    /**
     * flags 0b0110 with flag 0b0100 gives true; a flag of 0 always gives false.
     */
    fun hasFlag(flags: Int, flag: Int): Boolean =
        (flags and flag) != 0

    // Other names under which callers read these settings.

    /** Source name to the id of its preferred platform. */
    @JvmField val sourceIds = preferredPlatforms
    /** Whether Watch Next lists only episodes featured on the selected services. */
    @JvmField val featuredOnServices = episodeOnSources
    /**
     * These aliases are the same relay objects, not copies.
     */
    @JvmField val sourcesSubject = sources
    @JvmField val query = searchQuery
    @JvmField val servicesByCategory = platformInfo
    /**
     * Read fresh on every access, so it follows later writes to sources.
     */
    val selectedSources: List<String> get() = sources.value ?: emptyList()

    /** The selected services' ids (the value of sources). */
    fun getSources(): ArrayList<String> = sources.value ?: ArrayList()

    companion object {
        // Created eagerly with the companion, so the constructor's preference reads and
        // subscriptions run on first use of the class.
        @JvmField val instance = SourceSettings()

        /** The shared settings (instance), under the name some callers use. */
        @JvmStatic fun getInstance(): SourceSettings = instance
    }

    /** The shared settings under the holder name some callers use. */
    class Holder {
        companion object {
            @JvmField val INSTANCE: SourceSettings = instance
        }
    }

    /** The stored choices under the names some callers use. */
    object Preferences {
        /** The selected services (sources). */
        @JvmField val selectedSources = instance.sources
    }

    /** The stored settings' relays under the key names some callers use. */
    object Keys {
        /** The show-tracking-media setting (trackingMedia). */
        @JvmField val trackingMedia = instance.trackingMedia
    }

    /** The services the user subscribes to (the selected sources). */
    object Subscribed {
        @JvmStatic fun getSourceIds(): List<String> = instance.selectedSources
    }

    /**
     * Runs after every property initializer above, so all relays exist before subscribing. Because
     * BehaviorRelay replays its current value, each consumer is called once with the seeded value
     * soon after construction.
     */
    init {
        val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
        // Filled once here; the code shown never refreshes it afterwards.
        installedSources.accept(getInstalledSources())
        compositeDisposable.add(
            region.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SettingsConsumer.onRegionChanged, ErrorConsumers.onRegionError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        compositeDisposable.add(
            sources.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SettingsConsumer.onSourcesChanged, SettingsActionConsumer.LogSourcesError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        compositeDisposable.add(
            preferredPlatforms.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ResultConsumers.storePreferredPlatforms, ErrorConsumers.onPreferredPlatformsError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        compositeDisposable.add(
            episodeOnSources.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SettingsConsumer.onEpisodeOnSourcesChanged, SettingsActionConsumer.LogEpisodeOnSourcesError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        compositeDisposable.add(
            watchNextHome.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SettingWriter.watchNextSettingWriter, ErrorConsumers.onWatchNextHomeError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        compositeDisposable.add(
            trackingMedia.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SettingsActionConsumer.SaveTrackingMediaSetting, ResultConsumers.logSharingError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
    }
}
