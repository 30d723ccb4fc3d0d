package app.avatar

import app.content.Episode
import app.content.MediaTitle
import app.content.Show
import app.content.Title
import java.util.Date

// Members that CaseMapper reads under other names than their classes give them.

/** Offered for rent and purchase (the onRentPurchase flag), as MediaTitle's status reads it. */
internal fun MediaTitle.hasSubscriptionOption(): Boolean = isOnRentPurchase()

/** The keys of the services the title streams on. */
internal fun MediaTitle.getSourceNames(): List<String> = getSources()

/** The keys of the services an episode streams on. */
internal fun MediaTitle.getSeasonIds(): List<String> = getSources()

/** The title's rent and buy offers. */
internal fun MediaTitle.getTitles(): List<Title> = getRentBuyTitles()

internal val Show.SeasonAvailability.seasons: List<Int>
    get() = seasonNumbers

internal val Show.SeasonAvailability.accessTypes: List<app.catalog.AvailabilityType>
    get() = availabilityTypes

/** The show has at least one released episode. */
internal fun Show.isAvailableOnline(): Boolean = countAvailableEpisodes() > 0

internal fun Show.parseReturningOn(): Date? = parseReturningDate()

internal fun Episode.getPreviousEpisodeId(): String = previousEpisodeId

internal fun Episode.getShowId(): String = showId

/** The listing that the swipe deck shows; its title is the session's key. */
internal val app.details.SwipeViewModel.item: adplacement.SearchPartyListing
    get() = listing
