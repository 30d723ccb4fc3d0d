package app.popup;

/** The tooltip builder under the name the title header's watchlist tooltip uses. */
public final class TooltipBuilder extends tooltip.TooltipBuilder {
    public TooltipBuilder(app.tooltip.Tooltip tooltip) {
        super(tooltip);
    }
}
