/*
 * Holds, as a lazily created process-wide singleton, one mutable tracker slot, a tracker map keyed
 * by string, and a named read/write lock.
 */
package impression

class ImpressionTrackerManager {

    companion object {
        val shared: ImpressionTrackerManager by lazy {
            ImpressionTrackerManager()
        }

        @JvmStatic
        fun getInstance(): ImpressionTrackerManager = shared
    }

    @JvmField var tracker: ImpressionTracker2? = null
    @JvmField var trackers: MutableMap<String, ImpressionTracker2> = mutableMapOf()

    val lock = NamedReadWriteLock("com.example.velocirabbit.manager.lock")
}
