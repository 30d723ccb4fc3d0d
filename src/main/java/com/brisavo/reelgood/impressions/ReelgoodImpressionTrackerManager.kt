/*
 * Supplies the impression tracker with app-wide context, reshapes and logs tracked impressions,
 * and builds and registers a tracker. setupImpressionTrackers creates a reachability monitor and
 * API connection, then one ImpressionTracker2 covering every ImpressionEvent value under a random
 * file name, with this object passed as its listener. The first tracker built becomes the
 * manager's default, and each one is then handed to the manager under its write lock. The listener
 * methods read global singletons on each call, so their values reflect the moment they run.
 */
package com.brisavo.reelgood.impressions

import android.content.Context
import app.base.BaseFragment
import app.browse.AccountManager
import app.browse.SourceRepository
import app.browse.collection.SourceSettings
import app.compat.AppUtils
import app.deeplink.RGRouter
import app.event.MixpanelTracker
import app.view.ErrorLogger
import impression.ContextMapPutter
import impression.ImpressionEvent
import impression.ImpressionListener
import impression.ImpressionTiming
import impression.ImpressionTracker2
import impression.ImpressionTrackerManager
import impression.JsonSerializable
import impression.NetworkReachability
import java.util.UUID
import logging.ErrorReporter

object ReelgoodImpressionTrackerManager : impression.ImpressionListener {


    override fun getImpressionGlobalContext(
        state: impression.ImpressionEvent,
        event: Class<out impression.JsonSerializable>
    ): Map<String, Any?> {
        // Builds a new map on every call. imp_place becomes "undefined" when the current
        // controller is not a BaseFragment or its view model or analyticsName is null.
        return mapOf(
            "user_logged_in" to ErrorLogger.isUserLoggedIn(),
            "user_id" to AccountManager.instance.userId,
            "user_ip" to SourceRepository.locationSubject.value,
            "user_country_code" to SourceRepository.ipLocationSubject.value,
            "user_mp_id" to MixpanelTracker.mixpanel?.distinctId,
            "user_region_id" to SourceSettings.getInstance().region.value,
            "user_selected_services" to SourceSettings.getInstance().getNewSources(),
            "imp_place" to ((RGRouter.instance.currentController() as? BaseFragment)?.let {it.createViewModel()?.analyticsName} ?: "undefined")
        )
    }

    override fun formatDefaultImpressionProperties(
        state: ImpressionEvent,
        event: Class<out JsonSerializable>,
        properties: Map<String, Any?>
    ): Map<String, Any?> {
        // Round-trips the map through a string so FACTORY can parse it into the formatted type.
        val serialized = AppUtils.safeMapToString(properties)
        val deserialized = ReelgoodImpressionTrackerFormattedData.FACTORY.fromContextData(serialized)

        // If parsing gives null, the caller gets the original properties unchanged.
        return deserialized?.formatted() ?: properties
    }

    /**
     * Batch flushes are ignored here.
     */
    override fun didFlushBatch(count: Int, isFull: Boolean, isForced: Boolean) {
    }

    override fun didTrackImpression(
        state: ImpressionEvent,
        event: Class<out JsonSerializable>,
        properties: Map<String, Any?>
    ) {
        // Properties are indented three levels so their nested lines sit under the tab-indented
        // "properties:" label.
        ErrorReporter.timber.log(
            "Did Track Impression:\n\tevent: $event\n\tstate: $state\n\tproperties: \n\t\t${properties.getPrettyPrinted().indented(3)}"
        )
    }

    fun setupImpressionTrackers(context: Context) {
        val reachability  = NetworkReachability(context)
        val unionApi = ReelgoodImpressionTrackerAPIConnectionInternal(
            context = context,
            networkStatus = reachability
        )

        val events = ImpressionEvent.values().toList()
        // A random name gives each setup call a distinct file name, which is also the key passed
        // to ContextMapPutter.
        val fileName = UUID.randomUUID().toString()
        val manager = ImpressionTrackerManager.getInstance()
        // The three timing durations evaluate to 100, 100 and 500.
        val tracker = ImpressionTracker2(
            context,
            0.7F,                                      // 70% visible
            ImpressionTiming.Duration(0.1.times(1000).toLong()),
            ImpressionTiming.Duration(0.1.times(1000).toLong()),
            ImpressionTiming.Duration(1.0.times(500).toLong()),
            60.0,
            300,
            events,
            fileName,
            true,
            unionApi,
            this
        )

        // The first tracker created becomes the manager's default one
        if (manager.tracker == null) {
            manager.tracker = tracker
        }
        // Runs ContextMapPutter with the manager, file name and tracker while holding the
        // manager's write lock, so the update does not interleave with other users of that lock.
        manager.lock.withWriteLock(ContextMapPutter(manager, fileName, tracker))

    }

}
