/*
 * Converts between RGMediaMetadata and a JSON object with one optional ad_data key. When reading
 * it skips any other key, and when writing it always writes ad_data.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RGMediaMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<RGMediaMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_data")

    private val nullableRGAdDataAdapter: JsonAdapter<RGAdData?> = moshi.adapter(RGAdData::class.java, emptySet(), "adData")

    public override fun fromJson(reader: JsonReader): RGMediaMetadata {
        var adData: RGAdData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for ad_data and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> adData = nullableRGAdDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An input without ad_data, such as {}, yields RGMediaMetadata(adData = null).
        return RGMediaMetadata(adData=adData)
    }

    public override fun toJson(writer: JsonWriter, value_: RGMediaMetadata?) {
        // Null input throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_data")
        nullableRGAdDataAdapter.toJson(writer, value_.adData)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(RGMediaMetadata)"
}
