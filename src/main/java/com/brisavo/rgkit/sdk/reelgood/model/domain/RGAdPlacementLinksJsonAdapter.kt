/*
 * Converts RGAdPlacementLinks to and from a JSON object with two optional string keys, "android"
 * and "web", through Moshi's streaming reader and writer. fromJson reads the object in one pass,
 * and toJson writes both keys back in the same fixed order.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RGAdPlacementLinksJsonAdapter(moshi: Moshi) : JsonAdapter<RGAdPlacementLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android", "web")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "android")

  override fun fromJson(reader: JsonReader): RGAdPlacementLinks? {
    var android: String? = null
    var web: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key, whose name and
      // value are both skipped. A repeated key overwrites the earlier value, and an absent key
      // leaves its field null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> android = stringAdapter.fromJson(reader)
        1 -> web = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RGAdPlacementLinks(
        android = android,
        web = web
    )
  }

  override fun toJson(writer: JsonWriter, value_: RGAdPlacementLinks?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value_.android)
    writer.name("web")
    stringAdapter.toJson(writer, value_.web)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RGAdPlacementLinks").append(')')
    }
}
