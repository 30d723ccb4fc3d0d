/*
 * Holds one ad creative together with an optional position hint read from "position_hint". The
 * instance and its companion report the same two enum adapters, because the instance delegates to
 * the companion.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity
import json.JsonEntityFactory

@JsonClass(generateAdapter = true)
public data class RGAdPlacementMultiCreative(
    @JvmField val creative: RGAdPlacementCreative,
    @Json(name = "position_hint") val positionHint: String?
) : JsonEntity {
    // Java callers read these through getters as well as fields.
    fun getCreative(): RGAdPlacementCreative = creative
  override val adapterFactories: List<Any>
    get() = Companion.adapterFactories

  public companion object : JsonEntityFactory {
    /**
     * Each read builds a new list holding new adapter instances.
     */
    override val adapterFactories: List<Any>
      get() = listOf(RGAdPlacementCreativeType.Adapter()) + listOf(RGMediaContentType.Adapter())
  }
}
