package app.callbacks;

import tooltip.TooltipListener;
import tooltip.TooltipTarget;

/** Tooltip listeners. DEFAULT does nothing when the tooltip goes: nothing follows it. */
public final class TooltipCallbacks implements TooltipListener {
    public static final TooltipCallbacks DEFAULT = new TooltipCallbacks();

    @Override
    public void handleAction(TooltipTarget tooltipTarget) {
    }
}
