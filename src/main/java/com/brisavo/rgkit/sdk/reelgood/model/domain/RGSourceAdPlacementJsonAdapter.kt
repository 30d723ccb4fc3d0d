/*
 * Reads and writes RGSourceAdPlacement as a JSON object. fromJson walks the keys once, matching
 * each against a twelve-name table and decoding its value with one of four delegate adapters taken
 * from the Moshi instance at construction. Values wait in local variables until the closing brace,
 * and the constructor call then checks the required ones. Seven keys are required and five may be
 * null or absent. toJson writes all twelve keys in the table's order, so its output can be read
 * back by fromJson.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RGSourceAdPlacementJsonAdapter(moshi: Moshi) : JsonAdapter<RGSourceAdPlacement>() {

    /**
     * Branch indexes in fromJson are positions in this list. For example, source_name is index 10,
     * so inserting a name before it would send source_name's value to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source_id", "image_url",
            "title_copy", "short_deal_copy", "long_deal_copy", "additional_copy",
            "button_call_to_action", "landing_page_link", "use_deeplink", "deeplink",
            "source_name", "creative")

    /**
     * Serves the six required string keys, and a null result is turned into an error at each use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sourceId")

    /**
     * Serves image_url, additional_copy, landing_page_link and deeplink, all of which accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * The model's useDeeplink is a non-null Boolean, so a null or absent use_deeplink fails the
     * read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "useDeeplink")

    /**
     * creative may be null or absent, and its nested object is decoded by the adapter Moshi
     * resolves for RGAdPlacementCreative.
     */
    private val creativeAdapter: JsonAdapter<RGAdPlacementCreative?> = moshi.adapter(RGAdPlacementCreative::class.java,
            emptySet(), "creative")

    override fun toString(): String = "GeneratedJsonAdapter(RGSourceAdPlacement)"

    override fun fromJson(reader: JsonReader): RGSourceAdPlacement {
        reader.beginObject()

        // A repeated key overwrites the earlier value. Required values stay null until their key
        // is seen, which is how an absent key is detected after the loop.
        var sourceId: String? = null
        var imageUrl: String? = null
        var titleCopy: String? = null
        var shortDealCopy: String? = null
        var longDealCopy: String? = null
        var additionalCopy: String? = null
        var buttonCallToAction: String? = null
        var landingPageLink: String? = null
        var useDeeplink: Boolean? = null
        var deeplink: String? = null
        var sourceName: String? = null
        var creative: RGAdPlacementCreative? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, nested structures
                    // included, so extra fields in the payload do not stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key that is present but null fails immediately with both the property
                // name and the JSON name. For example, {"source_id":null} stops here before any
                // later key is read.
                0 -> sourceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceId", "source_id", reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> titleCopy = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("titleCopy", "title_copy", reader)
                3 -> shortDealCopy = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shortDealCopy", "short_deal_copy", reader)
                4 -> longDealCopy = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longDealCopy", "long_deal_copy", reader)
                5 -> additionalCopy = nullableStringAdapter.fromJson(reader)
                6 -> buttonCallToAction = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buttonCallToAction", "button_call_to_action", reader)
                7 -> landingPageLink = nullableStringAdapter.fromJson(reader)
                // use_deeplink is the only required key whose value is not a string.
                8 -> useDeeplink = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useDeeplink", "use_deeplink", reader)
                9 -> deeplink = nullableStringAdapter.fromJson(reader)
                10 -> sourceName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceName", "source_name", reader)
                11 -> creative = creativeAdapter.fromJson(reader)
            }
        }

        // The closing brace is consumed before validation, so an error for a missing key is raised
        // only after the whole object has been read.
        reader.endObject()

        // Missing required keys are reported one at a time in constructor-argument order, so an
        // object lacking both title_copy and source_name reports title_copy.
        return RGSourceAdPlacement(
                sourceId = sourceId ?: throw Util.missingProperty("sourceId", "source_id", reader),
                imageUrl = imageUrl,
                titleCopy = titleCopy ?: throw Util.missingProperty("titleCopy", "title_copy", reader),
                shortDealCopy = shortDealCopy ?: throw Util.missingProperty("shortDealCopy", "short_deal_copy",
                        reader),
                longDealCopy = longDealCopy ?: throw Util.missingProperty("longDealCopy", "long_deal_copy",
                        reader),
                additionalCopy = additionalCopy,
                buttonCallToAction = buttonCallToAction ?: throw Util.missingProperty("buttonCallToAction",
                        "button_call_to_action", reader),
                landingPageLink = landingPageLink,
                useDeeplink = useDeeplink ?: throw Util.missingProperty("useDeeplink", "use_deeplink", reader),
                deeplink = deeplink,
                sourceName = sourceName ?: throw Util.missingProperty("sourceName", "source_name",
                        reader),
                creative = creative
        )
    }

    override fun toJson(writer: JsonWriter, value: RGSourceAdPlacement?) {
        // Writing needs a non-null placement, and nullable placements must go through nullSafe()
        // on this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source_id")
        stringAdapter.toJson(writer, value.sourceId)

        // Null optional values are passed to the writer, whose serializeNulls setting decides
        // whether the key appears.
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)

        writer.name("title_copy")
        stringAdapter.toJson(writer, value.titleCopy)

        writer.name("short_deal_copy")
        stringAdapter.toJson(writer, value.shortDealCopy)

        writer.name("long_deal_copy")
        stringAdapter.toJson(writer, value.longDealCopy)

        writer.name("additional_copy")
        nullableStringAdapter.toJson(writer, value.additionalCopy)

        writer.name("button_call_to_action")
        stringAdapter.toJson(writer, value.buttonCallToAction)

        writer.name("landing_page_link")
        nullableStringAdapter.toJson(writer, value.landingPageLink)

        writer.name("use_deeplink")
        booleanAdapter.toJson(writer, value.useDeeplink)

        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value.deeplink)

        writer.name("source_name")
        stringAdapter.toJson(writer, value.sourceName)

        writer.name("creative")
        creativeAdapter.toJson(writer, value.creative)

        writer.endObject()
    }
}
