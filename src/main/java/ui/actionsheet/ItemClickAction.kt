/*
 * Runs after a sheet tap. For ids other than 10 and 100, it clears shouldNotifyDismiss when a
 * config exists. For ids 10 and 100, it passes that flag to the dismiss listener.
 */
package ui.actionsheet

class ItemClickAction(
    val itemId: Int,
    val fragment: ActionSheetFragment,
) : () -> Unit {
    override fun invoke() {
        // 10 is the id of the background view
        if (itemId != 100 && itemId != 10 && fragment.sheetConfig != null) {
            fragment.shouldNotifyDismiss = false
        }
        if (itemId == 10 || itemId == 100) {
            fragment.run {
                sheetConfig?.dismissListener?.onDismissed(
                    this,
                    shouldNotifyDismiss,
                )
            }
        }
    }
}
