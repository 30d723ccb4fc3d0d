/*
 * Converts RGAdData to and from a JSON object whose only known key is creatives, and hands the
 * list itself to the Moshi adapter for List<RGAdPlacementMultiCreative>.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class RGAdDataJsonAdapter(moshi: Moshi) : JsonAdapter<RGAdData>() {
  /**
   * selectName returns 0 for creatives and -1 for any other name, which matches the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creatives")

  private val nullableListOfAdapter: JsonAdapter<List<RGAdPlacementMultiCreative>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RGAdPlacementMultiCreative::class.java), emptySet(), "creatives")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RGAdData")
      append(')')
  }

  override fun fromJson(reader: JsonReader): RGAdData {
    var creatives: List<RGAdPlacementMultiCreative>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing creatives key leaves the list null, and if the key repeats, the last value
        // read wins.
        0 -> creatives = nullableListOfAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RGAdData(
        creatives = creatives
    )
  }

  override fun toJson(writer: JsonWriter, value: RGAdData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is written every time, and the list adapter gets the value even when it is null.
    writer.name("creatives")
    nullableListOfAdapter.toJson(writer, value.creatives)
    writer.endObject()
  }
}
