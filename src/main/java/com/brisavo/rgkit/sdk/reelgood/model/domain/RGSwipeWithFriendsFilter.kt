package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity

@JsonClass(generateAdapter = true)
data class RGSwipeWithFriendsFilter(
    val region: String?,
    val sources: List<String>?,
    @Json(name = "free_bundle") val freeBundle: Boolean?,
    val genres: List<Int>?,
    @Json(name = "listing_key") val listingKey: RGSwipeWithFriendsFilterListingKey?,
    val year: RGIntOptionalRange?,
    @Json(name = "imdb_score") val imdbScore: RGDoubleOptionalRange?,
    @Json(name = "rg_score") val rgScore: RGIntOptionalRange?,
    val sort: Int?
): JsonEntity {
    /**
     * listing_type is required whenever a listing_key object is present.
     */
    @JsonClass(generateAdapter = true)
    data class RGSwipeWithFriendsFilterListingKey(
        @Json(name = "listing_type") val listingType: String
    ): JsonEntity
}
