/*
 * Action-sheet click listener that reacts only to the first row: a click at position 0 dispatches
 * the manual IP info selector event with the stored callback, and other positions do nothing.
 */
package app.deeplink;

import app.model.SheetItem;
import ui.actionsheet.ActionSheetFragment;
import events.EventDispatcher;
import ui.actionsheet.callbacks.ItemClickListener;
import app.event.ClickGoSelector;

public final class IpInfoSelectionListener implements ItemClickListener {
    public final Popup.Callback callback;

    public IpInfoSelectionListener(Popup.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem item, int position, int itemId) {
        if (position == 0) {
            EventDispatcher.dispatch(callback, ClickGoSelector.manualIpInfo);
        }
    }
}
