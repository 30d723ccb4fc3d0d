package app.details

data class SourceSelectionSection(
        val id: String,
        @JvmField val title: String,
        val description: String,
        val items: ArrayList<SelectionItem>
) {
    /**
     * key() is the string stored in the selection. Items built from region data use "free" for the
     * bundle and the source name for services.
     */
    sealed class SelectionItem {
        abstract fun key(): String

        /** key() under the name the service selection reads. */
        val id: String
            get() = key()

        /** key() under the name the service rows read: the source this row selects. */
        val sourceId: String
            get() = key()

        data class freeBundle(
                val key: String,
                val title: String,
                val description: String
        ) : SelectionItem() {
            override fun key(): String = key
        }

        data class service(val key: String) : SelectionItem() {
            override fun key(): String = key
        }
    }
}
