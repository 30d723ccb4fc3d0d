/*
 * A one-argument callback that records a choice for content on a cast device. Given the chosen id,
 * it calls TextSizer.trackSelection with the stored platform, source, device and card placement.
 * DeviceSourceDispatcher builds one for shows and hands it to PlaybackOptions.openContent, which
 * later supplies the id.
 */
package app.details;

import app.actions.MediaActions;
import app.event.CardPlacement;
import app.view2.TextSizer;
import cast.CastDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DevicePlatformHandler extends Lambda implements Function1 {
    public final String platform;
    public final String source;
    public final CastDevice device;
    public final CardPlacement placement;

    @Override
    public Object invoke(Object object) {
        String platformId = (String) object;
        TextSizer.trackSelection(MediaActions.EmptyCallbacks.INSTANCE, this.platform, this.source, platformId, this.device, this.placement);
        return Unit.INSTANCE;
    }

    public DevicePlatformHandler(String platform, String source, CastDevice device, CardPlacement placement) {
        super(1);
        this.platform = platform;
        this.source = source;
        this.device = device;
        this.placement = placement;
    }
}
