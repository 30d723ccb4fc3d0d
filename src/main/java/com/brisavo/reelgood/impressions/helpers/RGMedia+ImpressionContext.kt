/*
 * Builds a map of content fields for a media title: title, id, the raw value of its content type,
 * one tracking-state label, and a list of ids under content_avail.
 */
package com.brisavo.reelgood.impressions.helpers

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import app.content.MediaTitle

fun MediaTitle.getImpressionContext(): Map<String, Any?> {
	return mapOf(
		"content_title" to getContentTitle(),
		"content_rg_id" to getRgId(),
		"content_type" to getContentTypeEnum().rawValue,
		"content_tracking_state" to when {
			// Only the first matching branch counts, so a title that is both tracked and in the
			// watch list reports "tracked". A title matching none of the three reports "none".
			isTracked() -> "tracked"
			isInSeenList() -> "seen_list"
			isInWatchList() -> "watch_list"
			else -> "none"
		},
		"content_avail" to when (getContentTypeEnum()) {
			// Episodes merge primary and secondary title ids and drop duplicates, keeping the
			// order each id first appears in. For example, [a, b] and [b, c] give [a, b, c].
			RGMediaContentType.episode -> (getPrimaryTitles().toList().map { it.titleId } + getSecondaryTitles().toList().map { it.titleId }).distinct()
			else -> getTitles().toList()
		}
	)
}
