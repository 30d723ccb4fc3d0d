/*
 * Impression payload holding one service id. Its companion FACTORY gives the class and the shared
 * Moshi instance from JsonAdapterRegistry, which callers use to read or write it as JSON.
 */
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
    override fun getFactory(): ContextDataType<out JsonSerializable>
        = FACTORY

    companion object FACTORY : ContextDataType<ServiceSelectionImpression> {
        override fun getClazz(): Class<ServiceSelectionImpression>
            = ServiceSelectionImpression::class.java
        override fun getMoshi(): Moshi
            = JsonAdapterRegistry.moshi

    }
}
