/*
 * Describes one carousel impression as a data class that Moshi reads and writes through the shared
 * Moshi instance in JsonAdapterRegistry. Its companion object acts as the ContextDataType factory
 * for the type, and each instance points back to it through getFactory.
 */
package com.brisavo.reelgood.impressions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import impression.ContextDataType
import impression.JsonSerializable
import app.model.JsonAdapterRegistry

/**
 * Only content_listing and content_listing_type are non-null; every row, filter and ad field may
 * be null.
 */
@JsonClass(generateAdapter = true)
data class MediaCarouselImpression(
  val content_row: Int?,
  val content_listing: String,
  val content_listing_type: String,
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
  val ad_campaign_name: String?,
  val ad_campaign_id: Int?,
  val ad_creative_id: Int?,
  val ad_advertiser_id: Int?,
  val ad_creative_type: String?,
  val ad_source_name: String?,
) : JsonSerializable {

  /**
   * Supplies the Moshi instance and class object. fromContextData and getAdapter only forward to
   * the interface's own implementations.
   */
  companion object FACTORY : ContextDataType<MediaCarouselImpression> {

    override fun getMoshi(): Moshi
      = JsonAdapterRegistry.moshi

    override fun getClazz(): Class<MediaCarouselImpression>
      = MediaCarouselImpression::class.java

    override fun fromContextData(cxData: String): MediaCarouselImpression =
        super.fromContextData(cxData)

    override fun getAdapter(): JsonAdapter<MediaCarouselImpression>
      = super.getAdapter()
  }

  /**
   * Returns the companion object, so code that holds any JsonSerializable can reach this type's
   * factory.
   */
  override fun getFactory(): ContextDataType<out JsonSerializable>
    = MediaCarouselImpression

  override fun toJSON(): Map<String, Any?> = super.toJSON()
}
