package ui.actionsheet.callbacks;

import android.content.Context;
import android.view.View;

import app.model.SheetItem;
import ui.actionsheet.ActionSheetFragment;

/**
 * Draws a sheet button itself; a null view leaves the sheet's plain button.
 */
public interface ButtonRenderer {
    View render(Context context, ActionSheetFragment sheet, SheetItem.ButtonItem item, int index, int subIndex);
}
