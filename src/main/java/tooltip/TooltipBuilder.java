package tooltip;

import app.tooltip.Edge;

/**
 * Sets up a tooltip before it is shown: message, colours, text size, padding, margin, side of the
 * anchor, button text, whether a touch dismisses it, and who is told when it goes.
 */
public class TooltipBuilder {
    public final app.tooltip.Tooltip tooltip;

    public TooltipBuilder(app.tooltip.Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public final void setText(String text) {
        tooltip.findMessageView().setText(text);
    }

    public final void setBackgroundColor(int color) {
        tooltip.tooltipView.setBubbleColor(color);
    }

    public final void setTextColor(int color) {
        tooltip.findMessageView().setTextColor(color);
    }

    /** The message's size in sp. */
    public final void setTextSize(float size) {
        tooltip.findMessageView().setTextSize(size);
    }

    public final void setDismissOnTouch(boolean dismiss) {
        tooltip.dismissOnTouch = dismiss;
    }

    public final void setDismissOnClick(boolean dismiss) {
        tooltip.dismissOnTouch = dismiss;
    }

    /** Padding inside the bubble on every side, in pixels. */
    public final void setPadding(int padding) {
        tooltip.tooltipView.setPadding(padding, padding, padding, padding);
    }

    /** The closest the bubble comes to the edges of the view it is laid over, in pixels. */
    public final void setMargin(int margin) {
        tooltip.tooltipView.setMargin(margin);
    }

    public final void setPosition(Edge edge) {
        tooltip.tooltipView.setPosition$Reelgood_productionRelease(edge);
    }

    /** The button under the message; without text it is left out. */
    public final void setButtonText(String text) {
        tooltip.tooltipView.getChildView().getBottomButton().setText(text);
    }

    public final void setListener(TooltipListener listener) {
        tooltip.listener = listener;
    }

    public final void setDismissCallback(Configurable callback) {
        if (callback == null) {
            tooltip.dismissCallback = null;
        } else {
            tooltip.dismissCallback = target -> callback.configure(this);
        }
    }

    /** Shows the tooltip; a duration over 0 dismisses it after that many milliseconds. */
    public final app.tooltip.Tooltip show(long duration) {
        tooltip.show(null, duration);
        return tooltip;
    }

    /** show with Kotlin's default mask: bit 1 leaves the duration at 0, so it stays until dismissed. */
    public static app.tooltip.Tooltip show$default(TooltipBuilder builder, long duration, int mask) {
        return builder.show((mask & 1) != 0 ? 0L : duration);
    }

    public static app.tooltip.Tooltip showWithDefaults(TooltipBuilder builder, long duration, int mask) {
        return show$default(builder, duration, mask);
    }
}
