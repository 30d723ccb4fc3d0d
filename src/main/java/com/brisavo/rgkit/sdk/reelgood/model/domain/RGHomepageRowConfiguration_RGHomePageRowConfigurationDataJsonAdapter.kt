/*
 * Converts between JSON objects and RGHomePageRowConfigurationData with Moshi. It maps the
 * snake_case keys display_name, content_kind, description, filters and creative to the five
 * constructor arguments. fromJson walks the object once, sends each known key by its index in
 * options to a nested adapter, and skips other keys. toJson writes the same five keys in the same
 * order. The nested adapters are built once from the given Moshi and used for both reading and
 * writing.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RGHomepageRowConfiguration_RGHomePageRowConfigurationDataJsonAdapter(moshi: Moshi) : JsonAdapter<RGHomepageRowConfiguration.RGHomePageRowConfigurationData>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson: content_kind is 1 and creative is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_name", "content_kind", "description", "filters", "creative")

    /**
     * This one String adapter serves both display_name and description.
     */
    private val displayNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

    private val contentKindAdapter: JsonAdapter<RGCollectionContentKind> = moshi.adapter(RGCollectionContentKind::class.java, emptySet(), "contentKind")

    private val filtersAdapter: JsonAdapter<RGBrowseCollectionFilters> = moshi.adapter(RGBrowseCollectionFilters::class.java, emptySet(), "filters")

    private val creativeAdapter: JsonAdapter<RGAdPlacementCreative> = moshi.adapter(RGAdPlacementCreative::class.java, emptySet(), "creative")

    public override fun fromJson(reader: JsonReader): RGHomepageRowConfiguration.RGHomePageRowConfigurationData {
        var displayName: String? = null
        var contentKind: RGCollectionContentKind? = null
        var description: String? = null
        var filters: RGBrowseCollectionFilters? = null
        var creative: RGAdPlacementCreative? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options yields -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName and skipValue drop the unknown key and its whole value, nested
                    // objects included, so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> displayName = displayNameAdapter.fromJson(reader)
                1 -> contentKind = contentKindAdapter.fromJson(reader)
                2 -> description = displayNameAdapter.fromJson(reader)
                3 -> filters = filtersAdapter.fromJson(reader)
                4 -> creative = creativeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys absent from the input leave their locals null, so {"display_name": "Top"} builds an
        // object whose other four fields are null. A repeated key keeps its last value.
        return RGHomepageRowConfiguration.RGHomePageRowConfigurationData(displayName=displayName,contentKind=contentKind,description=description,filters=filters,creative=creative)
    }

    public override fun toJson(writer: JsonWriter, value_: RGHomepageRowConfiguration.RGHomePageRowConfigurationData?) {
        if (value_ == null) {
            // A null value throws instead of writing JSON null; the nullSafe() wrapper handles
            // nullable writes.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        displayNameAdapter.toJson(writer, value_.displayName)
        writer.name("content_kind")
        contentKindAdapter.toJson(writer, value_.contentKind)
        writer.name("description")
        displayNameAdapter.toJson(writer, value_.description)
        writer.name("filters")
        filtersAdapter.toJson(writer, value_.filters)
        writer.name("creative")
        creativeAdapter.toJson(writer, value_.creative)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(RGHomepageRowConfiguration.RGHomePageRowConfigurationData)"
}
