/*
 * Holds one impression event together with the device and app details sent with it, as an
 * immutable record that Moshi turns to and from JSON through a generated adapter. The companion
 * object serves as the type's ContextDataType, pairing the shared Moshi instance from
 * JsonAdapterRegistry with the class object, and each instance hands that companion back through
 * getFactory. formatted() gives a second, prefixed view of the same values for callers that want
 * flat keys.
 */
package com.brisavo.reelgood.impressions

import app.model.JsonAdapterRegistry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import impression.ContextDataType
import impression.JsonSerializable

@JsonClass(generateAdapter = true)
data class ReelgoodImpressionTrackerFormattedData(
    val event: String,
    val type: String,
    val id: String,
    val time: Int,
    val tz_offset: Int,
    val country_code: String,
    val screen_height: Int,
    val screen_width: Int,
    val battery_life: Int,
    val network_state: String?,
    val carrier: String?,
    val app_build_number: String?,
    val app_version_string: String?,
    val os: String,
    val os_version: String,
    val platform: String,
    val manufacturer: String,
    val model: String,
    val user_id: String) : JsonSerializable {

    companion object FACTORY : ContextDataType<ReelgoodImpressionTrackerFormattedData> {
        private val clazz: Class<ReelgoodImpressionTrackerFormattedData> = ReelgoodImpressionTrackerFormattedData::class.java

        override fun getMoshi(): Moshi {
            return JsonAdapterRegistry.moshi
        }

        override fun getClazz(): Class<ReelgoodImpressionTrackerFormattedData> {
            return clazz
        }
    }

    /**
     * Returns the single companion object, so every instance shares the same factory.
     */
    override fun getFactory(): ContextDataType<out JsonSerializable> {
        return FACTORY
    }

    // Flattens the fields into the impression ("imp_") and device ("dev_") keys.
    fun formatted(): Map<String, Any?>{
        // mapOf keeps insertion order, so keys come out in the order listed here; the four
        // nullable fields stay in the map with null values rather than being dropped, so the map
        // always has 19 entries.
        val data = mapOf(        "imp_event" to event,
            "imp_type" to type,
            "imp_id" to id,
            "imp_time" to time,
            "imp_tz_offset" to tz_offset,
            "imp_platform" to platform,
            "imp_user_id" to user_id,
            "dev_manufacturer" to manufacturer,
            "dev_model" to model,
            "dev_os" to os,
            "dev_os_version" to os_version,
            "dev_screen_width" to screen_width,
            "dev_screen_height" to screen_height,
            "dev_network_state" to network_state,
            "dev_carrier" to carrier,
            "dev_country_code" to country_code,
            "dev_battery" to battery_life,
            "dev_app_version" to app_version_string,
            "dev_app_build" to app_build_number)
        return data
    }
}
