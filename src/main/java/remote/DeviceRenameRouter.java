package remote;

import android.os.Bundle;

import app.deeplink.RGRouter;
import app.ui.RenameCastDeviceFragment;

import cast.CastDevice;

/**
 * Opens the rename screen of a TV from its remote's rename button: the screen gets the device, and
 * its id under the "device" key (from which it restores the device), and is presented wrapped in
 * navigation, as the remotes are.
 */
public final class DeviceRenameRouter {
    private DeviceRenameRouter() {
    }

    public static void show(RGRouter.ListingPresenter presenter, CastDevice device) {
        Bundle bundle = new Bundle();
        bundle.putString("device", device.getId());
        RenameCastDeviceFragment renameFragment = new RenameCastDeviceFragment();
        renameFragment.setDevice(device);
        renameFragment.setArguments(bundle);
        RGRouter.present(RGRouter.instance, renameFragment, true, false, false, 12);
    }
}
