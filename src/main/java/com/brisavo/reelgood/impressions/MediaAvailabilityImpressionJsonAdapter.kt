/*
 * Converts MediaAvailabilityImpression objects to and from JSON objects whose keys are the
 * snake_case property names. Reading walks the object once. Each key is matched by index against a
 * fixed option table and its value is held in a local variable; unknown keys are skipped. The
 * object is built only after the closing brace, when the required fields are checked. Writing
 * emits all fifteen keys in the table's order, using per-type adapters that the constructor
 * resolves once from the Moshi instance.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class MediaAvailabilityImpressionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaAvailabilityImpression>() {

  /**
   * Key table for selectName. Each position must match its branch number in fromJson (0 is
   * content_title, 14 is ad_source_name), so reordering or inserting a name here without
   * renumbering the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "content_title",
      "content_rg_id",
      "content_type",
      "content_tracking_state",
      "content_avail",
      "source_id",
      "source_group",
      "source_web_link",
      "source_mobile_link",
      "ad_campaign_name",
      "ad_campaign_id",
      "ad_creative_id",
      "ad_advertiser_id",
      "ad_creative_type",
      "ad_source_name")

  /**
   * Serves the six string fields that may not be null. A JSON null can still come back as null,
   * and fromJson turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content_title")

  /**
   * A JSON null here yields a null list instead of an error.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "content_avail")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "source_group")

  /**
   * Shared by the five optional strings: source_web_link, source_mobile_link, ad_campaign_name,
   * ad_creative_type and ad_source_name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source_web_link")

  /**
   * javaObjectType selects the boxed Integer, so the three ad ID fields can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ad_campaign_id")

  override fun toString(): String = "GeneratedJsonAdapter(MediaAvailabilityImpression)"

  /**
   * Each local starts null, meaning "not seen yet", and a key that appears twice keeps its later
   * value. A required field sent as JSON null fails at once with unexpectedNull. One that never
   * appears fails only after the whole object is read, with missingProperty. For example,
   * {"content_title":"A"} reads through endObject and then fails on content_rg_id, the first
   * required field still null.
   */
  override fun fromJson(reader: JsonReader): MediaAvailabilityImpression {
    var contentTitle: String? = null
    var contentRgId: String? = null
    var contentType: String? = null
    var contentTrackingState: String? = null
    var contentAvail: List<String>? = null
    var sourceId: String? = null
    var sourceGroup: Boolean? = null
    var sourceWebLink: String? = null
    var sourceMobileLink: String? = null
    var adCampaignName: String? = null
    var adCampaignId: Int? = null
    var adCreativeId: Int? = null
    var adAdvertiserId: Int? = null
    var adCreativeType: String? = null
    var adSourceName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contentTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content_title",
            "content_title", reader)
        1 -> contentRgId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content_rg_id",
            "content_rg_id", reader)
        2 -> contentType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content_type",
            "content_type", reader)
        3 -> contentTrackingState = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("content_tracking_state", "content_tracking_state", reader)
        // Both an explicit null and an absent key leave content_avail null.
        4 -> contentAvail = nullableListOfStringAdapter.fromJson(reader)
        5 -> sourceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("source_id",
            "source_id", reader)
        6 -> sourceGroup = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("source_group",
            "source_group", reader)
        7 -> sourceWebLink = nullableStringAdapter.fromJson(reader)
        8 -> sourceMobileLink = nullableStringAdapter.fromJson(reader)
        9 -> adCampaignName = nullableStringAdapter.fromJson(reader)
        10 -> adCampaignId = nullableIntAdapter.fromJson(reader)
        11 -> adCreativeId = nullableIntAdapter.fromJson(reader)
        12 -> adAdvertiserId = nullableIntAdapter.fromJson(reader)
        13 -> adCreativeType = nullableStringAdapter.fromJson(reader)
        14 -> adSourceName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, including nested objects and arrays, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaAvailabilityImpression(
        content_title = contentTitle ?: throw missingProperty("content_title", "content_title",
            reader),
        content_rg_id = contentRgId ?: throw missingProperty("content_rg_id", "content_rg_id",
            reader),
        content_type = contentType ?: throw missingProperty("content_type", "content_type", reader),
        content_tracking_state = contentTrackingState ?: throw
            missingProperty("content_tracking_state", "content_tracking_state", reader),
        content_avail = contentAvail,
        source_id = sourceId ?: throw missingProperty("source_id", "source_id", reader),
        source_group = sourceGroup ?: throw missingProperty("source_group", "source_group", reader),
        source_web_link = sourceWebLink,
        source_mobile_link = sourceMobileLink,
        ad_campaign_name = adCampaignName,
        ad_campaign_id = adCampaignId,
        ad_creative_id = adCreativeId,
        ad_advertiser_id = adAdvertiserId,
        ad_creative_type = adCreativeType,
        ad_source_name = adSourceName
    )
  }

  /**
   * Rejects a null value instead of writing JSON null. Optional fields are still passed to their
   * nullable adapters when they are null.
   */
  override fun toJson(writer: JsonWriter, value: MediaAvailabilityImpression?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_title")
    stringAdapter.toJson(writer, value.content_title)
    writer.name("content_rg_id")
    stringAdapter.toJson(writer, value.content_rg_id)
    writer.name("content_type")
    stringAdapter.toJson(writer, value.content_type)
    writer.name("content_tracking_state")
    stringAdapter.toJson(writer, value.content_tracking_state)
    writer.name("content_avail")
    nullableListOfStringAdapter.toJson(writer, value.content_avail)
    writer.name("source_id")
    stringAdapter.toJson(writer, value.source_id)
    writer.name("source_group")
    booleanAdapter.toJson(writer, value.source_group)
    writer.name("source_web_link")
    nullableStringAdapter.toJson(writer, value.source_web_link)
    writer.name("source_mobile_link")
    nullableStringAdapter.toJson(writer, value.source_mobile_link)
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
    writer.endObject()
  }
}
