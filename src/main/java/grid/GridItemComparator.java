/*
 * Orders skipped positions row by row: a lower row comes first, and within the same row a lower
 * column comes first. One shared stateless instance serves all callers.
 */
package grid;

import java.util.Comparator;

public final class GridItemComparator implements Comparator {
    public static final GridItemComparator INSTANCE = new GridItemComparator();

    @Override
    public final int compare(Object a, Object b) {
        int rowA = ((SkippedPosition)a).row;
        int rowB = ((SkippedPosition)b).row;
        return rowA < rowB || rowA == rowB && ((SkippedPosition)a).column < ((SkippedPosition)b).column ? -1 : 1;
    }
}
