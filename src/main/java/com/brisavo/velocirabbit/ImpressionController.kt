/*
 * Queues impression events as flat maps and sends them in chunks of batchSize through an
 * ImpressionSender. trackImpression merges the event's JSON, the listener's global context and
 * device fields into one map. It appends that map to the queue under syncQueue's write lock and
 * calls flush once the queue reaches batchSize. flush takes one of three paths. It sends when the
 * sender reports a connection. It saves a full queue to storeFile when the connected flag is set
 * but no sender is available. Otherwise it drops the queue. ImpressionFlusher is given this
 * controller as its target and runs a timer when flushInterval is positive.
 */
package com.brisavo.velocirabbit

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.LifecycleObserver
import impression.ClientContext
import impression.ConnectionState
import impression.FlushScheduler
import impression.ImpressionEvent
import impression.ImpressionFlusher
import impression.ImpressionListener
import impression.ImpressionSender
import impression.ImpressionStore
import impression.JsonSerializable
import impression.NamedReadWriteLock
import impression.camelToSnake
import impression.filterNonNullValues
import impression.plus
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorReporter

internal class ImpressionController(
    private val context: Context,
    private val syncQueue: NamedReadWriteLock,
    private val storeFile: String,
    flushInterval: Double,
    private val batchSize: Int,
    private val connected: Boolean,
    private var apiClient: ImpressionSender?
) : FlushScheduler, LifecycleObserver {

    /**
     * Holds the events waiting to be sent, and is read or replaced only inside syncQueue locks.
     */
    private var queue = ArrayList<Map<String, Any>>()
    private val deviceInfo: ClientContext
    /**
     * Set after a batch is saved to storeFile. The next flush that has a sender appends the stored
     * events and clears the flag.
     */
    private var hasPendingFlush = false
    @JvmField var listener: ImpressionListener? = null
    private val flusher = ImpressionFlusher(flushInterval)

    init {
        deviceInfo = ClientContext(context)
        flusher.flusher = this

        // The stop is launched before the start, so on the main dispatcher it is queued first.
        if (flusher.timerJob != null) {
            CoroutineScope(Dispatchers.Main).launch { flusher.stopTimer() }
        }

        // With an interval of 0 or less no timer runs, and flushing happens only when the queue
        // reaches batchSize.
        if (flusher.flushInterval > 0.0) {
            val weakFlusher = WeakReference(flusher)
            CoroutineScope(Dispatchers.Main).launch { flusher.startTimer(weakFlusher) }
        }
    }

    // Loops through the current chunk of events and executes our individual flush method
    override fun flush(completion: (() -> Unit)?) {

        // This branch runs only when apiClient is non-null and connectionIsAvailable is true. Any
        // other case falls through to the connected check below.
        apiClient?.takeIf { it.connectionIsAvailable }?.let {

            var flushBatch = ArrayList<Map<String, Any>?>()
            // Copying and clearing inside one write lock means events tracked during the send go
            // into the emptied queue and are never sent twice.
            syncQueue.withWriteLock {
                flushBatch = ArrayList(queue)
                queue.clear()
            }

            // When the in-memory queue is empty the method returns here, so stored events are not
            // retried until at least one new event is queued.
            if (flushBatch.isEmpty())
                return

            // Flush failed events
            val storedQueue = ImpressionStore.instance.loadQueue(context, storeFile)
            // The stored queue is loaded on every call, but it is merged only when hasPendingFlush
            // is set.
            if (hasPendingFlush && storedQueue != null) {
                flushBatch.addAll(storedQueue)
                hasPendingFlush = false
            }

            // The batch is reported as successful before any chunk is handed to the sender.
            listener?.didFlushBatch(batch = flushBatch.size, successful = true, connected = connected)

            // Passed as the callback of every apiClient.flush call, this writes whatever list it
            // receives to storeFile.
            val invokeSuper: (ArrayList<Map<String, Any>?>) -> Unit = {

                ImpressionStore.instance.saveQueue(
                    context = context,
                    queue = it,
                    filename = storeFile
                )
            }

            // For example, 250 events with batchSize 100 become chunks of 100, 100 and 50, and
            // each chunk is copied into a new list.
            this.apiClient?.let { apiClient ->
                flushBatch.chunked(batchSize).forEach { batch ->

                    if (batch.isNotEmpty())
                        apiClient.flush(ArrayList(batch), null, invokeSuper)
                }
            } ?: ErrorReporter.logWarning("Lost ${flushBatch.size} events due to missing an API connection.")

        } ?: if (connected) {

            var currentQueueSize = 0
            syncQueue.withReadLock {
                currentQueueSize = queue.size
            }

            // With batchSize 50, a queue of 49 stays in memory. The queue is moved to disk only
            // once it reaches 50.
            if (currentQueueSize >= batchSize) {

                var flushBatch = ArrayList<Map<String, Any>?>()
                syncQueue.withWriteLock {
                    flushBatch = ArrayList(queue)
                    queue.clear()
                }

                // Persist the batch so it is sent with the next successful flush
                listener?.didFlushBatch(
                    batch = flushBatch.size,
                    successful = false,
                    connected = true
                )

                ImpressionStore.instance.saveQueue(
                    context = context,
                    queue = flushBatch,
                    filename = storeFile
                )

                // Marks the saved file so that the next flush with a sender picks it up.
                hasPendingFlush = true
            }
        } else {
            // With no connection the queue is discarded and only its size is reported. This local
            // shadows the batchSize field.
            var batchSize = 0
            syncQueue.withWriteLock {
                batchSize = queue.size
                queue.clear()
            }

            listener?.didFlushBatch(
                batch = batchSize,
                successful = false,
                connected = false
            )
        }
    }

    // Generate and store the Map object in the event queue
    fun trackImpression(
        event: JsonSerializable,
        impressionType: ImpressionEvent,
        uuid: String
    ) {
        "Impression Event: ${event.toJSON()} - ${impressionType.value} - $uuid".also {
            ErrorReporter.log(it)
        }

        val eventJSON = event.toJSON()
        // The event name is the class's simple name passed through camelToSnake and then
        // uppercased.
        val eventName = event.javaClass.simpleName.camelToSnake().uppercase()

        val eventContext = listener?.getImpressionGlobalContext(impressionType, event.javaClass)
            ?: emptyMap()

        // When store is null, the screen and app fields fall back to 0 or an empty string, so
        // every key is always present.
        val clientContext = mapOf(
            "screen_height" to (deviceInfo.store?.displayMetrics()?.heightPixels ?: 0),
            "screen_width" to (deviceInfo.store?.displayMetrics()?.widthPixels ?: 0),
            "screen_density" to (deviceInfo.store?.displayMetrics()?.densityDpi ?: 0),
            "platform" to "android_mobile",
            "os" to "Android",
            "os_version" to (Build.VERSION.RELEASE ?: "UNKNOWN"),
            "manufacturer" to (Build.MANUFACTURER ?: "UNKNOWN"),
            "brand" to (Build.BRAND ?: ""),
            "model" to (Build.MODEL ?: ""),
            "app_build_number" to (deviceInfo.store?.buildNumber ?: 0),
            "app_version_string" to (deviceInfo.store?.versionString ?: ""),
            "user_id" to deviceInfo.userId.value
        )

        // The time is in seconds since the epoch, not milliseconds.
        val time = Date().time / 1000
        val networkState = when (deviceInfo.reachability.currentState) {
            ConnectionState.none -> "not_connected"
            ConnectionState.cellular -> "cellular"
            ConnectionState.wifi -> "wifi"
        }

        val currentDevice = mutableMapOf<String, Any>(
            "time" to time,
            "network_state" to networkState
        ).apply {

            deviceInfo.store?.let {
                // Converts the offset from milliseconds to minutes with the sign flipped. UTC+2
                // gives 7,200,000 ms, which becomes 120 and then -120. rawOffset ignores daylight
                // saving.
                put("tz_offset", TimeZone.getDefault().rawOffset / 1000 / 60 * -1)
                put("country_code", Locale.getDefault().country)
                // Falls back to 0 when the battery service cannot be obtained.
                put("battery_life",
                    (it.context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)?.getIntProperty(
                        BatteryManager.BATTERY_PROPERTY_CAPACITY
                    ) ?: 0)
            }
            // The carrier key is added only when the operator name is non-null.
            deviceInfo.store?.let {
                "carrier" to (it.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
            }?.takeIf { (_, value) -> value != null }
                ?.let { (key, value) -> put(key, value!!) }
        }

        // The event, type and id fields are added first. If the listener supplies a formatted map,
        // only its non-null values are kept, and that map replaces this one.
        val eventProperties = (clientContext + currentDevice).toMutableMap().apply {
            put("event", eventName)
            put("type", impressionType.value)
            put("id", uuid)
        }.let {
            listener?.formatDefaultImpressionProperties(
                type = impressionType,
                clazz = event.javaClass,
                impressionProperties = it
            )?.filterNonNullValues() ?: it
        }

        val eventDictionary = (eventJSON + eventContext + eventProperties).filterNonNullValues()
        // The listener sees the final map before it is queued.
        listener?.didTrackImpression(impressionType, event.javaClass, eventDictionary)

        var currentQueueSize = 0
        syncQueue.withWriteLock {
            queue.add(eventDictionary)
            currentQueueSize = queue.size
        }

        // The flush runs on the calling thread, right after the append that reached the threshold.
        if (currentQueueSize >= batchSize)
            flush(null)
    }

}
