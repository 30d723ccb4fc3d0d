/*
 * Immutable value pairing a nullable row with a nullable cell index, with null-safe equality,
 * hashing and a readable string.
 */
package grid2;


import kotlin.jvm.internal.Intrinsics;

public final class CellPosition {
    public final Integer cell;
    public final Integer row;

    public CellPosition(final Integer row, final Integer cell) {
        this.row = row;
        this.cell = cell;
    }

    public final Integer getCell() {
        return cell;
    }

    public final Integer getRow() {
        return row;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so (null, 3) equals (null, 3).
     */
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof CellPosition)) return false;

        CellPosition cellPosition = (CellPosition) other;
        if (!Intrinsics.areEqual(row, cellPosition.row)) {
            return false;
        }

        return Intrinsics.areEqual(cell, cellPosition.cell);
    }

    public int hashCode() {
        // A null part counts as 0: row 2, cell 5 gives 2*31+5 = 67, and row null, cell 5 gives 5.
        int hashCode = row == null ? 0 : row.hashCode();
        int accum = hashCode * 31;

        Integer cell = this.cell;
        hashCode = cell != null ? cell.hashCode() : 0;
        return accum + hashCode;
    }

    public String toString() {
        StringBuilder accum = new StringBuilder("CellPosition(row=");
        accum.append(row);
        accum.append(", cell=");
        // Prints as CellPosition(row=2, cell=5).
        accum.append(cell != null ? cell : "null");
        accum.append(')');
        return accum.toString();
    }
}
