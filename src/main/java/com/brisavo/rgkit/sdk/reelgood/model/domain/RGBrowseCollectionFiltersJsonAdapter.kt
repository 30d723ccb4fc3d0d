/*
 * Converts RGBrowseCollectionFilters to and from JSON. One boxed-Boolean adapter serves the four
 * hide flags and one nullable String adapter serves availability, so every field is optional and
 * reading never fails for a missing key. fromJson collects values while scanning and builds the
 * object after endObject. toJson writes all five keys in the options order.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RGBrowseCollectionFiltersJsonAdapter(moshi: Moshi) :
    JsonAdapter<RGBrowseCollectionFilters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hide_seen", "availability", "hide_tracked",
      "hide_user_listed", "hide_watchlisted")

  /**
   * javaObjectType requests the boxed java.lang.Boolean type, which matches the nullable Boolean?
   * fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hideSeen")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "availability")

  override fun fromJson(reader: JsonReader): RGBrowseCollectionFilters? {
    var hideSeen: Boolean? = null
    var availability: String? = null
    var hideTracked: Boolean? = null
    var hideUserListed: Boolean? = null
    var hideWatchlisted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index order in options must match these branches: 0 is hide_seen, 3 is
      // hide_user_listed, and so on. Unknown keys land in -1 and are skipped along with their
      // values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> hideSeen = nullableBooleanAdapter.fromJson(reader)
        1 -> availability = nullableStringAdapter.fromJson(reader)
        2 -> hideTracked = nullableBooleanAdapter.fromJson(reader)
        3 -> hideUserListed = nullableBooleanAdapter.fromJson(reader)
        4 -> hideWatchlisted = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RGBrowseCollectionFilters(
        hideSeen = hideSeen,
        availability = availability,
        hideTracked = hideTracked,
        hideUserListed = hideUserListed,
        hideWatchlisted = hideWatchlisted
    )
  }

  override fun toJson(writer: JsonWriter, value_: RGBrowseCollectionFilters?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Keys are written even when a value is null; whether the writer emits null or drops the pair
    // follows its serializeNulls setting.
    writer.name("hide_seen")
    nullableBooleanAdapter.toJson(writer, value_.hideSeen)
    writer.name("availability")
    nullableStringAdapter.toJson(writer, value_.availability)
    writer.name("hide_tracked")
    nullableBooleanAdapter.toJson(writer, value_.hideTracked)
    writer.name("hide_user_listed")
    nullableBooleanAdapter.toJson(writer, value_.hideUserListed)
    writer.name("hide_watchlisted")
    nullableBooleanAdapter.toJson(writer, value_.hideWatchlisted)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RGBrowseCollectionFilters").append(')')
    }
}
