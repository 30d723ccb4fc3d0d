/*
 * Holds one swipe session: its id, its filter and the matched content items. matches defaults to
 * an empty list, so a session built without it still has a non-null list.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType
import com.squareup.moshi.JsonClass
import entity.JsonEntity
import entity.JsonEntityFactory

@JsonClass(generateAdapter = true)
data class RGSwipeSessionDomain(
    @JvmField
    val id: String,
    @JvmField
    val filter: RGSwipeWithFriendsFilter,
    val matches: List<RGSwipeWithFriendsContentItem> = emptyList()

): JsonEntity {
    companion object: JsonEntityFactory {
        // the matches' content_type and user_rating, as RGContentPartial reads them
        override val adapterFactories: List<Any>
            get() = listOf(RGMediaContentType.Adapter(), RGMediaUserRatingType.Adapter())
    }
}
