/*
 * Provides one shared action sheet click listener that does nothing on any tap.
 */
package app.deeplink;

import app.model.SheetItem;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class NoOpListener implements ItemClickListener {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onItemClick(ActionSheetFragment modal, SheetItem.ButtonItem item, int i, int i2) {
    }
}
