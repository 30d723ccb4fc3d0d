package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import serialization.JsonEntity
import serialization.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGHomepageRowConfiguration(
    @Json(name = "listing_key") val listingKey: RGConfigListingKey?,
    val component: RGHomepageRowComponent,
    val data: RGHomePageRowConfigurationData?
) : JsonEntity {
    override val adapterFactories: List<Any>
        get() = Companion.adapterFactories

    companion object : JsonEntityFactory {
        /**
         * Combines the row component adapter with the same three adapters
         * RGHomePageRowConfigurationData lists, so this list also covers the nested data's enums.
         * A new list is built on every read.
         */
        override val adapterFactories: List<Any>
            get() = RGHomepageRowComponent.adapterFactories + (
                listOf(RGCollectionContentKind.Adapter()) + (
                    listOf(RGAdPlacementCreativeType.Adapter()) +
                    listOf(RGMediaContentType.Adapter())
                )
            )
    }

    @JsonClass(generateAdapter = true)
    data class RGHomePageRowConfigurationData(
        @Json(name = "display_name") val displayName: String?,
        @Json(name = "content_kind") val contentKind: RGCollectionContentKind?,
        val description: String?,
        val filters: RGBrowseCollectionFilters?,
        val creative: RGAdPlacementCreative?
    ) : JsonEntity {
        override val adapterFactories: List<Any>
            get() = Companion.adapterFactories

        companion object : JsonEntityFactory {
            override val adapterFactories: List<Any>
                get() = listOf(RGCollectionContentKind.Adapter()) + (
                    listOf(RGAdPlacementCreativeType.Adapter()) +
                    listOf(RGMediaContentType.Adapter())
                )
        }
    }
}
