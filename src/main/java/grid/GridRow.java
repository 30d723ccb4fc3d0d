package grid;

import java.util.ArrayList;

/**
 * Row used internally for algorithm.
 */
public final class GridRow<Element> {

    public final int rowIndex;
    public final ArrayList<PlacedItem<Element>> items;

    /**
     * Starts with one null slot per column so items can be set by column index. A null slot holds
     * no item start.
     */
    public GridRow(int rowIndex, int columnCount) {
        this.rowIndex = rowIndex;
        ArrayList<PlacedItem<Element>> arrayList = new ArrayList<>(columnCount);

        for(int index = 0; index < columnCount; ++index) {
            arrayList.add(null);
        }

        this.items = new ArrayList<>(arrayList);
    }

    /** rowIndex under the name the grid layout manager uses. */
    public final int getIndex() {
        return this.rowIndex;
    }
}
