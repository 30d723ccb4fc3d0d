package ui.actionsheet.callbacks;

import ui.actionsheet.ActionSheetFragment;

/**
 * A tap on the sheet's image.
 */
public interface ImageClickListener {
    void onClick(ActionSheetFragment sheet);
}
