package app.cast;

import android.os.Bundle;

import app.deeplink.RGRouter;
import app.ui.RemoteNavigationFragment;
import app.ui.RokuRemoteFragment;

import cast.CastDevice;
import cast.CastDeviceList;

/**
 * Opens a TV's remote screen, as the device picker does: the device's type decides the screen
 * (ordinal 3 the Roku remote, ordinal 4 the navigation remote), which gets the device id under
 * the "device" key and is pushed wrapped in navigation. Other devices open nothing.
 */
public final class CastRouting {
    private CastRouting() {
    }

    public static void openRemote(RGRouter.ListingPresenter presenter, CastDeviceList device) {
        CastDevice remoteDevice = device instanceof CastDevice ? (CastDevice) device : null;
        if (remoteDevice == null) {
            return;
        }
        int ordinal = remoteDevice.getType().ordinal();
        if (ordinal == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("device", remoteDevice.getId());
            RokuRemoteFragment rokuRemoteFragment = new RokuRemoteFragment();
            rokuRemoteFragment.setArguments(bundle);
            RGRouter.push(RGRouter.instance, rokuRemoteFragment, true, false, false, 12);
        } else if (ordinal == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("device", remoteDevice.getId());
            RemoteNavigationFragment remoteNavigationFragment = new RemoteNavigationFragment();
            remoteNavigationFragment.setArguments(bundle);
            RGRouter.push(RGRouter.instance, remoteNavigationFragment, true, false, false, 12);
        }
    }
}
