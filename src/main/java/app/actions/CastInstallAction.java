/*
 * Reacts to each cast LoadState emitted while sending a title to a device, recording the attempt
 * and telling the user the outcome. Idle records the attempt, shows a "Casting" message and opens
 * the remote. Stopped records and opens the TV permission dialog with CastControlsOpener as its
 * callback. Searching records with the install flag set, installs the platform's app on the device
 * and opens the remote. Failed only shows the state's error text, and any other state is ignored.
 */
package app.actions;

import app.analytics.tracking.AnalyticsTracker;

import app.cast.CastRouting;

import app.catalog.SourcePlatformSettings;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.event.CardPlacement;
import app.event.ScreenSource;

import app.content.StoreEntry;

import app.util.DialogUtils;

import cast.CastChannel;
import cast.CastDevice;
import cast.CastDeviceList;
import cast.LoadState;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CastInstallAction implements io.reactivex.functions.Consumer {

    public final RGMediaContentType contentType;

    public final String rgid;

    public final SourcePlatformSettings platform;

    /**
     * Passed to trackMediaEvent as its fifth argument; accept calls it canExternal.
     */
    public final boolean enabled;

    public final CastDevice device;

    /**
     * Passed to trackMediaEvent as the final argument.
     */
    public final CardPlacement option;

    public final String mediaTitle;

    /**
     * Store entry handed to installApp when the state is Searching.
     */
    public final StoreEntry platformObject;

    // The fourth argument is accepted but not stored.
    public CastInstallAction(
        final RGMediaContentType contentType,
        final String rgid,
        final SourcePlatformSettings platform,
        final boolean ignoredFlag,
        final boolean enabled,
        final CastDevice device,
        final CardPlacement option,
        final String mediaTitle,
        final StoreEntry platformObject
    ) {
        this.contentType = contentType;
        this.rgid = rgid;
        this.platform = platform;
        this.enabled = enabled;
        this.device = device;
        this.option = option;
        this.mediaTitle = mediaTitle;
        this.platformObject = platformObject;
    }

    @Override
    public final void accept(final Object loadState) {
        final var contentType = this.contentType;
        final var rgid = this.rgid;
        final var plat = this.platform;
        final var canExternal = this.enabled;
        final var device = this.device;
        final var option = this.option;
        final var mediaTitle = this.mediaTitle;
        final var so = this.platformObject;
        // Every event from this action is attributed to the watchNext screen source.
        final var eventSource = ScreenSource.watchNext;

        // Each captured reference is checked before any tracking or UI work, so a null field
        // throws with its name and nothing else runs.
        Intrinsics.checkNotNullParameter(contentType, "$contentType");
        Intrinsics.checkNotNullParameter(rgid, "$rgid");
        Intrinsics.checkNotNullParameter(plat, "$plat");
        Intrinsics.checkNotNullParameter(device, "$device");
        Intrinsics.checkNotNullParameter(option, "$option");
        Intrinsics.checkNotNullParameter(mediaTitle, "$mediaTitle");
        Intrinsics.checkNotNullParameter(so, "$platformObject");

        // A value that is not a LoadState throws ClassCastException here.
        final var res = (LoadState) loadState;

        // Idle and Stopped are matched by equality with their singletons, while Searching and
        // Failed are matched by type.
        if (Intrinsics.areEqual(res, LoadState.Idle.INSTANCE)) {
            // The seventh argument is FALSE here and for Stopped, and TRUE only for Searching, the
            // branch that starts an install.
            AnalyticsTracker.INSTANCE.trackMediaEvent(
                contentType,
                rgid,
                plat.key,
                eventSource,
                canExternal,
                device,
                Boolean.FALSE,
                option
            );
            // For a title "Dune" and a device named "Den", the message reads "Casting Dune to
            // Den".
            String msg = "Casting " + mediaTitle + " to " + device.getName();
            RGRouter2.showMessage(RGRouter.instance, msg);

            // Only a CastDeviceList gets the remote opened; for other devices only the message
            // appears.
            if (device instanceof CastDeviceList) {
                CastRouting.openRemote(
                    RGRouter.ListingPresenter.INSTANCE,
                    (CastDeviceList) device
                );
            }
        } else if (Intrinsics.areEqual(res, LoadState.Stopped.INSTANCE)) {
            AnalyticsTracker.INSTANCE.trackMediaEvent(
                contentType,
                rgid,
                plat.key,
                eventSource,
                canExternal,
                device,
                Boolean.FALSE,
                option
            );
            final var transition = RGRouter.NavigationPresenter.NavigationTransition.INSTANCE;
            final var openControls = new CastControlsOpener(device);
            // The remote is not opened here. CastControlsOpener is the dialog's callback and opens
            // it only when the dialog invokes it.
            DialogUtils.showTvPermissionDialog(transition, openControls);
        } else if (res instanceof LoadState.Searching) {
            AnalyticsTracker.INSTANCE.trackMediaEvent(
                contentType,
                rgid,
                plat.key,
                eventSource,
                canExternal,
                device,
                Boolean.TRUE,
                option
            );
            // After this message the device is cast to CastChannel, so a device of another type
            // throws ClassCastException before the install. The install request carries
            // contentType's raw value under the "contentType" key.
            String msg = "Installing " + plat.displayName + " on " + device.getName();
            RGRouter2.showMessage(RGRouter.instance, msg);
            ((CastChannel) device).installApp(so, MapsKt.mapOf(new Pair<>("contentType", contentType.getRawValue())));

            if (device instanceof CastDeviceList) {
                CastRouting.openRemote(
                    RGRouter.ListingPresenter.INSTANCE,
                    (CastDeviceList) device
                );
            }
        } else if (res instanceof LoadState.Failed) {
            // The Failed state's own error text is shown unchanged.
            final var msg = ((LoadState.Failed) res).getError();
            RGRouter2.showErrorMessage(RGRouter.instance, msg);
        }
    }

}
