package com.brisavo.reelgood.impressions

import app.model.JsonAdapterRegistry
import fc.d0_2
import fc.r_2
import impression.ContextDataType
import impression.JsonSerializable

@r_2(generateAdapter = true)
data class ServiceSelectionImpression(
    val service_id: String
) : JsonSerializable {
    /**
     * This lets code holding an instance reach its ContextDataType.
     */
    val factory: ContextDataType<out JsonSerializable>
        get() = FACTORY

    /**
     * clazz and moshi are computed on every access. moshi is read from JsonAdapterRegistry.
     */
    companion object FACTORY : ContextDataType<ServiceSelectionImpression> {
        override val clazz: Class<ServiceSelectionImpression>
            get() = ServiceSelectionImpression::class.java
        override val moshi: d0_2
            get() = JsonAdapterRegistry.moshi

    }
}
