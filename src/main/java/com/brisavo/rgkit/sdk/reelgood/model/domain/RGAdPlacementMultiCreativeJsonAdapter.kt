/*
 * Converts RGAdPlacementMultiCreative to and from JSON, where "creative" is a required nested
 * object and "position_hint" is an optional string. The nested object is handed to whatever
 * adapter Moshi resolves for RGAdPlacementCreative. The constructor call at the end rejects a
 * creative that never appeared.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RGAdPlacementMultiCreativeJsonAdapter(moshi: Moshi) :
    JsonAdapter<RGAdPlacementMultiCreative>() {
  private val options: JsonReader.Options = JsonReader.Options.of("creative", "position_hint")

  private val creativeAdapter: JsonAdapter<RGAdPlacementCreative> =
      moshi.adapter(RGAdPlacementCreative::class.java, emptySet(), "creative")

  private val positionHintAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "positionHint")

  override fun fromJson(reader: JsonReader): RGAdPlacementMultiCreative? {
    var creative: RGAdPlacementCreative? = null
    var positionHint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for "creative" fails here at once with a JsonDataException rather than being
        // kept as null.
        0 -> creative = creativeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creative", "creative", reader)
        1 -> positionHint = positionHintAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The required check runs only after endObject, so key order does not matter. For example,
    // {"position_hint":"top"} on its own reaches this point with creative still null and throws a
    // missing-property error.
    return RGAdPlacementMultiCreative(
        creative = creative ?: throw Util.missingProperty("creative", "creative", reader),
        positionHint = positionHint
    )
  }

  override fun toJson(writer: JsonWriter, value_: RGAdPlacementMultiCreative?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("creative")
    creativeAdapter.toJson(writer, value_.creative)
    writer.name("position_hint")
    positionHintAdapter.toJson(writer, value_.positionHint)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RGAdPlacementMultiCreative").append(')')
    }
}
