package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.JsonEntity
import entity.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGSourceAdPlacement(
    @Json(name = "source_id") val sourceId: String,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "title_copy") val titleCopy: String,
    @Json(name = "short_deal_copy") val shortDealCopy: String,
    @Json(name = "long_deal_copy") val longDealCopy: String,
    @Json(name = "additional_copy") val additionalCopy: String?,
    @Json(name = "button_call_to_action") val buttonCallToAction: String,
    @Json(name = "landing_page_link") val landingPageLink: String?,
    @Json(name = "use_deeplink") val useDeeplink: Boolean,
    val deeplink: String?,
    @Json(name = "source_name") val sourceName: String,

    val creative: RGAdPlacementCreative?
): JsonEntity {
    /**
     * Delegates to the companion, so the instance and the factory always return the same adapter
     * list.
     */
    override fun adapters(): List<Any> = Companion.adapters()

    companion object: JsonEntityFactory {
        override fun adapters(): List<Any> =
                listOf(RGAdPlacementCreativeType.Adapter()) +
                listOf(RGMediaContentType.Adapter())
    }
}
