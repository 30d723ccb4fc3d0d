/*
 * Opens the cast remote for one device when it is invoked later; TrailerCastAction hands it to the
 * TV permission dialog. A device that is not a CastDeviceList is skipped, and invoke always
 * returns Unit.
 */
package app.actions;

import app.cast.CastRouting;

import app.deeplink.RGRouter;

import cast.CastDevice;
import cast.CastDeviceList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CastControlsReopener extends Lambda implements Function0 {

    public final CastDevice device;

    public CastControlsReopener(final CastDevice device) {
        super(0);
        this.device = device;
    }

    @Override
    public final Object invoke() {
        if (device instanceof CastDeviceList) {
            CastRouting.openRemote(RGRouter.ListingPresenter.INSTANCE, (CastDeviceList) device);
        }
        return Unit.INSTANCE;
    }

}
