package app.deeplink;

import java.util.List;

import cast.CastDeviceList;
import cast.RemoteKey;

import io.reactivex.functions.Consumer;

import ui.actionsheet.ActionSheetFragment;

/**
 * Fills a remote key's action sheet with the device's actions as they arrive: MultiCallback's
 * kind 0 (the sheet, the key, the device), under the name the remote's key handler uses.
 */
public final class DialogActionsConsumer implements Consumer<List<RemoteKey>> {
    public final MultiCallback callback;

    public DialogActionsConsumer(ActionSheetFragment sheet, RemoteKey parent, CastDeviceList device, int kind) {
        this.callback = new MultiCallback(sheet, parent, device, kind);
    }

    @Override
    public final void accept(List<RemoteKey> actions) throws Exception {
        this.callback.accept(actions);
    }
}
