package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import entity.JsonEntity

/**
 * pKey is derived once at construction, e.g. "movie" and "42" give "movie:42". It is not a
 * constructor property, so equals, hashCode and copy ignore it.
 */
@JsonClass(generateAdapter = true)
data class RGConfigListingKey(
        @JvmField @Json(name = "listing_type") val listingType: String,
        @JvmField @Json(name = "listing_identifier") val listingIdentifier: String
) : JsonEntity {
    // Java callers read these through getters as well as fields.
    fun getListingType(): String = listingType
    fun getListingIdentifier(): String = listingIdentifier
    /** listingIdentifier under the name the details rows look the shared collection up by. */
    @Transient @JvmField val key: String = listingIdentifier
    // Primary key made of the listing type and identifier
    @JvmField var pKey: String = "$listingType:$listingIdentifier"
    // Java callers read these through getters as well as fields.
    fun getPKey(): String = pKey
}
