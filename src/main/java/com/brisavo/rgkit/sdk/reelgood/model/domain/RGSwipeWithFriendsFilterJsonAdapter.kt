/*
 * Reads and writes RGSwipeWithFriendsFilter as a JSON object using Moshi. Every property is
 * optional. fromJson collects whatever keys are present into nullable locals, skips unknown keys,
 * and builds the filter with null for everything else, so an empty object {} gives a filter whose
 * nine properties are all null. toJson writes all nine names in table order and hands each value
 * to its adapter. year and rg_score share one range adapter, because both are RGIntOptionalRange.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class RGSwipeWithFriendsFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGSwipeWithFriendsFilter>() {
    /**
     * A name's position in this list is its branch number in fromJson, so "rg_score" is 7. Keep
     * the list and the branches in step when adding a key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "region", "sources", "free_bundle", "genres", "listing_key", "year", "imdb_score",
            "rg_score", "sort")

    private val regionAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "region")

    private val sourcesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sources")

    private val freeBundleAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "freeBundle")

    private val genresAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "genres")

    /**
     * Resolved from Moshi at construction, so the Moshi instance must be able to supply adapters
     * for the listing key and both range classes before this adapter can be built.
     */
    private val listingKeyAdapter: JsonAdapter<RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey?> =
            moshi.adapter(RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey::class.java,
                    emptySet(), "listingKey")

    private val yearAdapter: JsonAdapter<RGIntOptionalRange?> =
            moshi.adapter(RGIntOptionalRange::class.java, emptySet(), "year")

    private val imdbScoreAdapter: JsonAdapter<RGDoubleOptionalRange?> =
            moshi.adapter(RGDoubleOptionalRange::class.java, emptySet(), "imdbScore")

    private val sortAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "sort")

    /**
     * No property is checked for null, so an explicit JSON null and a missing key give the same
     * result. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): RGSwipeWithFriendsFilter {
        var region: String? = null
        var sources: List<String>? = null
        var freeBundle: Boolean? = null
        var genres: List<Int>? = null
        var listingKey: RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey? = null
        var year: RGIntOptionalRange? = null
        var imdbScore: RGDoubleOptionalRange? = null
        var rgScore: RGIntOptionalRange? = null
        var sort: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: both the name and its value are skipped so that the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    region = regionAdapter.fromJson(reader)
                }
                1 -> {
                    sources = sourcesAdapter.fromJson(reader)
                }
                2 -> {
                    freeBundle = freeBundleAdapter.fromJson(reader)
                }
                3 -> {
                    genres = genresAdapter.fromJson(reader)
                }
                4 -> {
                    listingKey = listingKeyAdapter.fromJson(reader)
                }
                5 -> {
                    year = yearAdapter.fromJson(reader)
                }
                6 -> {
                    imdbScore = imdbScoreAdapter.fromJson(reader)
                }
                7 -> {
                    rgScore = yearAdapter.fromJson(reader)
                }
                8 -> {
                    sort = sortAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Positional arguments in the same order as the parameters declared in
        // RGSwipeWithFriendsFilter.
        return RGSwipeWithFriendsFilter(
                region, sources, freeBundle, genres, listingKey, year, imdbScore, rgScore, sort)
    }

    /**
     * A null filter throws instead of being written as JSON null; wrap the adapter with nullSafe()
     * when the value may be null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RGSwipeWithFriendsFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("region")
        regionAdapter.toJson(writer, value.region)
        writer.name("sources")
        sourcesAdapter.toJson(writer, value.sources)
        writer.name("free_bundle")
        freeBundleAdapter.toJson(writer, value.freeBundle)
        writer.name("genres")
        genresAdapter.toJson(writer, value.genres)
        writer.name("listing_key")
        listingKeyAdapter.toJson(writer, value.listingKey)
        writer.name("year")
        yearAdapter.toJson(writer, value.year)
        writer.name("imdb_score")
        imdbScoreAdapter.toJson(writer, value.imdbScore)
        writer.name("rg_score")
        yearAdapter.toJson(writer, value.rgScore)
        writer.name("sort")
        sortAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    /**
     * Labels this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RGSwipeWithFriendsFilter" + ')'
    }

}
