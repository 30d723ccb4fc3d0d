/*
 * Reads and writes the filter's nested listing key, a JSON object with one required string,
 * listing_type. fromJson skips any other keys and throws if listing_type is JSON null or never
 * appears; otherwise it builds the key. toJson writes only that one name and its value. For
 * example, {"listing_type":"x","extra":1} yields a key whose listingType is "x", while {} fails.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RGSwipeWithFriendsFilter_RGSwipeWithFriendsFilterListingKeyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("listing_type")

    private val listingTypeAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "listingType")

    override fun fromJson(reader: JsonReader): RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey {
        var listingType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    listingType = listingTypeAdapter.fromJson(reader)
                    // Fails immediately on an explicit null, so the missingProperty check below
                    // only triggers when the key is absent.
                    listingType ?: throw Util.unexpectedNull("listingType", "listing_type", reader)
                }
            }
        }
        reader.endObject()
        return RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey(listingType ?: throw Util.missingProperty("listingType", "listing_type", reader))
    }

    /**
     * A null key throws; use nullSafe() for values that may be null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listing_type")
        listingTypeAdapter.toJson(writer, value.listingType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey" + ')'
    }

}
