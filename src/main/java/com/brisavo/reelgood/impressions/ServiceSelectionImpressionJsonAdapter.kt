package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class ServiceSelectionImpressionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceSelectionImpression>() {
  /**
   * Index 0 is service_id, the only known name. Any other name is treated as unknown.
   */
  private val options: JsonReader.a_2 = JsonReader.a_2.a("service_id")

  private val stringAdapter: JsonAdapter<String> = moshi.d<String>(String::class.java,
      emptySet(), "service_id")

  /**
   * service_id is required. A null value or a missing name throws through c_2. If the name
   * repeats, the last value wins.
   */
  public override fun fromJson(reader: JsonReader): ServiceSelectionImpression {
    var service_id: String? = null
    reader.b()
    while (reader.hasNext()) {
      when (reader.W(options)) {
        0 -> service_id = stringAdapter.fromJson(reader) ?: throw Util.n("service_id",
            "service_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.b0()
          reader.c0()
        }
      }
    }
    reader.h()
    // The null check here covers input where service_id never appeared.
    return ServiceSelectionImpression(
        service_id = service_id ?: throw Util.g("service_id", "service_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceSelectionImpression?) {
    // Null is rejected, so nullable values need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.r("service_id")
    stringAdapter.toJson(writer, value_.service_id)
    writer.l()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ServiceSelectionImpression)"
}
