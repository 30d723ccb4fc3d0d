/*
 * Models one ad creative as decoded from snake_case JSON, and exposes the same values again
 * through Java-style getters and through extra fields named for the screens that read them. The
 * extra fields are copied once at construction. Because they sit outside the constructor, they
 * take no part in JSON, equals, hashCode or copy.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity
import json.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGAdPlacementCreative(
    @JvmField val id: Int,
    @JvmField @Json(name = "campaign_name") val campaignName: String,
    @JvmField @Json(name = "campaign_id") val campaignId: Int,
    @JvmField @Json(name = "advertiser_id") val advertiserId: Int,
    @JvmField @Json(name = "ad_creative_type_id") var adCreativeTypeId: RGAdPlacementCreativeType,
    @JvmField @Json(name = "source_id") val sourceId: String,
    @JvmField @Json(name = "image_override") val imageOverride: String?,
    @JvmField @Json(name = "content_key") val contentKey: RGConfigContentKey?,
    @JvmField @Json(name = "listing_key") val listingKey: RGConfigListingKey?,
    val content: RGContentPartial?,
    @JvmField val links: RGAdPlacementLinks?,
    @Json(name = "on_services") val onServices: Boolean,
) : JsonEntity {
    // Java callers read these through getters as well as fields.
    fun getId(): Int = id
    fun getCampaignName(): String = campaignName
    fun getCampaignId(): Int = campaignId
    fun getAdvertiserId(): Int = advertiserId
    fun getAdCreativeTypeId(): RGAdPlacementCreativeType = adCreativeTypeId
    fun getSourceId(): String = sourceId
    fun getImageOverride(): String? = imageOverride
    fun getContentKey(): RGConfigContentKey? = contentKey
    fun getListingKey(): RGConfigListingKey? = listingKey
    fun getLinks(): RGAdPlacementLinks? = links
    /** content under the name the ad-placement handlers read. */
    @Transient @JvmField val partial: RGContentPartial? = content
    /** The ad-placement cell's names: campaignName, the creative type and the image override. */
    @Transient @JvmField val name: String = campaignName
    /**
     * This is copied at construction, so this field and type keep the first creative type even if
     * adCreativeTypeId is reassigned later.
     */
    @Transient @JvmField val placementType: RGAdPlacementCreativeType = adCreativeTypeId
    /** The creative type under the name the details rows pick their quad and carousel ads by. */
    @Transient @JvmField val type: RGAdPlacementCreativeType = adCreativeTypeId
    /**
     * The image override under the poster name, which is null when the JSON had no image_override.
     */
    @Transient @JvmField val posterUrl: String? = imageOverride
    /**
     * The text before the first hyphen: "svc-42" gives "svc". A source id without a hyphen comes
     * back whole, since split always returns at least one piece.
     */
    val sourcePrefix: String get() = sourceId.split("-").firstOrNull() ?: sourceId

    override fun adapters(): List<Any> = Companion.adapters()

    companion object : JsonEntityFactory {
        override fun adapters(): List<Any> = RGAdPlacementCreativeType.adapters() + RGMediaContentType.adapters()
    }
}
