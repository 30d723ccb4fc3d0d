/*
 * Describes one configured browse row: a required listing key and display name, plus an optional
 * description, content kind, list of disabled filter names and filter overrides. The instance and
 * the companion each build their own list holding a new RGCollectionContentKind adapter, so the
 * two must be kept in step by hand.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity
import json.JsonEntityFactory

@JsonClass(generateAdapter = true)
public data class RGBrowseRowsConfiguration(
    @JvmField @Json(name = "listing_key") val listingKey: RGConfigListingKey,
    @JvmField @Json(name = "display_name") val displayName: String,
    val description: String?,
    @JvmField @Json(name = "content_kind") val contentKind: RGCollectionContentKind?,
    @JvmField @Json(name = "disabled_filters") val disabledFilters: List<String>?,
    @JvmField @Json(name = "override_filters") val overrideFilters: RGBrowseCollectionFilters?
) : JsonEntity {
    // Java callers read these through getters as well as fields.
    fun getListingKey(): RGConfigListingKey = listingKey
    fun getDisplayName(): String = displayName
    fun getContentKind(): RGCollectionContentKind? = contentKind
    fun getDisabledFilters(): List<String>? = disabledFilters
    fun getOverrideFilters(): RGBrowseCollectionFilters? = overrideFilters
  /**
   * Each read creates a new list and adapter instance rather than reusing the companion's.
   */
  override val adapterFactories: List<Any>
    get() = listOf(RGCollectionContentKind.Adapter())

  public companion object : JsonEntityFactory {
    override val adapterFactories: List<Any>
      get() = listOf(RGCollectionContentKind.Adapter())
  }
}
