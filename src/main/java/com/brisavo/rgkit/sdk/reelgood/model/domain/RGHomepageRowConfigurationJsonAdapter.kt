/*
 * Converts RGHomepageRowConfiguration to and from a JSON object with the keys listing_key,
 * component and data. fromJson reads the keys in any order into locals, skips unknown keys, and
 * builds the row after the closing brace; only component is required. toJson always writes all
 * three keys in a fixed order.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RGHomepageRowConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGHomepageRowConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("listing_key",
            "component",
            "data")

    private val listingKeyAdapter: JsonAdapter<RGConfigListingKey> =
            moshi.adapter(RGConfigListingKey::class.java, emptySet(), "listingKey")

    private val componentAdapter: JsonAdapter<RGHomepageRowComponent> =
            moshi.adapter(RGHomepageRowComponent::class.java, emptySet(), "component")

    /**
     * The nested data object is handed to whatever adapter Moshi resolves for
     * RGHomePageRowConfigurationData, so that adapter decodes its fields, not this one.
     */
    private val dataAdapter: JsonAdapter<RGHomepageRowConfiguration.RGHomePageRowConfigurationData> =
            moshi.adapter(RGHomepageRowConfiguration.RGHomePageRowConfigurationData::class.java,
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): RGHomepageRowConfiguration {
        var listingKey: RGConfigListingKey? = null
        var component: RGHomepageRowComponent? = null
        var data: RGHomepageRowConfiguration.RGHomePageRowConfigurationData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> listingKey = listingKeyAdapter.fromJson(reader)
                // Throws unexpectedNull whenever the component adapter returns null. That covers a
                // JSON null and any value the resolved adapter maps to null, such as an unmatched
                // string when RGHomepageRowComponent.Adapter is the one registered.
                1 -> component = componentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "component", "component", reader)
                2 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // listing_key and data become null when absent, but a missing component key throws
        // missingProperty. So {"listing_key":null} alone fails, while {"component":"Roulette"}
        // succeeds if the component adapter accepts that string.
        return RGHomepageRowConfiguration(listingKey, component ?: throw Util.missingProperty(
                "component", "component", reader), data)
    }

    override fun toJson(writer: JsonWriter, value: RGHomepageRowConfiguration?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("listing_key")
        listingKeyAdapter.toJson(writer, value.listingKey)

        writer.name("component")
        componentAdapter.toJson(writer, value.component)

        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RGHomepageRowConfiguration)"
}
