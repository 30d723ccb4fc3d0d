/*
 * Converts ReelgoodImpressionTrackerFormattedData to and from a JSON object with Moshi's streaming
 * reader and writer, using the snake_case property names as JSON keys. The constructor fetches an
 * adapter for non-null strings, for ints and for nullable strings from the supplied Moshi
 * instance, and both directions reuse them. fromJson collects fields into nullable locals in any
 * key order, then builds the object, throwing when a required field is absent or explicitly null.
 * toJson writes the keys in a fixed order with the same names, so its output can be read back by
 * fromJson.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ReelgoodImpressionTrackerFormattedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelgoodImpressionTrackerFormattedData>() {
    /**
     * selectName returns a position in this list, so the order here must stay in step with the
     * numbered branches in fromJson; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "type", "id", "time",
                           "tz_offset", "country_code", "screen_height", "screen_width", "battery_life", "network_state",
                           "carrier", "app_build_number", "app_version_string", "os", "os_version", "platform", "manufacturer",
                           "model", "user_id")

    /**
     * This one adapter serves all ten required string fields; the trailing name labels the lookup
     * and is not a JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "event")

    /**
     * Requested for the primitive int type, it serves the five Int fields; a JSON number that is
     * not a whole value fitting in an Int makes the read fail rather than being rounded or
     * truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "time")

    /**
     * Same String lookup as stringAdapter, typed to admit null; callers keep a null result instead
     * of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "network_state")

    override fun toString(): String = "GeneratedJsonAdapter(ReelgoodImpressionTrackerFormattedData)"

    /**
     * Required fields start as null so that after the loop a null means the key never appeared; a
     * key given as JSON null is caught earlier, inside the loop, with unexpectedNull instead.
     */
    override fun fromJson(reader: JsonReader): ReelgoodImpressionTrackerFormattedData {
        var event: String? = null
        var type: String? = null
        var id: String? = null
        var time: Int? = null
        var tz_offset: Int? = null
        var country_code: String? = null
        var screen_height: Int? = null
        var screen_width: Int? = null
        var battery_life: Int? = null
        var network_state: String? = null
        var carrier: String? = null
        var app_build_number: String? = null
        var app_version_string: String? = null
        var os: String? = null
        var os_version: String? = null
        var platform: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var user_id: String? = null
        reader.beginObject()
        // Keys may arrive in any order; a repeated key simply overwrites the earlier value, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The Elvis throw rejects an explicit null for a required field right away,
                    // with the reader's JSON path in the exception.
                    event = stringAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                3 -> {
                    time = intAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
                }
                4 -> {
                    tz_offset = intAdapter.fromJson(reader) ?: throw unexpectedNull("tz_offset",
                            "tz_offset", reader)
                }
                5 -> {
                    country_code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country_code",
                            "country_code", reader)
                }
                6 -> {
                    screen_height = intAdapter.fromJson(reader) ?: throw unexpectedNull("screen_height",
                            "screen_height", reader)
                }
                7 -> {
                    screen_width = intAdapter.fromJson(reader) ?: throw unexpectedNull("screen_width",
                            "screen_width", reader)
                }
                8 -> {
                    battery_life = intAdapter.fromJson(reader) ?: throw unexpectedNull("battery_life",
                            "battery_life", reader)
                }
                9 -> {
                    // No null check here: an explicit null and an absent key both leave the field
                    // null.
                    network_state = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    carrier = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    app_build_number = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    app_version_string = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    os = stringAdapter.fromJson(reader) ?: throw unexpectedNull("os", "os", reader)
                }
                14 -> {
                    os_version = stringAdapter.fromJson(reader) ?: throw unexpectedNull("os_version",
                            "os_version", reader)
                }
                15 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw unexpectedNull("platform",
                            "platform", reader)
                }
                16 -> {
                    manufacturer = stringAdapter.fromJson(reader) ?: throw unexpectedNull("manufacturer",
                            "manufacturer", reader)
                }
                17 -> {
                    model = stringAdapter.fromJson(reader) ?: throw unexpectedNull("model", "model",
                            reader)
                }
                18 -> {
                    user_id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("user_id", "user_id",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects or arrays included;
                    // skipName above is needed because selectName leaves an unmatched name
                    // unconsumed.
                    reader.skipValue()
                }
            }
        }
        // endObject expects the object fully consumed, which the loop ensures since every branch
        // reads or skips exactly one value.
        reader.endObject()
        // Each required field still null here was never present, so missingProperty reports it;
        // for example, input lacking only user_id passes every earlier check and fails on the last
        // argument. Arguments are evaluated in listed order, so the first missing field reported
        // follows this list, not the JSON order.
        return ReelgoodImpressionTrackerFormattedData(
                event = event ?: throw missingProperty("event", "event", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                time = time ?: throw missingProperty("time", "time", reader),
                tz_offset = tz_offset ?: throw missingProperty("tz_offset", "tz_offset", reader),
                country_code = country_code ?: throw missingProperty("country_code",
                        "country_code", reader),
                screen_height = screen_height ?: throw missingProperty("screen_height",
                        "screen_height", reader),
                screen_width = screen_width ?: throw missingProperty("screen_width", "screen_width",
                        reader),
                battery_life = battery_life ?: throw missingProperty("battery_life", "battery_life",
                        reader),
                network_state = network_state,
                carrier = carrier,
                app_build_number = app_build_number,
                app_version_string = app_version_string,
                os = os ?: throw missingProperty("os", "os", reader),
                os_version = os_version ?: throw missingProperty("os_version", "os_version", reader),
                platform = platform ?: throw missingProperty("platform", "platform", reader),
                manufacturer = manufacturer ?: throw missingProperty("manufacturer", "manufacturer",
                        reader),
                model = model ?: throw missingProperty("model", "model", reader),
                user_id = user_id ?: throw missingProperty("user_id", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReelgoodImpressionTrackerFormattedData?) {
        // A null top-level value is refused; callers that need to write null wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order using the same names as the options list, so fromJson
        // maps each one back to its field.
        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.name("tz_offset")
        intAdapter.toJson(writer, value.tz_offset)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.country_code)
        writer.name("screen_height")
        intAdapter.toJson(writer, value.screen_height)
        writer.name("screen_width")
        intAdapter.toJson(writer, value.screen_width)
        writer.name("battery_life")
        intAdapter.toJson(writer, value.battery_life)
        writer.name("network_state")
        // A null optional field is written as a JSON null; with the writer's serializeNulls off,
        // which is Moshi's default, the preceding name is dropped as well, and fromJson reads the
        // absent key back as null.
        nullableStringAdapter.toJson(writer, value.network_state)
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value.carrier)
        writer.name("app_build_number")
        nullableStringAdapter.toJson(writer, value.app_build_number)
        writer.name("app_version_string")
        nullableStringAdapter.toJson(writer, value.app_version_string)
        writer.name("os")
        stringAdapter.toJson(writer, value.os)
        writer.name("os_version")
        stringAdapter.toJson(writer, value.os_version)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.user_id)
        writer.endObject()
    }
}
