package ui.actionsheet

import android.view.View

/** A tap on a view from the config's button renderer: the item at index (and subIndex in a row). */
class ItemTapListener(
    val fragment: ActionSheetFragment,
    val index: Int,
    val subIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.handleItemClick(index, subIndex)
    }
}
