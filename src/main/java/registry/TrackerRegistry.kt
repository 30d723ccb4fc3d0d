package registry

import tracking.AnalyticsProvider

/**
 * The analytics providers registered at start (RGApplication registers AnalyticsTracker).
 */
object TrackerRegistry {
    @JvmField
    val providers = ArrayList<AnalyticsProvider>()

    @JvmStatic
    fun register(provider: AnalyticsProvider) {
        providers.add(provider)
    }
}
