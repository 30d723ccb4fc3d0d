package app.preferences

import app.browse.collection.SourceSelection

/** The user's service choices as the subscription check reads them. */
class SourcePreferences private constructor() {
    companion object

    /** The services the user selected, which the subscription label leaves out. */
    object Excluded {
        @JvmStatic
        fun getKeys(): List<String> = SourceSelection.selectedSources.snapshot()
    }
}
