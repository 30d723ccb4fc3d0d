package tooltip;

/**
 * Told with the builder when a tooltip built by it is dismissed (TooltipBuilder.setDismissCallback).
 */
public interface Configurable {
    void configure(TooltipBuilder tooltipBuilder);
}
