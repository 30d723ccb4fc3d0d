/*
 * Converts a MediaDetailsSourceAdPlacementImpression to and from a JSON object with twelve
 * snake_case keys, using adapters obtained once from the Moshi instance at construction. Reading
 * walks the object once, matches each key to an index in a fixed option table and hands the value
 * to the adapter for that field's type. Writing emits the same twelve keys in a fixed order. Ten
 * fields are required and must be non-null, while content_logo and content_avail may be null or
 * absent.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MediaDetailsSourceAdPlacementImpressionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaDetailsSourceAdPlacementImpression>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it. For example, "content_type" is index 8, so reordering this list
     * without renumbering those branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_campaign_name",
            "ad_campaign_id", "ad_creative_id", "ad_advertiser_id", "ad_creative_type",
            "ad_source_name", "ad_text", "content_rg_id", "content_type",
            "content_tracking_state", "content_logo", "content_avail")

    /**
     * One adapter serves all eight required text fields. Nulls it returns are rejected in
     * fromJson, not here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ad_campaign_name")

    /**
     * Primitive Int adapter, shared by the three id fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "ad_campaign_id")

    /**
     * A separate nullable String view lets a JSON null for content_logo come through as null
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content_logo")

    /**
     * Built with a parameterized type so the list elements are read and written as String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "content_avail")

    /**
     * Yields "GeneratedJsonAdapter(MediaDetailsSourceAdPlacementImpression)".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MediaDetailsSourceAdPlacementImpression").append(')') }

    override fun fromJson(reader: JsonReader): MediaDetailsSourceAdPlacementImpression {
        // Every local starts as null so that a missing key can be detected after the loop. If a
        // key appears twice, the later value overwrites the earlier one.
        var ad_campaign_name: String? = null
        var ad_campaign_id: Int? = null
        var ad_creative_id: Int? = null
        var ad_advertiser_id: Int? = null
        var ad_creative_type: String? = null
        var ad_source_name: String? = null
        var ad_text: String? = null
        var content_rg_id: String? = null
        var content_type: String? = null
        var content_tracking_state: String? = null
        var content_logo: String? = null
        var content_avail: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options. skipName and then skipValue consume
            // both the key and its value, so the reader stays positioned at the next key.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here, at once, rather than at
                // the missing-property check after the loop.
                0 -> ad_campaign_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad_campaign_name", "ad_campaign_name", reader)
                1 -> ad_campaign_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad_campaign_id", "ad_campaign_id", reader)
                2 -> ad_creative_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad_creative_id", "ad_creative_id", reader)
                3 -> ad_advertiser_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad_advertiser_id", "ad_advertiser_id", reader)
                4 -> ad_creative_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad_creative_type", "ad_creative_type", reader)
                5 -> ad_source_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad_source_name", "ad_source_name", reader)
                6 -> ad_text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad_text", "ad_text", reader)
                7 -> content_rg_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content_rg_id", "content_rg_id", reader)
                8 -> content_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content_type", "content_type", reader)
                9 -> content_tracking_state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content_tracking_state", "content_tracking_state", reader)
                // There is no null check here, so an explicit null and an absent key both end as
                // null.
                10 -> content_logo = nullableStringAdapter.fromJson(reader)
                11 -> content_avail = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key never seen in the loop throws missingProperty here. For example, an
        // object lacking only ad_text fails at the ad_text argument.
        return MediaDetailsSourceAdPlacementImpression(
                ad_campaign_name = ad_campaign_name ?: throw Util.missingProperty("ad_campaign_name", "ad_campaign_name", reader),
                ad_campaign_id = ad_campaign_id ?: throw Util.missingProperty("ad_campaign_id", "ad_campaign_id", reader),
                ad_creative_id = ad_creative_id ?: throw Util.missingProperty("ad_creative_id", "ad_creative_id", reader),
                ad_advertiser_id = ad_advertiser_id ?: throw Util.missingProperty("ad_advertiser_id", "ad_advertiser_id", reader),
                ad_creative_type = ad_creative_type ?: throw Util.missingProperty("ad_creative_type", "ad_creative_type", reader),
                ad_source_name = ad_source_name ?: throw Util.missingProperty("ad_source_name", "ad_source_name", reader),
                ad_text = ad_text ?: throw Util.missingProperty("ad_text", "ad_text", reader),
                content_rg_id = content_rg_id ?: throw Util.missingProperty("content_rg_id", "content_rg_id", reader),
                content_type = content_type ?: throw Util.missingProperty("content_type", "content_type", reader),
                content_tracking_state = content_tracking_state ?: throw Util.missingProperty("content_tracking_state", "content_tracking_state", reader),
                content_logo = content_logo,
                content_avail = content_avail
        )
    }

    /**
     * A null top-level value is rejected. Callers that need null wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MediaDetailsSourceAdPlacementImpression?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_campaign_name")
        stringAdapter.toJson(writer, value_.ad_campaign_name)
        writer.name("ad_campaign_id")
        intAdapter.toJson(writer, value_.ad_campaign_id)
        writer.name("ad_creative_id")
        intAdapter.toJson(writer, value_.ad_creative_id)
        writer.name("ad_advertiser_id")
        intAdapter.toJson(writer, value_.ad_advertiser_id)
        writer.name("ad_creative_type")
        stringAdapter.toJson(writer, value_.ad_creative_type)
        writer.name("ad_source_name")
        stringAdapter.toJson(writer, value_.ad_source_name)
        writer.name("ad_text")
        stringAdapter.toJson(writer, value_.ad_text)
        writer.name("content_rg_id")
        stringAdapter.toJson(writer, value_.content_rg_id)
        writer.name("content_type")
        stringAdapter.toJson(writer, value_.content_type)
        writer.name("content_tracking_state")
        stringAdapter.toJson(writer, value_.content_tracking_state)
        writer.name("content_logo")
        // Null values are handed to the nullable adapters rather than the key being skipped.
        // Whether a JSON null is actually emitted is left to the writer.
        nullableStringAdapter.toJson(writer, value_.content_logo)
        writer.name("content_avail")
        nullableListOfStringAdapter.toJson(writer, value_.content_avail)
        writer.endObject()
    }
}
