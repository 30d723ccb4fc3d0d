package tooltip;

/**
 * Told when the user acts on a tooltip (its button or a touch that dismisses it).
 */
public interface TooltipListener {
    void handleAction(TooltipTarget tooltipTarget);
}
