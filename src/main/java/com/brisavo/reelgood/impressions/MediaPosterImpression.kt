/*
 * Carries the data for one media poster impression: content identity, row and position, listing
 * filters, availability and ad campaign details. It implements JsonSerializable by returning its
 * companion FACTORY, which supplies the Moshi instance from JsonAdapterRegistry and the class
 * object for this type.
 */
package com.brisavo.reelgood.impressions

import app.model.JsonAdapterRegistry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import impression.ContextDataType
import impression.JsonSerializable

/**
 * Moshi codegen builds the adapter, using the snake_case property names as JSON keys unchanged;
 * the non-null fields such as content_rg_id must be present when reading.
 */
@JsonClass(generateAdapter = true)
data class MediaPosterImpression(
    val content_rg_id: String,
    val content_type: String,
    val content_tracking_state: String,
    val content_row: Int?,
    val content_position: Int?,
    val content_listing: String,
    val content_listing_type: String?,
    val content_filter_content: String?,
    val content_filter_availability: String?,
    val content_filter_sources: List<String>?,
    val content_filter_imdb_min: Double?,
    val content_filter_imdb_max: Double?,
    val content_filter_rg_min: Int?,
    val content_filter_rg_max: Int?,
    val content_filter_release_min: Int?,
    val content_filter_release_max: Int?,
    val content_filter_sort: String?,
    val content_logo: String?,
    val content_avail: List<String>?,
    val ad_campaign_name: String?,
    val ad_campaign_id: Int?,
    val ad_creative_id: Int?,
    val ad_advertiser_id: Int?,
    val ad_creative_type: String?,
    val ad_source_name: String?
) :
    JsonSerializable {
    /**
     * Every instance returns the same companion object.
     */
    override fun getFactory(): ContextDataType<out JsonSerializable>
        = FACTORY

    companion object FACTORY : ContextDataType<MediaPosterImpression> {
        override fun getMoshi(): Moshi {
            // Returns the registry's shared Moshi rather than building one here.
            return JsonAdapterRegistry.moshi
        }

        override fun getClazz(): Class<MediaPosterImpression> {
            return MediaPosterImpression::class.java
        }
    }
}
