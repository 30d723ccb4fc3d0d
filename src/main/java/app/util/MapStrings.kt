@file:JvmName("MapStrings")

package app.util

import json.JsonUtils

/**
 * The map as JSON text (nested maps and lists included), or an empty string when it cannot be
 * serialized.
 */
fun Map<*, *>.safeMapToString(): String =
    try {
        JsonUtils.serialize(this).toString()
    } catch (e: Exception) {
        ""
    }
