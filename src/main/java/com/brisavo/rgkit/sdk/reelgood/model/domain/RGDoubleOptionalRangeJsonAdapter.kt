/*
 * Reads and writes RGDoubleOptionalRange as a JSON object with optional min and max numbers.
 * fromJson collects both bounds into locals, skips any other key along with its value, and always
 * builds a range because neither bound is required; {"max":10} gives a null min and a max of 10.0.
 * toJson writes only min and max, so the transient lower and upper copies never reach the JSON.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RGDoubleOptionalRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGDoubleOptionalRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min",
            "max")

    /**
     * One nullable Double adapter serves both bounds, so a JSON null for either bound decodes to
     * null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "min")

    override fun fromJson(reader: JsonReader): RGDoubleOptionalRange {
        var min: Double? = null
        var max: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> min = doubleAdapter.fromJson(reader)
                1 -> max = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RGDoubleOptionalRange(min, max)
    }

    override fun toJson(writer: JsonWriter, value: RGDoubleOptionalRange?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("min")
        doubleAdapter.toJson(writer, value.min)
        writer.name("max")
        doubleAdapter.toJson(writer, value.max)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RGDoubleOptionalRange)"
    }
}
