package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonClass
import jsonentity.JsonEntity

/**
 * Either bound may be null. Nothing here checks min against max.
 */
@JsonClass(generateAdapter = true)
data class RGIntOptionalRange(
    val min: Int?,
    val max: Int?
) : JsonEntity {
    // min and max under the names the swipe session's filter sync reads.
    @Transient @JvmField val lower: Int? = min
    @Transient @JvmField val upper: Int? = max
}
