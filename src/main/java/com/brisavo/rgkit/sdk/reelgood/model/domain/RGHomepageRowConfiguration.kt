/*
 * Describes one homepage row: the component that draws it, an optional listing key, and optional
 * data holding a display name, content kind, description, filters and creative. Both classes
 * expose their values as Java fields and as getters. Each companion lists the Moshi adapters for
 * the enum types it uses. The outer list adds RGHomepageRowComponent's adapter to the three that
 * the nested data class also lists, because only the outer class holds a component.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import serialization.JsonEntity
import serialization.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGHomepageRowConfiguration(
    @JvmField @Json(name = "listing_key") val listingKey: RGConfigListingKey?,
    @JvmField val component: RGHomepageRowComponent,
    @JvmField val data: RGHomePageRowConfigurationData?
) : JsonEntity {
    // Java callers read these through getters as well as fields.
    fun getListingKey(): RGConfigListingKey? = listingKey
    fun getComponent(): RGHomepageRowComponent = component
    fun getData(): RGHomePageRowConfigurationData? = data
    override val adapterFactories: List<Any>
        get() = Companion.adapterFactories

    companion object : JsonEntityFactory {
        /**
         * Each access builds a new list with new Adapter instances: the row-component adapter
         * first, then content kind, creative type and media content type.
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
        @JvmField @Json(name = "display_name") val displayName: String?,
        @JvmField @Json(name = "content_kind") val contentKind: RGCollectionContentKind?,
        @JvmField val description: String?,
        @JvmField val filters: RGBrowseCollectionFilters?,
        @JvmField val creative: RGAdPlacementCreative?
    ) : JsonEntity {
        // Java callers read these through getters as well as fields.
        fun getDisplayName(): String? = displayName
        fun getContentKind(): RGCollectionContentKind? = contentKind
        fun getDescription(): String? = description
        fun getFilters(): RGBrowseCollectionFilters? = filters
        fun getCreative(): RGAdPlacementCreative? = creative
        override val adapterFactories: List<Any>
            get() = Companion.adapterFactories

        companion object : JsonEntityFactory {
            /**
             * The same three adapters as the outer list, without the row-component one, because
             * this nested class has no component field.
             */
            override val adapterFactories: List<Any>
                get() = listOf(RGCollectionContentKind.Adapter()) + (
                    listOf(RGAdPlacementCreativeType.Adapter()) +
                    listOf(RGMediaContentType.Adapter())
                )
        }
    }
}
