/*
 * Wraps a media item's optional ad_data and, through JsonEntity, supplies the
 * RGAdPlacementCreativeType and RGMediaContentType adapters its parsing uses.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonentity.JsonEntity
import jsonentity.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGMediaMetadata(
      @Json(name = "ad_data") val adData: RGAdData?
) : JsonEntity {
      override fun getJsonAdapters(): List<Any> = Companion.getAdapterFactories()

      companion object : JsonEntityFactory {
            override fun getAdapterFactories(): List<Any> {
                  // The two adapter lists are joined, with RGAdPlacementCreativeType first.
                  return listOf(
                        RGAdPlacementCreativeType.Adapter()
                  ).plus(listOf(RGMediaContentType.Adapter()))
            }
      }

}
