/*
 * Converts MediaPosterImpression values to and from JSON objects keyed by the snake_case names
 * listed in options. Five delegate adapters are looked up from Moshi once, in the constructor, and
 * both directions share them. fromJson walks the object key by key and stores each value in a
 * local. It builds the result only after endObject, so the four non-null properties
 * (content_rg_id, content_type, content_tracking_state, content_listing) can be checked once every
 * key has been read. toJson writes every property under the same names, so fromJson can read its
 * output back.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi is only a constructor parameter, used by the property initializers below to look up
 * delegates, so no reference to it is kept afterwards.
 */
internal class MediaPosterImpressionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaPosterImpression>() {

    /**
     * The position of each name here is the index selectName returns, and the branches in fromJson
     * are keyed by those indexes 0 to 24. Inserting, removing or reordering a name therefore means
     * renumbering the matching branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_rg_id", "content_type",
            "content_tracking_state", "content_row", "content_position",
            "content_listing", "content_listing_type", "content_filter_content",
            "content_filter_availability", "content_filter_sources",
            "content_filter_imdb_min", "content_filter_imdb_max", "content_filter_rg_min",
            "content_filter_rg_max", "content_filter_release_min", "content_filter_release_max",
            "content_filter_sort", "content_logo", "content_avail", "ad_campaign_name",
            "ad_campaign_id", "ad_creative_id", "ad_advertiser_id", "ad_creative_type",
            "ad_source_name")

    /**
     * String delegate used for the four required properties; the third argument only labels the
     * lookup, and this one instance serves every required key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content_rg_id")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type so the adapter can return and
     * accept null; all nine optional Int properties share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "content_row")

    /**
     * Declared as String? so a JSON null simply becomes null; the eight optional text properties
     * share it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content_listing_type")

    /**
     * Parameterized List<String> type; it serves both content_filter_sources and content_avail,
     * each of which may be null or absent.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "content_filter_sources")

    /**
     * Boxed Double, so null is possible; only the two IMDb bounds use it, while the other numeric
     * bounds go through the Int adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "content_filter_imdb_min")

    override fun fromJson(reader: JsonReader): MediaPosterImpression {
        // For the four required properties a null local can only mean the key never appeared,
        // because an explicit JSON null throws inside the loop; for optional ones, absent and null
        // end up the same.
        var contentRgId: String? = null
        var contentType: String? = null
        var contentTrackingState: String? = null
        var contentRow: Int? = null
        var contentPosition: Int? = null
        var contentListing: String? = null
        var contentListingType: String? = null
        var contentFilterContent: String? = null
        var contentFilterAvailability: String? = null
        var contentFilterSources: List<String>? = null
        var contentFilterImdbMin: Double? = null
        var contentFilterImdbMax: Double? = null
        var contentFilterRgMin: Int? = null
        var contentFilterRgMax: Int? = null
        var contentFilterReleaseMin: Int? = null
        var contentFilterReleaseMax: Int? = null
        var contentFilterSort: String? = null
        var contentLogo: String? = null
        var contentAvail: List<String>? = null
        var adCampaignName: String? = null
        var adCampaignId: Int? = null
        var adCreativeId: Int? = null
        var adAdvertiserId: Int? = null
        var adCreativeType: String? = null
        var adSourceName: String? = null
        // The reader must be positioned at a JSON object, otherwise beginObject throws.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, including an
            // explicit null for an optional property.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once with Moshi's
                // unexpected-null error carrying the reader's path, rather than at the missing-key
                // check after the loop.
                0 -> contentRgId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content_rg_id", "content_rg_id",
                        reader)

                1 -> contentType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content_type", "content_type",
                        reader)

                2 -> contentTrackingState = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content_tracking_state",
                        "content_tracking_state", reader)

                // Optional numbers: a JSON null and an absent key both leave the local null.
                3 -> contentRow = nullableIntAdapter.fromJson(reader)
                4 -> contentPosition = nullableIntAdapter.fromJson(reader)
                5 -> contentListing = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content_listing", "content_listing",
                        reader)

                6 -> contentListingType = nullableStringAdapter.fromJson(reader)
                7 -> contentFilterContent = nullableStringAdapter.fromJson(reader)
                8 -> contentFilterAvailability = nullableStringAdapter.fromJson(reader)
                9 -> contentFilterSources = nullableListOfStringAdapter.fromJson(reader)
                10 -> contentFilterImdbMin = nullableDoubleAdapter.fromJson(reader)
                11 -> contentFilterImdbMax = nullableDoubleAdapter.fromJson(reader)
                12 -> contentFilterRgMin = nullableIntAdapter.fromJson(reader)
                13 -> contentFilterRgMax = nullableIntAdapter.fromJson(reader)
                14 -> contentFilterReleaseMin = nullableIntAdapter.fromJson(reader)
                15 -> contentFilterReleaseMax = nullableIntAdapter.fromJson(reader)
                16 -> contentFilterSort = nullableStringAdapter.fromJson(reader)
                17 -> contentLogo = nullableStringAdapter.fromJson(reader)
                18 -> contentAvail = nullableListOfStringAdapter.fromJson(reader)
                19 -> adCampaignName = nullableStringAdapter.fromJson(reader)
                20 -> adCampaignId = nullableIntAdapter.fromJson(reader)
                21 -> adCreativeId = nullableIntAdapter.fromJson(reader)
                22 -> adAdvertiserId = nullableIntAdapter.fromJson(reader)
                23 -> adCreativeType = nullableStringAdapter.fromJson(reader)
                24 -> adSourceName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops only the key; skipValue also discards its value, however
                    // deeply nested, so the next hasNext starts at the following key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the result is built, leaving the reader positioned for
        // whatever reads next.
        reader.endObject()
        // Example:
        // {"content_rg_id":"a","content_type":"b","content_tracking_state":"c","content_listing":"d","extra":1}
        // yields an object with those four strings, skips extra and leaves all 21 optional
        // properties null. Leaving out content_listing instead throws Moshi's missing-property
        // error here.
        return MediaPosterImpression(
                content_rg_id = contentRgId ?: throw Util.missingProperty("content_rg_id",
                        "content_rg_id", reader),
                content_type = contentType ?: throw Util.missingProperty("content_type",
                        "content_type", reader),
                content_tracking_state = contentTrackingState ?: throw Util.missingProperty(
                        "content_tracking_state", "content_tracking_state", reader),
                content_row = contentRow,
                content_position = contentPosition,
                content_listing = contentListing ?: throw Util.missingProperty(
                        "content_listing", "content_listing", reader),
                content_listing_type = contentListingType,
                content_filter_content = contentFilterContent,
                content_filter_availability = contentFilterAvailability,
                content_filter_sources = contentFilterSources,
                content_filter_imdb_min = contentFilterImdbMin,
                content_filter_imdb_max = contentFilterImdbMax,
                content_filter_rg_min = contentFilterRgMin,
                content_filter_rg_max = contentFilterRgMax,
                content_filter_release_min = contentFilterReleaseMin,
                content_filter_release_max = contentFilterReleaseMax,
                content_filter_sort = contentFilterSort,
                content_logo = contentLogo,
                content_avail = contentAvail,
                ad_campaign_name = adCampaignName,
                ad_campaign_id = adCampaignId,
                ad_creative_id = adCreativeId,
                ad_advertiser_id = adAdvertiserId,
                ad_creative_type = adCreativeType,
                ad_source_name = adSourceName
        )
    }

    /**
     * Writes a non-null value as one JSON object with all 25 keys, in the order of options.
     */
    override fun toJson(writer: JsonWriter, value: MediaPosterImpression?) {
        if (value == null) {
            // A null top-level value is rejected rather than written as JSON null; the message
            // points to nullSafe(), which wraps this adapter to handle null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional properties go to their nullable adapters even when null; whether the name and
        // null then appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("content_rg_id")
        stringAdapter.toJson(writer, value.content_rg_id)
        writer.name("content_type")
        stringAdapter.toJson(writer, value.content_type)
        writer.name("content_tracking_state")
        stringAdapter.toJson(writer, value.content_tracking_state)
        writer.name("content_row")
        nullableIntAdapter.toJson(writer, value.content_row)
        writer.name("content_position")
        nullableIntAdapter.toJson(writer, value.content_position)
        writer.name("content_listing")
        stringAdapter.toJson(writer, value.content_listing)
        writer.name("content_listing_type")
        nullableStringAdapter.toJson(writer, value.content_listing_type)
        writer.name("content_filter_content")
        nullableStringAdapter.toJson(writer, value.content_filter_content)
        writer.name("content_filter_availability")
        nullableStringAdapter.toJson(writer, value.content_filter_availability)
        writer.name("content_filter_sources")
        nullableListOfStringAdapter.toJson(writer, value.content_filter_sources)
        writer.name("content_filter_imdb_min")
        // The IMDb bounds are written through the Double adapter and the other numeric bounds
        // through the Int adapter, matching the adapters fromJson reads them with.
        nullableDoubleAdapter.toJson(writer, value.content_filter_imdb_min)
        writer.name("content_filter_imdb_max")
        nullableDoubleAdapter.toJson(writer, value.content_filter_imdb_max)
        writer.name("content_filter_rg_min")
        nullableIntAdapter.toJson(writer, value.content_filter_rg_min)
        writer.name("content_filter_rg_max")
        nullableIntAdapter.toJson(writer, value.content_filter_rg_max)
        writer.name("content_filter_release_min")
        nullableIntAdapter.toJson(writer, value.content_filter_release_min)
        writer.name("content_filter_release_max")
        nullableIntAdapter.toJson(writer, value.content_filter_release_max)
        writer.name("content_filter_sort")
        nullableStringAdapter.toJson(writer, value.content_filter_sort)
        writer.name("content_logo")
        nullableStringAdapter.toJson(writer, value.content_logo)
        writer.name("content_avail")
        nullableListOfStringAdapter.toJson(writer, value.content_avail)
        writer.name("ad_campaign_name")
        nullableStringAdapter.toJson(writer, value.ad_campaign_name)
        writer.name("ad_campaign_id")
        nullableIntAdapter.toJson(writer, value.ad_campaign_id)
        writer.name("ad_creative_id")
        nullableIntAdapter.toJson(writer, value.ad_creative_id)
        writer.name("ad_advertiser_id")
        nullableIntAdapter.toJson(writer, value.ad_advertiser_id)
        writer.name("ad_creative_type")
        nullableStringAdapter.toJson(writer, value.ad_creative_type)
        writer.name("ad_source_name")
        nullableStringAdapter.toJson(writer, value.ad_source_name)
        // Closes the object opened above so the writer stays balanced for the caller.
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(MediaPosterImpression)"; the 51 passed to buildString is only
     * the builder's starting capacity.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("MediaPosterImpression")
            append(')')
        }
}
