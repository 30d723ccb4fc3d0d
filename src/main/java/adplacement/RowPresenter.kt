package adplacement

/** A row of a collection that a list shows in place, with a "view all" that opens the whole collection. */
interface RowPresenter : MediaCollectionItem {
    fun onViewAllClicked()
}
