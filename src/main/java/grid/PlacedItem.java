package grid;

import android.graphics.Rect;

/**
 * An element with its grid placement, margin, adapter index and pixel frame. Only the frame can be
 * reassigned.
 */
public final class PlacedItem<Element> {

    public final Element element;
    public final GridItem placement;
    public final Rect margin;
    /** Insets inside the frame around the item's view. */
    public final Rect padding;
    public final int index;
    public Rect frame;

    public PlacedItem(Element element, GridItem placement, Rect padding, Rect margin, int index, Rect frame) {
        this.element = element;
        this.placement = placement;
        this.margin = margin;
        this.padding = padding;
        this.index = index;
        this.frame = frame;
    }

    /** The adapter position of the item (its index). */
    public final int getAdapterPosition() {
        return this.index;
    }
}
