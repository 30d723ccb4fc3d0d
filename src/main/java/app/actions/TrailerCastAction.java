/*
 * Reacts to each cast LoadState while sending a trailer to a device, recording the attempt with
 * the trailer's source and video id. Idle shows a "Casting" message and opens the remote. Stopped
 * opens the TV permission dialog with CastControlsReopener as its callback. Searching names the
 * trailer app, installs it on the device and opens the remote. Failed shows the state's error
 * text, and other states are ignored.
 */
package app.actions;

import app.analytics.tracking.AnalyticsTracker;

import app.cast.CastRouting;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.content.VideoLink;

import app.util.DialogUtils;

import cast.CastChannel;
import cast.CastDevice;
import cast.CastDeviceList;
import cast.LoadState;
import cast.Target;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TrailerCastAction implements io.reactivex.functions.Consumer {

    public final RGMediaContentType contentType;

    public final String rgid;

    /**
     * Supplies the source and video id for every trackContentEvent call.
     */
    public final VideoLink trailers;

    public final boolean enabled;

    public final CastDevice device;

    public final String mediaTitle;

    /**
     * Chooses the app name in the Searching message and is handed to installTrailerApp.
     */
    public final Target castTrailer;

    public TrailerCastAction(
        final RGMediaContentType contentType,
        final String rgid,
        final VideoLink trailers,
        final boolean enabled,
        final CastDevice device,
        final String mediaTitle,
        final Target castTrailer
    ) {
        this.contentType = contentType;
        this.rgid = rgid;
        this.trailers = trailers;
        this.enabled = enabled;
        this.device = device;
        this.mediaTitle = mediaTitle;
        this.castTrailer = castTrailer;
    }

    @Override
    public final void accept(final Object loadState) {
        final var contentType = this.contentType;
        final var rgid = this.rgid;
        final var trailers = this.trailers;
        final var canExternal = this.enabled;
        final var device = this.device;
        final var mediaTitle = this.mediaTitle;
        final var castTrailer = this.castTrailer;

        // All captured references are null-checked before any work, so a null field throws with
        // its name.
        Intrinsics.checkNotNullParameter(contentType, "$contentType");
        Intrinsics.checkNotNullParameter(rgid, "$rgid");
        Intrinsics.checkNotNullParameter(trailers, "$trailers");
        Intrinsics.checkNotNullParameter(device, "$device");
        Intrinsics.checkNotNullParameter(mediaTitle, "$mediaTitle");
        Intrinsics.checkNotNullParameter(castTrailer, "$castTrailer");

        // A value that is not a LoadState throws ClassCastException.
        final var res = (LoadState) loadState;

        if (Intrinsics.areEqual(res, LoadState.Idle.INSTANCE)) {
            // All three tracking calls in this class pass FALSE as the seventh argument.
            AnalyticsTracker.INSTANCE.trackContentEvent(
                contentType,
                rgid,
                trailers.getSource(),
                trailers.getVideoId(),
                canExternal,
                device,
                Boolean.FALSE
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
            AnalyticsTracker.INSTANCE.trackContentEvent(
                contentType,
                rgid,
                trailers.getSource(),
                trailers.getVideoId(),
                canExternal,
                device,
                Boolean.FALSE
            );
            final var transition = RGRouter.NavigationPresenter.NavigationTransition.INSTANCE;
            final var openControls = new CastControlsReopener(device);
            // The remote opens only when the dialog invokes CastControlsReopener, not directly
            // from this branch.
            DialogUtils.showTvPermissionDialog(transition, openControls);
        } else if (res instanceof LoadState.Searching) {
            AnalyticsTracker.INSTANCE.trackContentEvent(
                contentType,
                rgid,
                trailers.getSource(),
                trailers.getVideoId(),
                canExternal,
                device,
                Boolean.FALSE
            );

            // Target.YouTube gives "Youtube" and Target.Vimeo gives "Vimeo"; any other target
            // gives null.
            String cn = castTrailer instanceof Target.YouTube
                ? "Youtube"
                : castTrailer instanceof Target.Vimeo ? "Vimeo" : null;
            // A target of any other type stops here with NoWhenBranchMatchedException, after
            // tracking but before any message or install.
            if (cn == null) throw new NoWhenBranchMatchedException();
            // After this message the device is cast to CastChannel, so a device of another type
            // throws ClassCastException before installTrailerApp runs.
            String msg = "Installing " + cn + " on " + device.getName();
            RGRouter2.showMessage(RGRouter.instance, msg);

            ((CastChannel) device).installTrailerApp(castTrailer);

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
