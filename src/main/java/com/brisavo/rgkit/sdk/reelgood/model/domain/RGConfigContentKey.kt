package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity
import json.JsonEntityFactory

/**
 * Both fields are required. adapterFactories supplies RGMediaContentType.Adapter for content_type.
 */
@JsonClass(generateAdapter = true)
public data class RGConfigContentKey(
    @JvmField @Json(name = "content_type") val contentType: RGMediaContentType,
    @JvmField @Json(name = "content_id") val contentId: String
) : JsonEntity {
    // Java callers read these through getters as well as fields.
    fun getContentType(): RGMediaContentType = contentType
    fun getContentId(): String = contentId
    /** contentId under the name the ad-placement cell reads. */
    @Transient @JvmField val id: String = contentId
  override val adapterFactories: List<Any>
    get() = Companion.adapterFactories

  public companion object : JsonEntityFactory {
    override val adapterFactories: List<Any>
      get() = listOf(RGMediaContentType.Adapter())
  }
}
