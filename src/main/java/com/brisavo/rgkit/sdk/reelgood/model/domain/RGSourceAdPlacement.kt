/*
 * Holds one source's ad placement as read from JSON: copy text, links, a deeplink flag and an
 * optional creative. @Json supplies the snake_case key for most properties. deeplink and creative
 * have no @Json, so their keys are the property names themselves.
 */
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
    @JvmField @Json(name = "title_copy") val titleCopy: String,
    @JvmField @Json(name = "short_deal_copy") val shortDealCopy: String,
    @Json(name = "long_deal_copy") val longDealCopy: String,
    @Json(name = "additional_copy") val additionalCopy: String?,
    @JvmField @Json(name = "button_call_to_action") val buttonCallToAction: String,
    @JvmField @Json(name = "landing_page_link") val landingPageLink: String?,
    @JvmField @Json(name = "use_deeplink") val useDeeplink: Boolean,
    @JvmField val deeplink: String?,
    @JvmField @Json(name = "source_name") val sourceName: String,

    @JvmField val creative: RGAdPlacementCreative?
): JsonEntity {
    // Java callers read these through getters as well as fields.
    fun getTitleCopy(): String = titleCopy
    fun getShortDealCopy(): String = shortDealCopy
    fun getButtonCallToAction(): String = buttonCallToAction
    fun getLandingPageLink(): String? = landingPageLink
    fun getUseDeeplink(): Boolean = useDeeplink
    fun getDeeplink(): String? = deeplink
    fun getSourceName(): String = sourceName
    fun getCreative(): RGAdPlacementCreative? = creative
    /**
     * The instance returns the companion's list, so an object and its factory report the same
     * adapters.
     */
    override fun adapters(): List<Any> = Companion.adapters()

    /**
     * adapters() joins two one-element lists, giving the RGAdPlacementCreativeType adapter
     * followed by the RGMediaContentType adapter.
     */
    companion object: JsonEntityFactory {
        override fun adapters(): List<Any> =
                listOf(RGAdPlacementCreativeType.Adapter()) +
                listOf(RGMediaContentType.Adapter())
    }
}
