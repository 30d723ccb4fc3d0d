package grid;

import java.util.ArrayList;

/**
 * Tracks the next free cell in row-major order. Gaps left behind are recorded as skipped positions
 * so later items can fill them.
 */
public final class GridCursor {

    public int row;
    public int column;
    public final int columnCount;
    public ArrayList<SkippedPosition> skippedItems;

    /**
     * Moves the cursor to column 0 of the row after the item's last row. Free cells to the right
     * and left of the item are recorded as skipped positions.
     */
    public final void advancePast(GridItem item) {
        // Right gap. Example: with 4 columns and the cursor on row 0, an item at columns 0..1,
        // rows 0..2 leaves a 3-row by 2-column gap at row 0, column 2.
        if (item.getLastColumn() + 1 < this.columnCount) {
            int startRow = Math.max(this.row, item.row);
            int startColumn = item.getLastColumn() + 1;
            SkippedPosition skipped = new SkippedPosition(startRow, startColumn, new GridItemSize(item.getLastRow() - startRow + 1, this.columnCount - startColumn));
            this.skippedItems.add(skipped);
        }

        int itemColumn = item.column;
        int cursorColumn = this.column;
        if (itemColumn > cursorColumn) {
            int startRow = item.row;
            // For a one-row item the left gap covers only its first row. Taller items also get a
            // gap over the rows below.
            if (cursorColumn > 0) {
                SkippedPosition skipped = new SkippedPosition(startRow, cursorColumn, new GridItemSize(1, itemColumn - cursorColumn));
                this.skippedItems.add(skipped);
                if (item.size.rows <= 1) {
                    this.row = item.getLastRow() + 1;
                    this.column = 0;
                    return;
                }

                ++startRow;
            }

            SkippedPosition skipped = new SkippedPosition(startRow, cursorColumn, new GridItemSize(item.getLastRow() - startRow + 1, item.column - cursorColumn));
            this.skippedItems.add(skipped);
        }

        this.row = item.getLastRow() + 1;
        this.column = 0;
    }

    public GridCursor(int columnCount) {
        this.columnCount = columnCount;
        this.skippedItems = new ArrayList();
    }

    /**
     * Closes a partly used row. The rest of the row becomes a one-row gap and the cursor moves to
     * the next row's start. Does nothing at column 0.
     */
    public final void fillRowRemainder() {
        if (this.column != 0) {
            int space = this.columnCount - this.column;
            this.skippedItems.add(new SkippedPosition(this.row, this.column, new GridItemSize(1, space)));
            ++this.row;
            this.column = 0;
        }
    }
}
