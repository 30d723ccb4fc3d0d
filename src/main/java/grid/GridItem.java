package grid;

import kotlin.jvm.internal.Intrinsics;

public class GridItem {

    public final int row;
    public final int column;
    public final GridItemSize size;

    /**
     * Inclusive last column. A one-column item at column 3 ends at 3.
     */
    public final int getLastColumn() {
        return this.column + this.size.columns - 1;
    }

    public final int getLastRow() {
        return this.row + this.size.rows - 1;
    }


    /**
     * Exclusive end, one past getLastRow.
     */
    public final int getEndRow() {
        return this.row + this.size.rows;
    }

    public GridItem(int row, int column, GridItemSize size) {
        Intrinsics.checkNotNullParameter(size, "size");
        this.row = row;
        this.column = column;
        this.size = size;
    }

    /** getEndRow under the name the grid layout manager uses: the row just below the item. */
    public final int getBottomRow() {
        return getEndRow();
    }
}
