/*
 * Maps user rating kinds to and from bare JSON integers for Moshi, and yields null for any number
 * that matches no kind. The codes do not follow declaration order: dislike is 0, like is 1 and
 * love is 2. The companion and every constant return the same adapter list.
 */
package com.brisavo.rgkit.sdk.reelgood.resources

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import json.JsonEntity
import json.JsonEntityFactory

@JsonClass(generateAdapter = false)
enum class RGMediaUserRatingType(val rawValue: Int): JsonEntity {

    /**
     * none uses -1 so that it stays distinct from dislike's 0.
     */
    none(-1),
    like(1),
    dislike(0),
    love(2);

    companion object: JsonEntityFactory {

        /**
         * This is a linear search for an exact code: 2 gives love, while 3 or -2 gives null.
         */
        fun fromRawValue(rawValue: Int): RGMediaUserRatingType? =
            values().firstOrNull { it.rawValue == rawValue }

        override val adapterFactories: List<Any> get() = listOf(Adapter())

    }

    class Adapter {

        @FromJson
        fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<RGMediaUserRatingType>): RGMediaUserRatingType? =
            fromRawValue(jsonReader.nextInt())

        @ToJson
        fun toJson(value: RGMediaUserRatingType) = value.rawValue
    }

    override val adapterFactories: List<Any> get() = listOf(Adapter())

}
