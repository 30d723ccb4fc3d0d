package com.brisavo.reelgood.impressions.helpers

import app.content.MediaTitle
import app.content.Title

/** The title's name, as the impression context reports it. */
fun MediaTitle.getContentTitle(): String? = getTitle()

/** Marked seen by the user. */
fun MediaTitle.isInSeenList(): Boolean = isSeen()

/** On the user's watchlist. */
fun MediaTitle.isInWatchList(): Boolean = isInWatchlist()

/** An episode's first offers: the stores that rent it. */
fun MediaTitle.getPrimaryTitles(): List<Title> = getRentSources()

/** An episode's other offers: the stores that sell it. */
fun MediaTitle.getSecondaryTitles(): List<Title> = getBuySources()

/** The ids of the streaming sources that carry the title. */
fun MediaTitle.getTitles(): List<String> = getSources()
