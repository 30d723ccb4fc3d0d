/*
 * Converts RGConfigContentKey to and from a JSON object with the members "content_type" and
 * "content_id". Reading matches each member name against a fixed options table. It hands each
 * value to an adapter taken from the Moshi instance at construction, and builds the key only after
 * the whole object is read. Writing always emits the same two names in a fixed order.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.util.Objects

class RGConfigContentKeyJsonAdapter(moshi: Moshi) : JsonAdapter<RGConfigContentKey>() {
    /**
     * The index order matters: selectName returns 0 for "content_type" and 1 for "content_id", and
     * the when branches in fromJson match on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_type", "content_id")

    private val contentTypeAdapter: JsonAdapter<RGMediaContentType> =
            moshi.adapter(RGMediaContentType::class.java, emptySet(), "contentType")

    private val contentIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "contentId")

    override fun fromJson(reader: JsonReader): RGConfigContentKey {
        var contentType: RGMediaContentType? = null
        var contentId: String? = null

        reader.beginObject()
        // Members may arrive in any order. A repeated name overwrites the earlier value, so the
        // last one read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here. An absent member is a different case and
                // is caught only after the loop.
                0 -> contentType = contentTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentType", "content_type",
                                reader)

                1 -> contentId = contentIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentId", "content_id",
                                reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next member,
                    // so unknown keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing members throw missingProperty here, after endObject. For example, an object with
        // only content_id fails on contentType.
        return RGConfigContentKey(
                contentType = contentType ?: throw Util.missingProperty("contentType",
                        "content_type", reader),
                contentId = contentId
                        ?: throw Util.missingProperty("contentId", "content_id",
                                reader))
    }

    override fun toJson(writer: JsonWriter, value_: RGConfigContentKey?) {
        // A null value throws, so callers that need null output must wrap this adapter with
        // nullSafe().
        val value = Objects.requireNonNull<RGConfigContentKey>(value_,
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content_type")
        contentTypeAdapter.toJson(writer, value.contentType)
        writer.name("content_id")
        contentIdAdapter.toJson(writer, value.contentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RGConfigContentKey)"
}
