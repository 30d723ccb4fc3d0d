/*
 * Holds the fields of an ad placement impression on a media details source and supplies, through
 * its companion, the Moshi instance and class needed to serialize it as JSON.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import impression.ContextDataType
import impression.JsonSerializable
import app.model.JsonAdapterRegistry

/**
 * The generated adapter treats every property except content_logo and content_avail as required.
 */
@JsonClass(generateAdapter = true)
data class MediaDetailsSourceAdPlacementImpression(
    val ad_campaign_name: String,
    val ad_campaign_id: Int,
    val ad_creative_id: Int,
    val ad_advertiser_id: Int,
    val ad_creative_type: String,
    val ad_source_name: String,
    val ad_text: String,
    val content_rg_id: String,
    val content_type: String,
    val content_tracking_state: String,
    val content_logo: String?,
    val content_avail: List<String>?
) : JsonSerializable {

    /**
     * Every instance returns the same companion object.
     */
    override fun getFactory(): ContextDataType<out JsonSerializable> = FACTORY

    companion object FACTORY : ContextDataType<MediaDetailsSourceAdPlacementImpression> {
        override fun getMoshi(): Moshi
            = JsonAdapterRegistry.moshi
        override fun getClazz(): Class<MediaDetailsSourceAdPlacementImpression> =
            MediaDetailsSourceAdPlacementImpression::class.java
    }
}
