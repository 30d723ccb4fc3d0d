/*
 * Converts MediaCarouselImpression values to and from JSON objects whose keys are the snake_case
 * property names. Reading matches each key against a fixed option table by index. It decodes the
 * value with one of five delegate adapters taken from the Moshi instance at construction, then
 * builds the object once the closing brace is read. Writing emits all nineteen keys in a fixed
 * order through the same delegates. Only content_listing and content_listing_type are required;
 * every other field may be absent or null.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * The delegate adapters are looked up once here, so each instance is tied to the Moshi passed in
 * and reuses the same delegates for every call.
 */
class MediaCarouselImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<MediaCarouselImpression>() {

    /**
     * The position of each name here is the index selectName returns, and the when in fromJson
     * dispatches on those indexes, so inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "content_row",
            "content_listing",
            "content_listing_type",
            "content_filter_content",
            "content_filter_availability",
            "content_filter_sources",
            "content_filter_imdb_min",
            "content_filter_imdb_max",
            "content_filter_rg_min",
            "content_filter_rg_max",
            "content_filter_release_min",
            "content_filter_release_max",
            "content_filter_sort",
            "ad_campaign_name",
            "ad_campaign_id",
            "ad_creative_id",
            "ad_advertiser_id",
            "ad_creative_type",
            "ad_source_name",
        )

    /**
     * Shared by every Int? field, including the rating, release and ad id fields, not only
     * content_row.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "content_row")

    /**
     * Used only for the two required fields; fromJson checks each result for null and throws
     * rather than accept it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content_listing")

    /**
     * Requested for the same String type as stringAdapter; the difference is only that callers
     * accept a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content_filter_content")

    /**
     * Built as List<String> so the delegate decodes a JSON array of strings into
     * content_filter_sources.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "content_filter_sources")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "content_filter_imdb_min")

    /**
     * Every key is read into a local before construction so required fields can be checked after
     * the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): MediaCarouselImpression {
        reader.beginObject()

        // All locals start as null; for optional fields an absent key and a JSON null both leave
        // null, and only the required fields are checked afterwards.
        var content_row: Int? = null
        var content_listing: String? = null
        var content_listing_type: String? = null
        var content_filter_content: String? = null
        var content_filter_availability: String? = null
        var content_filter_sources: List<String>? = null
        var content_filter_imdb_min: Double? = null
        var content_filter_imdb_max: Double? = null
        var content_filter_rg_min: Int? = null
        var content_filter_rg_max: Int? = null
        var content_filter_release_min: Int? = null
        var content_filter_release_max: Int? = null
        var content_filter_sort: String? = null
        var ad_campaign_name: String? = null
        var ad_campaign_id: Int? = null
        var ad_creative_id: Int? = null
        var ad_advertiser_id: Int? = null
        var ad_creative_type: String? = null
        var ad_source_name: String? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content_row = nullableIntAdapter.fromJson(reader)
                1 -> {
                    content_listing = stringAdapter.fromJson(reader)
                    // A key present with a JSON null raises unexpectedNull here, while a key that
                    // never appears is caught later by missingProperty, so the two cases give
                    // different errors.
                    if (content_listing == null) {
                        throw Util.unexpectedNull("content_listing", "content_listing", reader)
                    }
                }
                2 -> {
                    content_listing_type = stringAdapter.fromJson(reader)
                    if (content_listing_type == null) {
                        throw Util.unexpectedNull("content_listing_type", "content_listing_type", reader)
                    }
                }
                3 -> content_filter_content = nullableStringAdapter.fromJson(reader)
                4 -> content_filter_availability = nullableStringAdapter.fromJson(reader)
                5 -> content_filter_sources = nullableListOfStringAdapter.fromJson(reader)
                6 -> content_filter_imdb_min = nullableDoubleAdapter.fromJson(reader)
                7 -> content_filter_imdb_max = nullableDoubleAdapter.fromJson(reader)
                8 -> content_filter_rg_min = nullableIntAdapter.fromJson(reader)
                9 -> content_filter_rg_max = nullableIntAdapter.fromJson(reader)
                10 -> content_filter_release_min = nullableIntAdapter.fromJson(reader)
                11 -> content_filter_release_max = nullableIntAdapter.fromJson(reader)
                12 -> content_filter_sort = nullableStringAdapter.fromJson(reader)
                13 -> ad_campaign_name = nullableStringAdapter.fromJson(reader)
                14 -> ad_campaign_id = nullableIntAdapter.fromJson(reader)
                15 -> ad_creative_id = nullableIntAdapter.fromJson(reader)
                16 -> ad_advertiser_id = nullableIntAdapter.fromJson(reader)
                17 -> ad_creative_type = nullableStringAdapter.fromJson(reader)
                18 -> ad_source_name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // The value must be skipped after its name so the reader is positioned on the
                    // next name; an unknown key holding a nested object or array is skipped whole.
                    reader.skipValue()
                }
                else -> {
                }
            }
        }

        // Consumes the closing brace; the required checks run only after it, so a missing field is
        // reported once the whole object is read.
        reader.endObject()

        // For example, {"content_listing_type":"x"} reaches here with content_listing still null
        // and fails with missingProperty.
        if (content_listing == null) {
            throw Util.missingProperty("content_listing", "content_listing", reader)
        }

        if (content_listing_type == null) {
            throw Util.missingProperty("content_listing_type", "content_listing_type", reader)
        }

        // Both required locals are smart-cast to non-null by the checks above.
        return MediaCarouselImpression(
            content_row = content_row,
            content_listing = content_listing,
            content_listing_type = content_listing_type,
            content_filter_content = content_filter_content,
            content_filter_availability = content_filter_availability,
            content_filter_sources = content_filter_sources,
            content_filter_imdb_min = content_filter_imdb_min,
            content_filter_imdb_max = content_filter_imdb_max,
            content_filter_rg_min = content_filter_rg_min,
            content_filter_rg_max = content_filter_rg_max,
            content_filter_release_min = content_filter_release_min,
            content_filter_release_max = content_filter_release_max,
            content_filter_sort = content_filter_sort,

            ad_campaign_name = ad_campaign_name,
            ad_campaign_id = ad_campaign_id,
            ad_creative_id = ad_creative_id,
            ad_advertiser_id = ad_advertiser_id,
            ad_creative_type = ad_creative_type,
            ad_source_name = ad_source_name
        )
    }

    /**
     * A null value_ throws at the !! before any output, so nullable values need this adapter
     * wrapped in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MediaCarouselImpression?) {
        val value = Objects.requireNonNull(
            value_!!,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // writer.name is called for every key in this fixed order, null value or not; fromJson
        // does not depend on the order.
        writer.beginObject()
        writer.name("content_row")
        nullableIntAdapter.toJson(writer, value.content_row)
        writer.name("content_listing")
        stringAdapter.toJson(writer, value.content_listing)
        writer.name("content_listing_type")
        stringAdapter.toJson(writer, value.content_listing_type)
        writer.name("content_filter_content")
        nullableStringAdapter.toJson(writer, value.content_filter_content)
        writer.name("content_filter_availability")
        nullableStringAdapter.toJson(writer, value.content_filter_availability)
        writer.name("content_filter_sources")
        nullableListOfStringAdapter.toJson(writer, value.content_filter_sources)
        writer.name("content_filter_imdb_min")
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

        // Ad Stuff //
        writer.name("ad_campaign_name")
        // The ad fields use the same Int? and String? delegates as the content filter fields.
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
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed; it names the target type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MediaCarouselImpression)"
}
