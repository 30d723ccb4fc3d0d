package ui.actionsheet

import android.view.View

/** A tap on one of the sheet's own buttons: the item at index (and subIndex in a row). */
class ButtonTapListener(
    val fragment: ActionSheetFragment,
    val index: Int,
    val subIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.handleItemClick(index, subIndex)
    }
}
