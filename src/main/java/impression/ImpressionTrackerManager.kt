package impression

class ImpressionTrackerManager {

    companion object {
        /**
         * Process-wide instance, created on first access.
         */
        val shared: ImpressionTrackerManager by lazy {
            ImpressionTrackerManager()
        }
    }

    var tracker: ImpressionTracker2? = null
    var trackers: MutableMap<String, ImpressionTracker2> = mutableMapOf()

    private val managerLock = NamedReadWriteLock("com.example.velocirabbit.manager.lock")
}
