package builders;

/** The tooltip builder under the name the Discover header's tooltips use. */
public final class TooltipBuilder extends tooltip.TooltipBuilder {
    public TooltipBuilder(app.tooltip.Tooltip tooltip) {
        super(tooltip);
    }
}
