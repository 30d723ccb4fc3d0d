/*
 * Maps collection content kinds to and from lowercase JSON strings for Moshi. On reading, the
 * adapter lowercases the incoming text before matching, and it returns null for unknown values
 * instead of failing. On writing, it emits the raw value. The companion and every constant return
 * the same adapter list.
 */
package com.brisavo.rgkit.sdk.reelgood.resources

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.util.Locale
import json.JsonEntity
import json.JsonEntityFactory

@JsonClass(generateAdapter = false)
enum class RGCollectionContentKind(val rawValue: String): JsonEntity, app.catalog.CollectionBackground {

    both("both"),
    movie("movie"),
    show("show");

    /** rawValue under the name the URL builder reads (ApiClient2). */
    val value: String get() = rawValue

    companion object: JsonEntityFactory {

        /**
         * The match is exact and case-sensitive, so "Movie" returns null here. It returns the
         * first constant whose rawValue equals the argument, or null when none does.
         */
        fun fromRawValue(rawValue: String): RGCollectionContentKind? =
            values().firstOrNull { it.rawValue == rawValue }

        override val adapterFactories: List<Any> get() = listOf(Adapter())

    }

    class Adapter {

        @FromJson
        fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<RGCollectionContentKind>): RGCollectionContentKind? =
            fromRawValue(jsonReader.nextString().lowercase(Locale.ROOT))

        @ToJson
        fun toJson(value: RGCollectionContentKind) = value.rawValue
    }

    override val adapterFactories: List<Any> get() = listOf(Adapter())

}
