package app.analytics

/**
 * Gives the user's attributes for Mixpanel: traits sent with every event, and the properties of
 * the user's Mixpanel profile.
 */
interface AnalyticsProvider {
    fun userTraits(): Map<String, Any>

    fun userProperties(): Map<String, Any>
}
