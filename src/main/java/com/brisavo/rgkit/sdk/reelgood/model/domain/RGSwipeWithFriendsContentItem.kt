/*
 * Holds one content entry of a swipe-with-friends session: a Moshi data class whose annotated
 * fields map to snake_case JSON keys. As a JsonEntity it supplies the enum adapters for content
 * type and user rating. toContentPartial writes the item to JSON with its own adapter and parses
 * that JSON as an RGContentPartial. It reports failures and returns null in place of a result.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import json.JsonEntity
import logging.ErrorReporter

@JsonClass(generateAdapter = true)
data class RGSwipeWithFriendsContentItem(
  val swipeLikes: Int,
  val id: String,
  val slug: String,
  @Json(name = "content_type") val contentType: RGMediaContentType,
  val title: String,
  val overview: String,
  @Json(name = "imdb_rating") val imdbRating: Double?,
  @Json(name = "rg_content_score") val rgContentScore: Double?,
  @Json(name = "rt_critics_rating") val rtCriticsRating: Int?,
  @Json(name = "has_poster") val hasPoster: Boolean,
  @Json(name = "released_on") val releasedOn: String?,
  val classification: String?,
  val sources: List<String>,
  val genres: List<Int>,
  @Json(name = "on_services") val onServices: Boolean?,
  @Json(name = "on_free") val onFree: Boolean?,
  @Json(name = "on_rent_purchases") val onRentPurchase: Boolean?,
  @Json(name = "user_rating") val userRating: RGMediaUserRatingType?,
  val tracking: Boolean?,
  val watchlisted: Boolean?,
  val seen: Boolean?,
  @Json(name = "season_count") val seasonCount: Int?,
  @Json(name = "featured_services") val featuredServices: List<String>,
  @Json(name = "episode_source_count") val episodeSourceCount: Int?
) : JsonEntity {
  /** onRentPurchase under the name the JSON adapter reads. */
  val onRentPurchases: Boolean?
    get() = onRentPurchase

  // content_type and user_rating written as RGContentPartial reads them back (toContentPartial)
  override val adapterFactories: List<Any>
    get() = listOf(RGMediaContentType.Adapter(), RGMediaUserRatingType.Adapter())

  /**
   * Reports no child entities; the value returned by super is ignored.
   */
  override fun getChildren(): List<Any> {
    super.getChildren()
    return emptyList()
  }

  // Converts this item by round-tripping it through JSON into the partial content model.
  fun toContentPartial(): RGContentPartial? {
    // If serializing throws, the error is reported and the method returns null before any parsing.
    val json = try {
      moshi.adapter(RGSwipeWithFriendsContentItem::class.java).nullSafe().toJson(this)
    } catch (e: Exception) {
      ErrorReporter.timber.report(e)
      null
    } ?: return null
    // Null comes back either from nullSafe fromJson or from a reported exception while parsing.
    return try {
      RGContentPartial.moshi.adapter(RGContentPartial::class.java).nullSafe().fromJson(json)
    } catch (e: Exception) {
      ErrorReporter.timber.report(e)
      null
    }
  }
}
