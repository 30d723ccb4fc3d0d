package app.deeplink;

import app.model.ActionSheetModel;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

/**
 * A shared, stateless listener that ignores every choice.
 */
public final class NoOpListener implements ItemClickListener {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onChoice(ActionSheetFragment modal, ActionSheetModel.SheetItem item, int i, int i2) {
    }
}
