package grid;

import java.util.List;

/**
 * A gap the cursor left behind: an empty block of cells that a later, small enough item can
 * still take.
 */
public final class SkippedPosition extends GridItem {

    public SkippedPosition(int row, int column, GridItemSize size) {
        super(row, column, size);
    }

    /** Why an item can't take a gap; a Throwable, as Result's failures are. */
    public abstract static class Rejection extends Throwable {

        /** The requested cell lies outside the gap. */
        public static final class OutOfBounds extends Rejection {
            public static final OutOfBounds INSTANCE = new OutOfBounds();
        }

        /** The item is larger than the gap. */
        public static final class Overlap extends Rejection {
            public static final Overlap INSTANCE = new Overlap();
        }
    }

    /** What is left of a gap once an item takes its top-left cells. */
    public abstract static class Remainder {

        /** The item fills the gap exactly. */
        public static final class Exact extends Remainder {
            public static final Exact INSTANCE = new Exact();
        }

        /** The smaller gaps beside and below the item. */
        public static final class Split extends Remainder {
            public final List<SkippedPosition> items;

            public Split(List<SkippedPosition> items) {
                this.items = items;
            }
        }
    }
}
