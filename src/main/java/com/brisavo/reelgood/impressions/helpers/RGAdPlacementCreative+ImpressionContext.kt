/*
 * Builds a map of ad fields under fixed snake_case keys for a placement creative, turning its
 * creative type enum into a lowercase text label through getDescription.
 */
package com.brisavo.reelgood.impressions.helpers

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreativeType

fun RGAdPlacementCreative.getImpressionContext(): Map<String, Any?> {
	return mapOf(
		"ad_campaign_name" to campaignName,
		"ad_campaign_id" to campaignId,
		"ad_creative_id" to id,
		"ad_advertiser_id" to advertiserId,
		"ad_creative_type" to adCreativeTypeId.getDescription(),
		"ad_source_name" to getSourcePrefix()
	)
}

/**
 * The when has no else branch, so it must cover every constant, and a new constant will not
 * compile until it gets a label here. Multi-word names become snake_case, so promotedButton gives
 * "promoted_button".
 */
fun RGAdPlacementCreativeType.getDescription(): String = when (this) {
	RGAdPlacementCreativeType.single -> "single"
	RGAdPlacementCreativeType.double -> "double"
	RGAdPlacementCreativeType.carousel -> "carousel"
	RGAdPlacementCreativeType.promotedButton -> "promoted_button"
	RGAdPlacementCreativeType.quad -> "quad"
}
