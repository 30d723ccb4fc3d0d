/*
 * Describes a person parsed from JSON, with id, name and slug as non-null fields and snake_case
 * keys mapped by @Json. It also holds three optional lists of RGContentPartial for initial
 * credits, credits and best-of entries.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonentity.JsonEntity
import jsonentity.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGPersonDomain(
    @JvmField
    val id: String,
    val name: String,
    val slug: String,
    val biography: String?,
    val birthdate: String?,
    val role: String?,
    @Json(name = "has_square") val hasSquare: Boolean?,
    @Json(name = "role_type") val roleType: Int?,
    @Json(name = "initial_credits") val initialCredits: List<RGContentPartial>?,
    val credits: List<RGContentPartial>?,
    @Json(name = "best_of") val bestOf: List<RGContentPartial>?
) : JsonEntity {

    override fun getJsonAdapters(): List<Any> = Companion.getAdapterFactories()

    companion object : JsonEntityFactory {
        // Supplies the RGMediaContentType and RGMediaUserRatingType adapters through JsonEntity,
        // in that order.
        override fun getAdapterFactories(): List<Any> {
            return listOf(
                RGMediaContentType.Adapter(),
                RGMediaUserRatingType.Adapter()
            )
        }
    }
}
