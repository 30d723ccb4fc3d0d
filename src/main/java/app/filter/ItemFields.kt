package app.filter

/** The item getters of ItemSource.ItemFields, as the Kotlin screens import them. */
object ItemFields {
    @JvmStatic
    fun getItemName(itemSource: ItemSource): String = ItemSource.ItemFields.getItemName(itemSource)

    @JvmStatic
    fun getItemRating(itemSource: ItemSource): String = ItemSource.ItemFields.getItemRating(itemSource)
}
