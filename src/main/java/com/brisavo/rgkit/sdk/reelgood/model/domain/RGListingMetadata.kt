/*
 * Holds a listing's metadata as parsed from JSON, with content_kind required and the other four
 * fields optional. Through JsonEntity it supplies the enum adapters its parsing needs.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonentity.JsonEntity
import jsonentity.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGListingMetadata(
        @Json(name = "content_kind") val contentKind: RGCollectionContentKind,
        @Json(name = "display_name") val displayName: String?,
        @Json(name = "page_description") val pageDescription: String?,
        @Json(name = "disabled_filters") val disabledFilters: List<String>?,
        @JvmField @Json(name = "ad_data") val adData: RGAdData?
) : JsonEntity {

    override fun getJsonAdapters(): List<Any> = Companion.getAdapterFactories()

    companion object : JsonEntityFactory {
        // Returns one adapter each for RGCollectionContentKind, RGAdPlacementCreativeType and
        // RGMediaContentType, in that order.
        override fun getAdapterFactories(): List<Any> {
            return listOf(
                    RGCollectionContentKind.Adapter()
            ).plus(listOf(RGAdPlacementCreativeType.Adapter()).plus(listOf(RGMediaContentType.Adapter())))
        }
    }

}
