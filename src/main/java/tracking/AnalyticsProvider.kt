package tracking

/**
 * Gives the analytics context of the current screen, and the context every event starts from.
 */
interface AnalyticsProvider {
    fun getAnalyticsContext(): Map<String, Any?>

    fun getDefaultAnalyticsContext(): Map<String, Any?>
}
