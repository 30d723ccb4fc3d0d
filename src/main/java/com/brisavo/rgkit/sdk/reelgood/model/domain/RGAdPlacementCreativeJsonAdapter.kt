/*
 * Decodes and encodes RGAdPlacementCreative from a JSON object with snake_case keys, using one
 * Moshi adapter per value type. fromJson collects each recognised key into a nullable local and
 * builds the creative after the object closes, so keys may arrive in any order. A required value
 * can fail in two ways: a key present with null throws unexpectedNull at once, and a key never
 * seen throws missingProperty at the end. toJson writes all twelve keys in the same order as the
 * options list, using only constructor properties.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RGAdPlacementCreativeJsonAdapter(moshi: Moshi) : JsonAdapter<RGAdPlacementCreative>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must keep this order. Reordering either side would store values in the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "campaign_name", "campaign_id", "advertiser_id",
      "ad_creative_type_id", "source_id", "image_override", "content_key", "listing_key", "content",
      "links", "on_services")

  /**
   * One Int adapter serves id, campaign_id and advertiser_id, and the last argument only labels
   * the lookup in Moshi errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This adapter is shared by campaign_name and source_id, which must both be non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "campaignName")

  private val rGAdPlacementCreativeTypeAdapter:
      JsonAdapter<RGAdPlacementCreativeType> = moshi.adapter(RGAdPlacementCreativeType::class.java,
      emptySet(), "adCreativeTypeId")

  /**
   * The results of the nullable adapters below are stored without a null check, so the optional
   * fields accept explicit nulls as well as absent keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageOverride")

  private val nullableRGConfigContentKeyAdapter: JsonAdapter<RGConfigContentKey?> =
      moshi.adapter(RGConfigContentKey::class.java, emptySet(), "contentKey")

  private val nullableRGConfigListingKeyAdapter: JsonAdapter<RGConfigListingKey?> =
      moshi.adapter(RGConfigListingKey::class.java, emptySet(), "listingKey")

  private val nullableRGContentPartialAdapter: JsonAdapter<RGContentPartial?> =
      moshi.adapter(RGContentPartial::class.java, emptySet(), "content")

  private val nullableRGAdPlacementLinksAdapter: JsonAdapter<RGAdPlacementLinks?> =
      moshi.adapter(RGAdPlacementLinks::class.java, emptySet(), "links")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "onServices")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RGAdPlacementCreative")
      append(')')
  }

  override fun fromJson(reader: JsonReader): RGAdPlacementCreative {
    var id: Int? = null
    var campaignName: String? = null
    var campaignId: Int? = null
    var advertiserId: Int? = null
    var adCreativeTypeId: RGAdPlacementCreativeType? = null
    var sourceId: String? = null
    var imageOverride: String? = null
    var contentKey: RGConfigContentKey? = null
    var listingKey: RGConfigListingKey? = null
    var content: RGContentPartial? = null
    var links: RGAdPlacementLinks? = null
    var onServices: Boolean? = null
    reader.beginObject()
    // The loop reads names until the object ends, and each value must be consumed by exactly one
    // branch to keep the reader in step.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A literal null for id throws here, naming both the Kotlin property and the JSON key,
          // and a repeated id keeps the later value.
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          campaignName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("campaignName",
              "campaign_name", reader)
        }
        2 -> {
          campaignId = intAdapter.fromJson(reader) ?: throw unexpectedNull("campaignId",
              "campaign_id", reader)
        }
        3 -> {
          advertiserId = intAdapter.fromJson(reader) ?: throw unexpectedNull("advertiserId",
              "advertiser_id", reader)
        }
        4 -> {
          // The enum adapter yields null for a number it does not know, so 9 fails here the same
          // way a JSON null would.
          adCreativeTypeId = rGAdPlacementCreativeTypeAdapter.fromJson(reader) ?:
              throw unexpectedNull("adCreativeTypeId", "ad_creative_type_id", reader)
        }
        5 -> {
          sourceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sourceId",
              "source_id", reader)
        }
        6 -> {
          // This field is optional, so an absent or null image_override stays null with no error.
          imageOverride = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          contentKey = nullableRGConfigContentKeyAdapter.fromJson(reader)
        }
        8 -> {
          listingKey = nullableRGConfigListingKeyAdapter.fromJson(reader)
        }
        9 -> {
          content = nullableRGContentPartialAdapter.fromJson(reader)
        }
        10 -> {
          links = nullableRGAdPlacementLinksAdapter.fromJson(reader)
        }
        11 -> {
          // Unlike the boolean property itself, the local is nullable so that a missing
          // on_services can be told apart from false.
          onServices = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("onServices",
              "on_services", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local that is still null means its key never appeared. For example, an object
    // without source_id throws missingProperty for sourceId.
    return RGAdPlacementCreative(
        id = id ?: throw missingProperty("id", "id", reader),
        campaignName = campaignName ?: throw missingProperty("campaignName", "campaign_name",
            reader),
        campaignId = campaignId ?: throw missingProperty("campaignId", "campaign_id", reader),
        advertiserId = advertiserId ?: throw missingProperty("advertiserId", "advertiser_id",
            reader),
        adCreativeTypeId = adCreativeTypeId ?: throw missingProperty("adCreativeTypeId",
            "ad_creative_type_id", reader),
        sourceId = sourceId ?: throw missingProperty("sourceId", "source_id", reader),
        imageOverride = imageOverride,
        contentKey = contentKey,
        listingKey = listingKey,
        content = content,
        links = links,
        onServices = onServices ?: throw missingProperty("onServices", "on_services", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RGAdPlacementCreative?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields such as name, type and posterUrl are never written, so reading this output back
    // rebuilds them from the constructor values.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("campaign_name")
    stringAdapter.toJson(writer, value.campaignName)
    writer.name("campaign_id")
    intAdapter.toJson(writer, value.campaignId)
    writer.name("advertiser_id")
    intAdapter.toJson(writer, value.advertiserId)
    writer.name("ad_creative_type_id")
    rGAdPlacementCreativeTypeAdapter.toJson(writer, value.adCreativeTypeId)
    writer.name("source_id")
    stringAdapter.toJson(writer, value.sourceId)
    writer.name("image_override")
    nullableStringAdapter.toJson(writer, value.imageOverride)
    writer.name("content_key")
    nullableRGConfigContentKeyAdapter.toJson(writer, value.contentKey)
    writer.name("listing_key")
    nullableRGConfigListingKeyAdapter.toJson(writer, value.listingKey)
    writer.name("content")
    nullableRGContentPartialAdapter.toJson(writer, value.content)
    writer.name("links")
    nullableRGAdPlacementLinksAdapter.toJson(writer, value.links)
    writer.name("on_services")
    booleanAdapter.toJson(writer, value.onServices)
    writer.endObject()
  }
}
