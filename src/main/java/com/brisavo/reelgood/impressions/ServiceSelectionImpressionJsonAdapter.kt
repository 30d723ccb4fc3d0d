package com.brisavo.reelgood.impressions

import fc.a0_2
import fc.d0_2
import fc.q_2
import fc.v_2
import json.adapters.c_2

class ServiceSelectionImpressionJsonAdapter(
  moshi: d0_2
) : q_2<ServiceSelectionImpression>() {
  /**
   * Index 0 is service_id, the only known name. Any other name is treated as unknown.
   */
  private val options: v_2.a_2 = v_2.a_2.a("service_id")

  private val stringAdapter: q_2<String> = moshi.d<String>(String::class.java,
      emptySet(), "service_id")

  /**
   * service_id is required. A null value or a missing name throws through c_2. If the name
   * repeats, the last value wins.
   */
  public override fun fromJson(reader: v_2): ServiceSelectionImpression {
    var service_id: String? = null
    reader.b()
    while (reader.hasNext()) {
      when (reader.W(options)) {
        0 -> service_id = stringAdapter.fromJson(reader) ?: throw c_2.n("service_id",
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
        service_id = service_id ?: throw c_2.g("service_id", "service_id", reader)
    )
  }

  public override fun toJson(writer: a0_2, value_: ServiceSelectionImpression?) {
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
