package com.brisavo.rgkit.core.core.resources.enums

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import json.JsonEntity
import json.JsonEntityFactory

/**
 * Both enums here opt out of generated adapters, so the hand-written Adapter must be registered
 * with Moshi before this type can be read or written.
 */
@JsonClass(generateAdapter = false)
enum class RGMediaContentType(val rawValue: String) : JsonEntity {
    movie("movie"),
    show("show"),
    season("season"),
    episode("episode")
    ;

    /** The type's segment in API paths such as content/slug-lookup/<apiName>/<slug> (rawValue). */
    val apiName: String get() = rawValue

    override fun adapters(): List<Any> = listOf(Adapter())

    /**
     * Reads are case-insensitive because the input is lowercased first; an unknown string such as
     * "film" gives null instead of throwing.
     */
    internal class Adapter {
        @FromJson
        fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<RGMediaContentType>): RGMediaContentType? {
            // "m" and "s" are accepted as short forms of movie and show
            return when (val value = jsonReader.nextString().lowercase()) {
                "m" -> movie
                "s" -> show
                else -> fromRawValue(value)
            }
        }

        @ToJson
        fun toJson(value: RGMediaContentType): String {
            // Short forms are never written back: "m" reads as movie and writes as "movie".
            return value.rawValue
        }
    }

    companion object : JsonEntityFactory {
        /**
         * This is an exact, case-sensitive match, so "Movie" gives null here even though the
         * Adapter would accept it.
         */
        fun fromRawValue (rawValue: String): RGMediaContentType? {
            for (v in values()) {
                if (v.rawValue == rawValue) return v
            }
            return null
        }

        /** The same exact match, under the name other callers use. */
        fun fromString(rawValue: String): RGMediaContentType? = fromRawValue(rawValue)

        fun fromValue(rawValue: String): RGMediaContentType? = fromRawValue(rawValue)

        /** The same exact match, for a key prefix (SetUserRatingAction). */
        fun fromKey(rawValue: String): RGMediaContentType? = fromRawValue(rawValue)

        override fun adapters(): List<Any> = listOf(Adapter())
    }
}
