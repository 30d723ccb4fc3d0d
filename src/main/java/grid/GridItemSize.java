/*
 * Holds an item's span in grid rows and columns as an immutable value that compares by both counts
 * and prints for debugging.
 */
package grid;

public final class GridItemSize {

    public final int rows;
    public final int columns;

    public GridItemSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Two sizes are equal only when both rows and columns match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof GridItemSize)) {
            return false;
        } else {
            GridItemSize gridItemSize = (GridItemSize)obj;
            if (this.rows != gridItemSize.rows) {
                return false;
            } else {
                return this.columns == gridItemSize.columns;
            }
        }
    }

    /**
     * Combines the two counts as rows*31+columns so that equal sizes hash alike; for example, 2
     * rows by 3 columns gives 65.
     */
    public int hashCode() {
        return this.rows * 31 + this.columns;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GridItemSize(rows=");
        builder.append(this.rows);
        builder.append(", columns=");
        builder.append(this.columns);
        builder.append(')');
        return builder.toString();
    }
}
