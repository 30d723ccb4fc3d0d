/*
 * A one-argument callback that records a picked platform for a Watch Next option. It passes the
 * stored key and fallback source, together with the picked platform and card placement, to
 * AppUtils.trackWatchNextOption. loadAndSelect builds one per call and either invokes it at once
 * or passes it to the options sheet.
 */
package app.details;

import app.actions.MediaActions;
import app.event.CardPlacement;
import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlatformSelectionHandler extends Lambda implements Function1 {
    public final String key;
    public final String fallbackSource;
    public final CardPlacement placement;

    @Override
    public Object invoke(Object object) {
        String platform = (String) object;
        AppUtils.trackWatchNextOption(MediaActions.NoOpListener.INSTANCE, this.key, this.fallbackSource, platform, this.placement);
        return Unit.INSTANCE;
    }

    public PlatformSelectionHandler(String key, String fallbackSource, CardPlacement placement) {
        super(1);
        this.key = key;
        this.fallbackSource = fallbackSource;
        this.placement = placement;
    }
}
