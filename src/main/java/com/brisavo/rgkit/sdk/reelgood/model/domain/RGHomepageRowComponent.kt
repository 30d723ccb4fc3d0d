/*
 * Maps each homepage row component to the exact string used for it in JSON, and supplies a Moshi
 * adapter that converts between the two. The companion lists that adapter as this type's adapter
 * factory, and each enum value forwards to the companion. A new Adapter instance is created on
 * every access.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import serialization.JsonEntity
import serialization.JsonEntityFactory

@JsonClass(generateAdapter = false)
enum class RGHomepageRowComponent(val rawValue: String ) : JsonEntity {
    discoveryRow("DiscoveryRow"),
    becauseYouWatched("BecauseYouWatched"),
    quadCreative("QuadCreative"),
    carouselCreative("CarouselCreative"),
    featuredCollections("FeaturedCollections"),
    serviceBestOf("ServiceBestOf"),
    peopleBestOf("PeopleBestOf"),
    discoveryCards("DiscoveryCards"),
    roulette("Roulette");

    override val adapterFactories: List<Any>
        get() = Companion.adapterFactories

    companion object : JsonEntityFactory {
        override val adapterFactories: List<Any>
            get() = listOf(Adapter())
    }

 class Adapter {
     @FromJson
     fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<RGHomepageRowComponent>): RGHomepageRowComponent? {
         // Matching on rawValue is exact and case-sensitive, so "DiscoveryRow" gives discoveryRow,
         // while "discoveryRow" or any unknown string gives null.
         val component = jsonReader.nextString()
         return RGHomepageRowComponent.values().find { it.rawValue == component }
     }

    @ToJson
    fun toJson(value: RGHomepageRowComponent): String = value.rawValue
 }
}
