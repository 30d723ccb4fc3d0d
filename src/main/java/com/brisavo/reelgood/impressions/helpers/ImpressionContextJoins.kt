package com.brisavo.reelgood.impressions.helpers

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative

/** The creative's sourcePrefix in the getter form the impression context reads it by. */
internal fun RGAdPlacementCreative.getSourcePrefix(): String = sourcePrefix
