/*
 * Maps the numeric ad creative type in JSON onto these constants and back through rawValue.
 * Adapter reads the number with nextInt and looks it up, and writing emits rawValue unchanged.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import json.JsonEntity
import json.JsonEntityFactory

@JsonClass(generateAdapter = false)
enum class RGAdPlacementCreativeType(val rawValue: Int) : JsonEntity {
    single(1),
    double(2),
    quad(3),
    carousel(4),
    promotedButton(5),
    ;

    override fun adapters(): List<Any> = listOf(Adapter())

    internal class Adapter {
        @FromJson
        fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<RGAdPlacementCreativeType>) = fromRawValue(jsonReader.nextInt())

        @ToJson
        fun toJson(value: RGAdPlacementCreativeType): Int = value.rawValue
    }

    companion object : JsonEntityFactory {
        fun fromRawValue(rawValue: Int): RGAdPlacementCreativeType? {
            return values().find { it.rawValue == rawValue }
        }

        override fun adapters(): List<Any> = listOf(Adapter())
    }
}
