package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity
import json.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGAdPlacementCreative(
    val id: Int,
    @Json(name = "campaign_name") val campaignName: String,
    @Json(name = "campaign_id") val campaignId: Int,
    @Json(name = "advertiser_id") val advertiserId: Int,
    @Json(name = "ad_creative_type_id") var adCreativeTypeId: RGAdPlacementCreativeType,
    @Json(name = "source_id") val sourceId: String,
    @Json(name = "image_override") val imageOverride: String?,
    @Json(name = "content_key") val contentKey: RGConfigContentKey?,
    @Json(name = "listing_key") val listingKey: RGConfigListingKey?,
    val content: RGContentPartial?,
    val links: RGAdPlacementLinks?,
    @Json(name = "on_services") val onServices: Boolean,
) : JsonEntity {
    /**
     * This is the text before the first dash, e.g. "abc-12-x" gives "abc". With no dash, the whole
     * sourceId is returned. split always yields at least one element, so the fallback is never
     * reached.
     */
    val sourcePrefix: String get() = sourceId.split("-").firstOrNull() ?: sourceId

    override fun adapters(): List<Any> = Companion.adapters()

    companion object : JsonEntityFactory {
        // The enum adapters are listed because adCreativeTypeId has no generated adapter of its
        // own.
        override fun adapters(): List<Any> = RGAdPlacementCreativeType.adapters() + RGMediaContentType.adapters()
    }
}
