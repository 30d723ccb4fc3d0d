package app.json

import org.json.JSONArray
import org.json.JSONObject

/**
 * The object as a map: nested objects become maps, arrays lists, and JSON null null.
 */
fun JSONObject.toMap(): Map<String, Any?> =
    keys().asSequence().associateWith { key -> toValue(get(key)) }

private fun toValue(value: Any?): Any? = when (value) {
    is JSONObject -> value.toMap()
    is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
    JSONObject.NULL -> null
    else -> value
}
