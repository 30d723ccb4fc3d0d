/*
 * Handles install progress for a trailer cast, recording content events with the trailer's source
 * and video id. The started Progress records the event with the install flag set and shows a
 * success message naming the device. A failed Progress shows an error message, and any other
 * Progress value is ignored.
 */
package app.actions;

import app.analytics.tracking.AnalyticsTracker;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.content.VideoLink;

import cast.CastDevice;
import cast.Progress;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TrailerInstallAction implements io.reactivex.functions.Consumer {

    public final RGMediaContentType contentType;

    public final String rgid;

    public final VideoLink trailers;

    /**
     * Passed to trackContentEvent as its fifth argument.
     */
    public final boolean enabled;

    public final CastDevice device;

    public TrailerInstallAction(
        final RGMediaContentType contentType,
        final String rgid,
        final VideoLink trailers,
        final boolean enabled,
        final CastDevice device
    ) {
        this.contentType = contentType;
        this.rgid = rgid;
        this.trailers = trailers;
        this.enabled = enabled;
        this.device = device;
    }

    @Override
    public final void accept(final Object result) {
        final var contentType = this.contentType;
        final var rgid = this.rgid;
        final var trailers = this.trailers;
        final var canExternal = this.enabled;
        final var device = this.device;

        // The captured references are null-checked before anything runs, so a null field throws
        // with its name.
        Intrinsics.checkNotNullParameter(contentType, "$contentType");
        Intrinsics.checkNotNullParameter(rgid, "$rgid");
        Intrinsics.checkNotNullParameter(trailers, "$trailers");
        Intrinsics.checkNotNullParameter(device, "$device");

        // A value that is not a Progress throws ClassCastException.
        final var event = (Progress) result;

        // started is matched by equality with its singleton, while failed is matched by type.
        if (Intrinsics.areEqual(event, Progress.started.INSTANCE)) {
            // TRUE as the last argument marks this content event as coming from an install.
            AnalyticsTracker.INSTANCE.trackContentEvent(
                contentType,
                rgid,
                trailers.getSource(),
                trailers.getVideoId(),
                canExternal,
                device,
                Boolean.TRUE
            );

            // For a device named "Den", the message reads "Reelgood successfully installed on
            // Den".
            String msg = "Reelgood successfully installed on " + device.getName();
            RGRouter2.showMessage(RGRouter.instance, msg);
        } else if (event instanceof Progress.failed) {
            final RGRouter router = RGRouter.instance;
            Objects.requireNonNull((Progress.failed) event);
            RGRouter2.showErrorMessage(router, null);
        }
    }

}
