/*
 * Reads and writes ServiceSelectionImpression as a JSON object with one string field, service_id.
 * Reading matches each name against a prebuilt options list, so index 0 is service_id and -1 is
 * any other name, which is skipped together with its value. A null value or a missing key throws.
 * Writing throws on a null impression and always emits exactly that one field.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class ServiceSelectionImpressionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceSelectionImpression>() {
  private val options: JsonReader.Options = JsonReader.Options.of("service_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "service_id")

  public override fun fromJson(reader: JsonReader): ServiceSelectionImpression {
    var service_id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here. A repeated key overwrites the earlier value.
        0 -> service_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service_id",
            "service_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is consumed, so a missing key is reported once all
    // fields are read.
    return ServiceSelectionImpression(
        service_id = service_id ?: throw Util.missingProperty("service_id", "service_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceSelectionImpression?) {
    if (value_ == null) {
      // Callers that need null output must wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service_id")
    stringAdapter.toJson(writer, value_.service_id)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ServiceSelectionImpression)"
}
