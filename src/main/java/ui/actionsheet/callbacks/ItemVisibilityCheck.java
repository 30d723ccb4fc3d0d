package ui.actionsheet.callbacks;

import ui.actionsheet.ActionSheetFragment;

/**
 * Whether a tap on the entry at index closes the sheet before its action runs. Null or true:
 * the sheet closes first; false: the action runs and the sheet stays.
 */
public interface ItemVisibilityCheck {
    Boolean check(ActionSheetFragment sheet, int index);
}
