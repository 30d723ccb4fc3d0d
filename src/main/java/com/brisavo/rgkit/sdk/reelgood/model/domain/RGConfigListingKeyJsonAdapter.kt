/*
 * Reads and writes RGConfigListingKey as JSON with the members listing_type, listing_identifier
 * and pKey, using one String adapter for all three. The first two are required. pKey is optional
 * on input: when it is absent, the key built by the constructor is kept, and when it is present,
 * it overrides that key after construction. Writing always emits pKey, so an overridden key
 * survives a round trip.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RGConfigListingKeyJsonAdapter(moshi: Moshi) : JsonAdapter<RGConfigListingKey>() {
  /**
   * selectName returns 0, 1 and 2 in this order, which the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("listing_type", "listing_identifier", "pKey")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "listingType")

  override fun fromJson(reader: JsonReader): RGConfigListingKey {
    var listingType: String? = null
    var listingIdentifier: String? = null
    // This stays null when the JSON has no pKey member, and the assignment after construction then
    // keeps the computed key.
    var pKey: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            listingType = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("listingType", "listing_type", reader)
        1 ->
            listingIdentifier = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("listingIdentifier",
                    "listing_identifier", reader)
        // An explicit null pKey throws; it does not fall back to the computed key.
        2 -> pKey = stringAdapter.fromJson(reader) ?:throw Util.unexpectedNull(
            "pKey", "pKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown members are skipped whole, name and value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The required members are checked only after the object ends, so their order in the input
    // does not matter.
    val result = RGConfigListingKey(
          listingType = listingType
              ?: throw Util.missingProperty("listingType", "listing_type", reader),
          listingIdentifier = listingIdentifier
              ?: throw Util.missingProperty("listingIdentifier",
                      "listing_identifier", reader)
      )
    // For example, {"listing_type":"genre","listing_identifier":"5"} keeps the computed "genre:5",
    // while adding "pKey":"x" gives "x".
    result.pKey = pKey ?: result.pKey
    return result
  }

  override fun toJson(writer: JsonWriter, value: RGConfigListingKey?) {
    // Throws NullPointerException on null; wrap the adapter with nullSafe() to write nulls.
    val nonNullValue = value ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("listing_type")
    stringAdapter.toJson(writer, nonNullValue.listingType)

    writer.name("listing_identifier")
    stringAdapter.toJson(writer, nonNullValue.listingIdentifier)

    // pKey is written even when it equals the value the constructor would compute.
    writer.name("pKey")
    stringAdapter.toJson(writer, nonNullValue.pKey)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RGConfigListingKey)"
}
