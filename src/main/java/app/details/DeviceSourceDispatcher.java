/*
 * A three-argument callback taking a cast device, a source and a third string named platform,
 * which acts on a choice for a title of the stored content type. For shows it opens the playback
 * options through the modal presenter, with an availability lookup bound to that device and a
 * DevicePlatformHandler that records the later pick. For every other type it records the selection
 * at once, with the media key and card placement.
 */
package app.details;

import app.actions.MediaActions;
import app.deeplink.PlatformAvailabilityLookup;
import app.deeplink.PlaybackOptions;
import app.deeplink.RGRouter;
import app.event.CardPlacement;
import app.view2.TextSizer;
import cast.CastDevice;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DeviceSourceDispatcher extends Lambda implements Function3 {
    public final RGMediaContentType groupType;
    public final String mediaKey;
    public final CardPlacement placement;

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        CastDevice device = (CastDevice) object;
        String source = (String) object2;
        String platform = (String) object3;
        if (this.groupType == RGMediaContentType.show) {
            // The lookup is scoped to this device, and the handler carries the device and
            // placement so the follow-up pick is recorded against them.
            PlaybackOptions.openContent(RGRouter.ModalPresenter.INSTANCE, platform, source, (Function1) new PlatformAvailabilityLookup(device), new DevicePlatformHandler(platform, source, device, this.placement));
        } else {
            // Non-show types skip the second pick, and the stored media key fills the key slot.
            TextSizer.trackSelection(MediaActions.EmptyCallbacks.INSTANCE, this.mediaKey, source, platform, device, this.placement);
        }
        return Unit.INSTANCE;
    }

    public DeviceSourceDispatcher(RGMediaContentType groupType, String mediaKey, CardPlacement placement) {
        super(3);
        this.groupType = groupType;
        this.mediaKey = mediaKey;
        this.placement = placement;
    }
}
