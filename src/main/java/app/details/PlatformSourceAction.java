/*
 * A two-argument callback that records a source and platform picked for one title. Both values
 * come from the caller, and the callback adds the stored title key and card placement before
 * calling AppUtils.trackWatchNextOption. showAllOptions passes it into the all-options popup.
 */
package app.details;

import app.actions.MediaActions;
import app.event.CardPlacement;
import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlatformSourceAction extends Lambda implements Function2 {
    public final String key;
    public final CardPlacement placement;

    @Override
    public Object invoke(Object object, Object object2) {
        String source = (String) object;
        String platform = (String) object2;
        AppUtils.trackWatchNextOption(MediaActions.NoOpListener.INSTANCE, this.key, source, platform, this.placement);
        return Unit.INSTANCE;
    }

    public PlatformSourceAction(String key, CardPlacement placement) {
        super(2);
        this.key = key;
        this.placement = placement;
    }
}
