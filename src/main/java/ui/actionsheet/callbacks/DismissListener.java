package ui.actionsheet.callbacks;

import ui.actionsheet.ActionSheetFragment;

/**
 * Told when the sheet is closed by its background or its close id, with the sheet's notify flag.
 */
public interface DismissListener {
    void onDismissed(ActionSheetFragment sheet, boolean notify);
}
