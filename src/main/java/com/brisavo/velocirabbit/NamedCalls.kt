package com.brisavo.velocirabbit

import android.content.Context
import impression.ImpressionEvent
import impression.ImpressionListener
import impression.ImpressionStore
import impression.JsonSerializable

/*
 * The controller calls these Java members with its own argument names; each passes its arguments
 * on in order.
 */

internal fun ImpressionListener.didFlushBatch(batch: Int, successful: Boolean, connected: Boolean) =
    didFlushBatch(batch, successful, connected)

internal fun ImpressionListener.formatDefaultImpressionProperties(
    type: ImpressionEvent,
    clazz: Class<out JsonSerializable>,
    impressionProperties: Map<String, Any?>
): Map<String, Any?>? = formatDefaultImpressionProperties(type, clazz, impressionProperties)

internal fun ImpressionStore.saveQueue(context: Context, queue: ArrayList<Map<String, Any>?>, filename: String) =
    saveQueue(context, queue, filename)
