/*
 * Converts RGBrowseRowsConfiguration to and from JSON, matching six keys by index against options.
 * listing_key and display_name are required and checked twice: once for an explicit null while
 * reading, and once for absence after the object closes. The other four fields stay null when they
 * are missing or null. Field adapters are looked up once, when this adapter is constructed, and
 * are reused for every read and write.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RGBrowseRowsConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RGBrowseRowsConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("listing_key", "display_name", "description",
      "content_kind", "disabled_filters", "override_filters")

  private val listingKeyAdapter: JsonAdapter<RGConfigListingKey> =
      moshi.adapter(RGConfigListingKey::class.java, emptySet(), "listingKey")

  /**
   * displayNameAdapter and nullableStringAdapter come from the same String lookup; only the
   * non-null checks in fromJson make display_name required.
   */
  private val displayNameAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "displayName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val nullableRGCollectionContentKindAdapter:
      JsonAdapter<RGCollectionContentKind?> = moshi.adapter(RGCollectionContentKind::class.java,
      emptySet(), "contentKind")

  /**
   * Types.newParameterizedType builds List<String>, so Moshi supplies a collection adapter whose
   * elements are read as strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "disabledFilters")

  private val nullableRGBrowseCollectionFiltersAdapter: JsonAdapter<RGBrowseCollectionFilters?> =
      moshi.adapter(RGBrowseCollectionFilters::class.java, emptySet(), "overrideFilters")

  override fun fromJson(reader: JsonReader): RGBrowseRowsConfiguration? {
    var listingKey: RGConfigListingKey? = null
    var displayName: String? = null
    var description: String? = null
    var contentKind: RGCollectionContentKind? = null
    var disabledFilters: List<String>? = null
    var overrideFilters: RGBrowseCollectionFilters? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // {"listing_key":null} fails here with an unexpected-null error naming both listingKey and
        // listing_key, before any later key is read.
        0 -> listingKey = listingKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listingKey", "listing_key",
            reader)
        1 -> displayName = displayNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "display_name", reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> contentKind = nullableRGCollectionContentKindAdapter.fromJson(reader)
        // A null disabled_filters and an absent one both yield null, so the two cannot be told
        // apart after reading.
        4 -> disabledFilters = nullableListOfStringAdapter.fromJson(reader)
        5 -> overrideFilters = nullableRGBrowseCollectionFiltersAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For an object holding only display_name, the loop ends with listingKey still null and this
    // elvis throws a missing-property error. The optional fields pass through exactly as they were
    // read.
    return RGBrowseRowsConfiguration(
        listingKey = listingKey ?: throw Util.missingProperty("listingKey", "listing_key", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
        description = description,
        contentKind = contentKind,
        disabledFilters = disabledFilters,
        overrideFilters = overrideFilters
    )
  }

  override fun toJson(writer: JsonWriter, value_: RGBrowseRowsConfiguration?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Writing re-checks nothing: keys go out in options order, the two required fields always hold
    // values, and the four optional fields pass their nulls to their adapters.
    writer.name("listing_key")
    listingKeyAdapter.toJson(writer, value_.listingKey)
    writer.name("display_name")
    displayNameAdapter.toJson(writer, value_.displayName)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("content_kind")
    nullableRGCollectionContentKindAdapter.toJson(writer, value_.contentKind)
    writer.name("disabled_filters")
    nullableListOfStringAdapter.toJson(writer, value_.disabledFilters)
    writer.name("override_filters")
    nullableRGBrowseCollectionFiltersAdapter.toJson(writer, value_.overrideFilters)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RGBrowseRowsConfiguration").append(')')
    }
}
