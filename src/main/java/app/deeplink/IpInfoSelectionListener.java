package app.deeplink;

import actions.ActionSheetConfig;
import ui.actionsheet.ActionSheetFragment;
import events.EventDispatcher;
import listeners.ItemClickListener;
import app.event.ClickGoSelector;

public final class IpInfoSelectionListener implements ItemClickListener {
    public final Popup.Callback callback;

    public IpInfoSelectionListener(Popup.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSelectionChanged(ActionSheetFragment actionSheetFragment, ActionSheetConfig.Item item, int position, int itemId) {
        // Only the first row dispatches the manual IP info event; selections at any other position
        // do nothing.
        if (position == 0) {
            EventDispatcher.dispatch(callback, ClickGoSelector.manualIpInfo);
        }
    }
}
