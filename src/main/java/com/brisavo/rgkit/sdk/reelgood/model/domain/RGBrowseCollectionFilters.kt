/*
 * Carries five optional filter settings for a browse collection, each mapped to a snake_case JSON
 * key; a setting that is absent from the JSON is left null.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity

@JsonClass(generateAdapter = true)
public data class RGBrowseCollectionFilters(
    @JvmField @Json(name = "hide_seen") val hideSeen: Boolean?,
    @JvmField val availability: String?,
    @JvmField @Json(name = "hide_tracked") val hideTracked: Boolean?,
    @Json(name = "hide_user_listed") val hideUserListed: Boolean?,
    @JvmField @Json(name = "hide_watchlisted") val hideWatchlisted: Boolean?
) : JsonEntity
