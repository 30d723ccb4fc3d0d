package ui.actionsheet

import android.view.View
import ui.actionsheet.callbacks.ImageClickListener

/**
 * A tap on the sheet's image: the sheet closes and then tells the listener. Like an item choice, it
 * clears the notify flag, so dismiss listeners don't take it for a plain close.
 */
class ImageClickHandler(
    val listener: ImageClickListener,
    val fragment: ActionSheetFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.shouldNotifyDismiss = false
        fragment.dismiss { listener.onClick(fragment) }
    }
}
