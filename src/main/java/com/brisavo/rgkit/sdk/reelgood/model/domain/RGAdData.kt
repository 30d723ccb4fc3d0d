/*
 * Wraps the optional list of multi-creative ad placements that RGAdDataJsonAdapter reads from an
 * object's creatives key.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.squareup.moshi.JsonClass
import json.JsonEntity
import json.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGAdData(
    @JvmField val creatives: List<RGAdPlacementMultiCreative>?,
) : JsonEntity {
    // Java callers read these through getters as well as fields.
    fun getCreatives(): List<RGAdPlacementMultiCreative>? = creatives
    override fun adapters(): List<Any> = Companion.adapters()

    companion object : JsonEntityFactory {
        // Both this and the instance adapters() return the creative-type adapter followed by the
        // media-content-type adapter.
        override fun adapters(): List<Any> = RGAdPlacementCreativeType.adapters() + RGMediaContentType.adapters()
    }
}
