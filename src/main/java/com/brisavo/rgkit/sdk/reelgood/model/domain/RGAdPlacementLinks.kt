package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonClass
import json.JsonEntity

/**
 * Both links may be null or absent. Either way the field is null.
 */
@JsonClass(generateAdapter = true)
data class RGAdPlacementLinks(
    val android: String?,
    val web: String?
) : JsonEntity {
    /** The links under the names the ad-placement cell reads: the app link and the web page. */
    @Transient @JvmField val deepLinkUrl: String? = android
    @Transient @JvmField val webUrl: String? = web
}
