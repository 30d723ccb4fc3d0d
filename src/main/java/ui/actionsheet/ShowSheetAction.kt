/*
 * Function wrapper that runs action and discards its SheetConfig result; handleItemClick passes it
 * to dismiss.
 */
package ui.actionsheet

import ui.actionsheet.config.SheetConfig

class ShowSheetAction(
    val action: () -> SheetConfig?,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
