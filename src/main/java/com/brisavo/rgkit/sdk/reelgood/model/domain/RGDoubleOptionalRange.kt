package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonClass
import serialization.JsonEntity

/**
 * Either bound may be null, and nothing here checks that min is at most max.
 */
@JsonClass(generateAdapter = true)
data class RGDoubleOptionalRange(
        val min: Double?,
        val max: Double?
) : JsonEntity {
    // min and max under the names the swipe session's filter sync reads.
    @Transient @JvmField val lower: Double? = min
    @Transient @JvmField val upper: Double? = max
}
