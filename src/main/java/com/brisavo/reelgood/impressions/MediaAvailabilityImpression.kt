/*
 * Holds one impression of a title's availability on a source, with optional ad campaign fields.
 * The generated Moshi adapter uses the snake_case property names as JSON keys. getFactory returns
 * the companion, which supplies the shared Moshi and the class used to serialize it.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import impression.ContextDataType
import impression.JsonSerializable
import json.MoshiProvider

@JsonClass(generateAdapter = true)
data class MediaAvailabilityImpression(
    val content_title: String,
    val content_rg_id: String,
    val content_type: String,
    val content_tracking_state: String,
    val content_avail: List<String>?,
    val source_id: String,
    val source_group: Boolean,
    val source_web_link: String?,
    val source_mobile_link: String?,
    val ad_campaign_name: String?,
    val ad_campaign_id: Int?,
    val ad_creative_id: Int?,
    val ad_advertiser_id: Int?,
    val ad_creative_type: String?,
    val ad_source_name: String?
) : JsonSerializable {

    override fun getFactory(): ContextDataType<out JsonSerializable> = FACTORY

    companion object FACTORY : ContextDataType<MediaAvailabilityImpression> {
        /**
         * Kept once so that getClazz returns the same Class on each call.
         */
        private val clazz = MediaAvailabilityImpression::class.java

        override fun getMoshi(): Moshi = MoshiProvider.moshi

        override fun getClazz(): Class<MediaAvailabilityImpression> = clazz
    }
}
