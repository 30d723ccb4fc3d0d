/*
 * Holds a partial content record read from JSON with snake_case member names. It also supplies the
 * two enum adapters that its content type and user rating fields need.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import entity.JsonEntity
import entity.JsonEntityFactory

/**
 * With the generated adapter, properties without "?" (such as sources, genres, featuredServices
 * and hasPoster) must be present and non-null in the JSON. Nullable properties may be missing or
 * null.
 */
@JsonClass(generateAdapter = true)
data class RGContentPartial(
        val id: String,
        val slug: String,
        @Json(name = "content_type") val contentType: RGMediaContentType,
        val title: String,
        val overview: String,
        @Json(name = "imdb_rating") val imdbRating: Double?,
        @Json(name = "rg_content_score") val rgContentScore: Double?,
        @Json(name = "rt_critics_rating") val rtCriticsRating: Int?,
        @Json(name = "has_poster") val hasPoster: Boolean,
        @Json(name = "released_on") val releasedOn: String?,
        val classification: String?,
        val sources: List<String>,
        val genres: List<Int>,
        @Json(name = "on_services") val onServices: Boolean?,
        @Json(name = "on_free") val onFree: Boolean?,
        @Json(name = "on_rent_purchases") val onRentPurchase: Boolean?,
        @Json(name = "user_rating") val userRating: RGMediaUserRatingType?,
        val tracking: Boolean?,
        val watchlisted: Boolean?,
        val seen: Boolean?,
        @Json(name = "season_count") val seasonCount: Int?,
        @Json(name = "featured_services") val featuredServices: List<String>,
        @Json(name = "episode_source_count") val episodeSourceCount: Int?
) : JsonEntity {
    /**
     * Forwards to the companion, so an instance and the class-level factory report the same
     * adapters.
     */
    override val adapterFactories: List<Any>
        get() = Companion.adapterFactories

    companion object : JsonEntityFactory {
        /**
         * The getter runs on each access and builds a new list with new adapter instances every
         * time.
         */
        override val adapterFactories: List<Any>
            get() = listOf(RGMediaContentType.Adapter(), RGMediaUserRatingType.Adapter())
    }
}
