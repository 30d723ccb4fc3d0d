/*
 * Holds a swipe session's filter settings, each of them optional. @Json gives the JSON name
 * wherever it differs from the property name, and @JvmField exposes sources, genres and listingKey
 * to Java as plain fields.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity

@JsonClass(generateAdapter = true)
data class RGSwipeWithFriendsFilter(
    val region: String?,
    @JvmField
    val sources: List<String>?,
    @Json(name = "free_bundle") val freeBundle: Boolean?,
    @JvmField
    val genres: List<Int>?,
    @JvmField
    @Json(name = "listing_key") val listingKey: RGSwipeWithFriendsFilterListingKey?,
    val year: RGIntOptionalRange?,
    @Json(name = "imdb_score") val imdbScore: RGDoubleOptionalRange?,
    @Json(name = "rg_score") val rgScore: RGIntOptionalRange?,
    val sort: Int?
): JsonEntity {
    // year, imdb_score and sort under the names the swipe session's filter sync reads.
    @Transient @JvmField val yearRange: RGIntOptionalRange? = year
    /**
     * All three are set once in the constructor from the matching properties, so they always equal
     * them, even after copy(). They are outside the primary constructor, so none of them takes
     * part in equals, hashCode or toString.
     */
    @Transient @JvmField val imdbRange: RGDoubleOptionalRange? = imdbScore
    @Transient @JvmField val sortOrder: Int? = sort

    @JsonClass(generateAdapter = true)
    data class RGSwipeWithFriendsFilterListingKey(
        @Json(name = "listing_type") val listingType: String
    ): JsonEntity {
        /** listing_type, as the filter sync reads it. */
        @Transient @JvmField val value: String = listingType
    }
}
