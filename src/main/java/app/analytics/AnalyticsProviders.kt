package app.analytics

import app.catalog.UserAttributesProvider

/**
 * The providers whose attributes go with every Mixpanel event and into the user's profile.
 */
object AnalyticsProviders {
    @JvmField
    val providers: List<AnalyticsProvider> = listOf(UserAttributesProvider())
}
