/*
 * Handles a tap on one entry of an action sheet of remote keys. It looks up the key at the tapped
 * position, gives haptic feedback on the sheet's anchor view, records an analytics event when the
 * target is a single cast device, and sends the key.
 */
package app.deeplink;

import android.view.View;

import java.util.List;

import app.analytics.tracking.AnalyticsTracker;
import app.model.SheetItem;
import cast.CastDevice;
import cast.CastDeviceList;
import cast.RemoteKey;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class ActionItemClickListener implements ItemClickListener {
    /**
     * Indexed by the tapped entry's position, so it must be in the same order as the labels shown
     * on the sheet.
     */
    public final List<RemoteKey> $actions;
    public final CastDeviceList $device;

    @Override
    public final void onItemClick(ActionSheetFragment modal, SheetItem.ButtonItem sheetItem, int index, int option) {
        // Throws if index is outside the list.
        RemoteKey action = this.$actions.get(index);
        View anchorView = modal.getAnchorView();
        if (anchorView != null) {
            anchorView.performHapticFeedback(1, 3);
        }
        CastDeviceList castDeviceList = this.$device;
        CastDevice castDevice;
        // Analytics needs a concrete CastDevice, so any other CastDeviceList skips tracking. The
        // key is still sent below in every case.
        if (castDeviceList instanceof CastDevice) {
            castDevice = (CastDevice)castDeviceList;
        } else {
            castDevice = null;
        }
        if (castDevice != null) {
            AnalyticsTracker.INSTANCE.trackRemoteKeyPress(action, castDevice);
        }
        this.$device.sendKey(action);
    }

    public ActionItemClickListener(List<? extends RemoteKey> list, CastDeviceList castDeviceList) {
        super();
        this.$actions = (List<RemoteKey>)list;
        this.$device = castDeviceList;
    }
}
