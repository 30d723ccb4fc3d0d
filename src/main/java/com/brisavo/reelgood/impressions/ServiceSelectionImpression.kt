package com.brisavo.reelgood.impressions

import app.model.JsonAdapterRegistry
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonClass
import impression.ContextDataType
import impression.JsonSerializable

@JsonClass(generateAdapter = true)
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
        override val moshi: Moshi
            get() = JsonAdapterRegistry.moshi

    }
}
