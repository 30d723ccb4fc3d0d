package ui.actionsheet.callbacks;

import app.model.SheetItem;
import ui.actionsheet.ActionSheetFragment;

/**
 * A tap on a sheet button: index is the entry's position in the sheet, subIndex the button's
 * position inside a row (0 for a lone button).
 */
public interface ItemClickListener {
    void onItemClick(ActionSheetFragment sheet, SheetItem.ButtonItem item, int index, int subIndex);
}
