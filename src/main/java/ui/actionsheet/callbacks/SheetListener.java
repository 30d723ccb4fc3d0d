package ui.actionsheet.callbacks;

import ui.actionsheet.ActionSheetFragment;

/**
 * Told when the sheet goes away; notify is false once an entry or the image was chosen.
 */
public interface SheetListener {
    void onDismissing(ActionSheetFragment sheet, boolean notify);
}
