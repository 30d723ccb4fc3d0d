/*
 * Converts between JSON and RGListingMetadata with Moshi. fromJson reads every key of the object
 * before it builds the result. It sends known keys through options to adapters created once from
 * the given Moshi and skips the rest. toJson writes all five keys in a fixed order. content_kind
 * is the only required field, and it is checked both while reading and after the object ends.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RGListingMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<RGListingMetadata>() {
    /**
     * Each key's position is the index its when branch in fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_kind", "display_name", "page_description", "disabled_filters", "ad_data")

    private val contentKindAdapter: JsonAdapter<RGCollectionContentKind> = moshi.adapter(RGCollectionContentKind::class.java, emptySet(), "contentKind")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayName")

    /**
     * Types.newParameterizedType builds List<String>, so Moshi returns a list adapter that reads
     * disabled_filters element by element.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "disabledFilters")

    private val nullableRGAdDataAdapter: JsonAdapter<RGAdData?> = moshi.adapter(RGAdData::class.java, emptySet(), "adData")

    public override fun fromJson(reader: JsonReader): RGListingMetadata {
        var contentKind: RGCollectionContentKind? = null
        var displayName: String? = null
        var pageDescription: String? = null
        var disabledFilters: List<String>? = null
        var adData: RGAdData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for content_kind throws at once, naming both the property
                // and the JSON key.
                0 -> contentKind = contentKindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentKind", "content_kind", reader)
                1 -> displayName = nullableStringAdapter.fromJson(reader)
                2 -> pageDescription = nullableStringAdapter.fromJson(reader)
                3 -> disabledFilters = nullableListOfStringAdapter.fromJson(reader)
                4 -> adData = nullableRGAdDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing content_kind throws only after the whole object has been read. For example,
        // {"display_name": "Movies"} fails here, while the optional fields simply stay null.
        return RGListingMetadata(contentKind=contentKind ?: throw Util.missingProperty("contentKind", "content_kind", reader),displayName=displayName,pageDescription=pageDescription,disabledFilters=disabledFilters,adData=adData)
    }

    public override fun toJson(writer: JsonWriter, value_: RGListingMetadata?) {
        if (value_ == null) {
            // Writing a null value throws; wrap the adapter in nullSafe() for nullable writes.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_kind")
        contentKindAdapter.toJson(writer, value_.contentKind)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("page_description")
        nullableStringAdapter.toJson(writer, value_.pageDescription)
        writer.name("disabled_filters")
        nullableListOfStringAdapter.toJson(writer, value_.disabledFilters)
        writer.name("ad_data")
        nullableRGAdDataAdapter.toJson(writer, value_.adData)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(RGListingMetadata)"
}
