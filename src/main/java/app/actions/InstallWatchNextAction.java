/*
 * Handles install progress for the app on a cast device, attributed to the watch-next screen. The
 * started Progress records a media event with the install flag set and shows a success message
 * naming the device. A failed Progress shows an error message through the router, and any other
 * Progress value is ignored.
 */
package app.actions;

import app.analytics.tracking.AnalyticsTracker;

import app.catalog.SourcePlatformSettings;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.event.CardPlacement;
import app.event.ScreenSource;

import cast.CastDevice;
import cast.Progress;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class InstallWatchNextAction implements io.reactivex.functions.Consumer {

    public final RGMediaContentType contentType;

    public final String rgid;

    public final SourcePlatformSettings platform;

    /**
     * Passed to trackMediaEvent as its fifth argument.
     */
    public final boolean enabled;

    public final CastDevice device;

    public final CardPlacement option;

    // The fourth argument is accepted but not stored.
    public InstallWatchNextAction(
        final RGMediaContentType contentType,
        final String rgid,
        final SourcePlatformSettings platform,
        final boolean ignoredFlag,
        final boolean enabled,
        final CastDevice device,
        final CardPlacement option
    ) {
        this.contentType = contentType;
        this.rgid = rgid;
        this.platform = platform;
        this.enabled = enabled;
        this.device = device;
        this.option = option;
    }

    @Override
    public final void accept(final Object result) {
        final RGMediaContentType contentType = this.contentType;
        final String rgid = this.rgid;
        final SourcePlatformSettings plat = this.platform;
        final boolean canExternal = this.enabled;
        final CastDevice device = this.device;
        final CardPlacement option = this.option;

        // Every captured reference except the boolean is checked first, so a null field throws
        // with its name before any tracking or message.
        Intrinsics.checkNotNullParameter(contentType, "$contentType");
        Intrinsics.checkNotNullParameter(rgid, "$rgid");
        Intrinsics.checkNotNullParameter(plat, "$plat");
        Intrinsics.checkNotNullParameter(device, "$device");
        Intrinsics.checkNotNullParameter(option, "$option");

        // A value that is not a Progress throws ClassCastException.
        final var res = (Progress) result;

        // started is compared with its singleton instance, while failed is matched by type.
        if (Intrinsics.areEqual(res, Progress.started.INSTANCE)) {
            final ScreenSource eventSource = ScreenSource.watchNext;
            // TRUE as the seventh argument marks this media event as coming from an install.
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
            // For a device named "Den", the message reads "Reelgood successfully installed on
            // Den".
            String msg = "Reelgood successfully installed on " + device.getName();
            RGRouter2.showMessage(RGRouter.instance, msg);
        } else if (res instanceof Progress.failed) {
            final RGRouter router = RGRouter.instance;
            Objects.requireNonNull((Progress.failed) res);
            RGRouter2.showErrorMessage(router, null);
        }
    }

}
