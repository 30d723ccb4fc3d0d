/*
 * Reads and writes RGIntOptionalRange as a JSON object with optional min and max integer keys,
 * using one adapter for both and skipping any other key.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RGIntOptionalRangeJsonAdapter(moshi: Moshi) : JsonAdapter<RGIntOptionalRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * javaObjectType requests the boxed Integer adapter, so either bound may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "min")

    public override fun fromJson(reader: JsonReader): RGIntOptionalRange? {
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> min = nullableIntAdapter.fromJson(reader)
                1 -> max = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing bounds stay null: {"max": 10} gives min = null and max = 10.
        return RGIntOptionalRange(min=min,max=max)
    }

    public override fun toJson(writer: JsonWriter, value_: RGIntOptionalRange?) {
        if (value_ == null) {
            // Null input throws rather than writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        nullableIntAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(RGIntOptionalRange)"
}
