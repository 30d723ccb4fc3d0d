package app.filter

/** The item getters of ItemSource.ItemFields, as the Kotlin screens import them. */
object ItemFields {
    @JvmStatic
    fun getItemName(itemSource: ItemSource): String = ItemSource.ItemFields.getItemName(itemSource)

    @JvmStatic
    fun getItemRating(itemSource: ItemSource): String = ItemSource.ItemFields.getItemRating(itemSource)

    /** The getters under the name the Java click handlers call them by (`ItemFields.Companion.x`). */
    object Companion {
        @JvmStatic
        fun getItemSummary(itemSource: ItemSource): String = ItemSource.ItemFields.getItemSummary(itemSource)
    }
}
