package grid;

import android.graphics.Rect;
import android.util.Size;

import app.binding.Result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;



/**
 * Places items one at a time into a grid with a fixed column count. It first tries earlier gaps,
 * then the cursor, and also computes each item's pixel frame.
 */
public final class GridLayouter<Element> {

    public final GridConfig config;
    public final GridCursor cursor;
    public Map<Integer, PlacedItem<Element>> placedItems;
    public ArrayList<GridRow<Element>> rows;

    public GridLayouter(GridConfig config) {
        this.config = config;
        this.cursor = new GridCursor(this.config.columns);
        // Insertion-ordered, so iteration follows placement order.
        this.placedItems = new LinkedHashMap();
        this.rows = new ArrayList();
    }

    /**
     * Size of one cell. Scaled spacing splits the cross-axis length among the columns after
     * removing the gaps between them, then derives the other side from the factor. Example:
     * vertical, width 1000, 4 columns, spacing 8 gives (1000 - 24) / 4 = 244 wide, and 122 tall
     * with factor 2.
     */
    public static final Size computeSize(int columnCount, int layoutHeight, int layoutWidth, GridSpacing sizingRule, ScrollDirection scrollDirection, int minimumInteritemSpacing) {
        Size size;
        if (sizingRule instanceof GridSpacing.ScaledSpacing) {
            switch (scrollDirection) {
            case vertical: {
                // Clamped to at least 1 so a narrow layout never yields a zero or negative width.
                int cellWidth = Math.max(1, (layoutWidth - (columnCount - 1) * minimumInteritemSpacing) / columnCount);
                size = new Size(cellWidth, (int) (cellWidth / ((GridSpacing.ScaledSpacing) sizingRule).factor));
                break;
            }
            case horizontal: {
                int cellHeight = Math.max(1, (layoutHeight - (columnCount - 1) * minimumInteritemSpacing) / columnCount);
                size = new Size((int) (cellHeight * ((GridSpacing.ScaledSpacing) sizingRule).factor), cellHeight);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
            }
        } else if (sizingRule instanceof GridSpacing.FixedSpacing) {
            GridSpacing.FixedSpacing fixedSize = (GridSpacing.FixedSpacing) sizingRule;
            // A fixed size is capped by the layout bounds on each axis.
            size = new Size(Math.min(layoutWidth, fixedSize.width), Math.min(layoutHeight, fixedSize.height));
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return size;
    }

    /**
     * Places one item and returns it. It first picks a grid cell (a fitting gap, the requested
     * cell or the cursor), then computes the pixel frame, then records the item. The cursor and
     * gap list change in place, so results depend on the order of calls.
     */
    public final PlacedItem<Element> placeItem(Element element, int index, GridItemSize itemSize, boolean newRow, Rect insets, Rect margin, GridItem explicitPlacement) {
        GridItem position = explicitPlacement;
        Intrinsics.checkNotNullParameter(insets, "padding");
        Intrinsics.checkNotNullParameter(margin, "margin");
        // An item wider than the grid is clipped to the column count. Its row count is kept.
        int columns = Math.min(itemSize.columns, this.cursor.columnCount);
        GridItemSize size = new GridItemSize(itemSize.rows, columns);
        placement: {
            if (explicitPlacement != null) {
                // Try to fill a skipped gap that contains the requested position.
                ArrayList<SkippedPosition> skippedItems = this.cursor.skippedItems;
                int lastIndex = skippedItems.size() - 1;
                for (int skippedIndex = 0; skippedIndex <= lastIndex; skippedIndex++) {
                    SkippedPosition skipped = skippedItems.get(skippedIndex);
                    // With newRow set, only gaps starting at column 0 are eligible, so the item
                    // starts a row.
                    if (!newRow || skipped.column == 0) {
                        int row = explicitPlacement.row;
                        int column = explicitPlacement.column;
                        IntRange rowRange = new IntRange(skipped.row, skipped.getLastRow());
                        boolean rowFits = rowRange.contains(row) && rowRange.contains(row + size.rows);
                        IntRange columnRange = new IntRange(skipped.column, skipped.getLastColumn());
                        boolean columnFits = columnRange.contains(column) && columnRange.contains(column + size.columns);
                        Result result;
                        if (!(rowFits && columnFits)) {
                            result = new Result.Failure(SkippedPosition.Rejection.OutOfBounds.INSTANCE);
                        } else if (size.columns <= skipped.size.columns && size.rows <= skipped.size.rows) {
                            if (size.columns == skipped.size.columns && size.rows == skipped.size.rows) {
                                result = new Result.Success(SkippedPosition.Remainder.Exact.INSTANCE);
                            } else {
                                int remainingColumns = skipped.size.columns - size.columns;
                                int remainingRows = skipped.size.rows - size.rows;
                                ArrayList<SkippedPosition> items = new ArrayList<>();
                                // The piece to the right keeps the item's height, and the piece
                                // below spans the full gap width. Example: a 3x4 gap taking a 1x2
                                // item leaves a 1x2 piece to the right and a 2x4 piece below.
                                if (remainingColumns > 0) {
                                    items.add(new SkippedPosition(skipped.row, skipped.column + size.columns, new GridItemSize(size.rows, remainingColumns)));
                                }

                                if (remainingRows > 0) {
                                    items.add(new SkippedPosition(skipped.row + size.rows, skipped.column, new GridItemSize(remainingRows, skipped.size.columns)));
                                }

                                result = new Result.Success(new SkippedPosition.Remainder.Split(items));
                            }
                        } else {
                            result = new Result.Failure(SkippedPosition.Rejection.Overlap.INSTANCE);
                        }

                        if (result instanceof Result.Success) {
                            SkippedPosition.Remainder remainder = (SkippedPosition.Remainder) ((Result.Success) result).getValue();
                            if (remainder instanceof SkippedPosition.Remainder.Split) {
                                // The pieces replace the consumed gap at the same index before the
                                // list is resorted.
                                this.cursor.skippedItems.remove(skippedIndex);
                                this.cursor.skippedItems.addAll(skippedIndex, ((SkippedPosition.Remainder.Split) remainder).items);
                                CollectionsKt.sortWith(this.cursor.skippedItems, GridItemComparator.INSTANCE);
                            } else if (Intrinsics.areEqual(remainder, SkippedPosition.Remainder.Exact.INSTANCE)) {
                                this.cursor.skippedItems.remove(skippedIndex);
                            }

                            // The item takes the gap's top-left cell, and the cursor does not
                            // move.
                            position = new GridItem(skipped.row, skipped.column, size);
                            break placement;
                        }

                        if (!(result instanceof Result.Failure)) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
            } else {
                // Try to fill the first skipped gap that is large enough.
                ArrayList<SkippedPosition> skippedItems = this.cursor.skippedItems;
                int lastIndex = skippedItems.size() - 1;
                for (int skippedIndex = 0; skippedIndex <= lastIndex; skippedIndex++) {
                    SkippedPosition skipped = skippedItems.get(skippedIndex);
                    if (!newRow || skipped.column == 0) {
                        Result result;
                        if (size.columns <= skipped.size.columns && size.rows <= skipped.size.rows) {
                            if (size.columns == skipped.size.columns && size.rows == skipped.size.rows) {
                                result = new Result.Success(SkippedPosition.Remainder.Exact.INSTANCE);
                            } else {
                                int remainingColumns = skipped.size.columns - size.columns;
                                int remainingRows = skipped.size.rows - size.rows;
                                ArrayList<SkippedPosition> items = new ArrayList<>();
                                if (remainingColumns > 0) {
                                    items.add(new SkippedPosition(skipped.row, skipped.column + size.columns, new GridItemSize(size.rows, remainingColumns)));
                                }

                                if (remainingRows > 0) {
                                    items.add(new SkippedPosition(skipped.row + size.rows, skipped.column, new GridItemSize(remainingRows, skipped.size.columns)));
                                }

                                result = new Result.Success(new SkippedPosition.Remainder.Split(items));
                            }
                        } else {
                            result = new Result.Failure(SkippedPosition.Rejection.Overlap.INSTANCE);
                        }

                        if (result instanceof Result.Success) {
                            SkippedPosition.Remainder remainder = (SkippedPosition.Remainder) ((Result.Success) result).getValue();
                            if (remainder instanceof SkippedPosition.Remainder.Split) {
                                this.cursor.skippedItems.remove(skippedIndex);
                                this.cursor.skippedItems.addAll(skippedIndex, ((SkippedPosition.Remainder.Split) remainder).items);
                                // Keeps gaps in row-then-column order so the earliest gap is tried
                                // first.
                                CollectionsKt.sortWith(this.cursor.skippedItems, GridItemComparator.INSTANCE);
                            } else if (Intrinsics.areEqual(remainder, SkippedPosition.Remainder.Exact.INSTANCE)) {
                                this.cursor.skippedItems.remove(skippedIndex);
                            }

                            position = new GridItem(skipped.row, skipped.column, size);
                            break placement;
                        }

                        if (!(result instanceof Result.Failure)) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
            }

            // No gap fit, so the item goes at the cursor.
            if (explicitPlacement == null) {
                int cursorColumn = this.cursor.column;
                int endColumn = cursorColumn + columns;
                if (endColumn <= this.cursor.columnCount && !newRow) {
                    position = new GridItem(this.cursor.row, cursorColumn, size);
                    // Multi-row items go through advancePast so the cells beside them become gaps.
                    // Single-row items only move the column.
                    if (itemSize.rows > 1) {
                        this.cursor.advancePast(position);
                    } else {
                        this.cursor.column = endColumn;
                        // A row filled exactly wraps to the start of the next row.
                        if (endColumn == this.cursor.columnCount) {
                            this.cursor.row++;
                            this.cursor.column = 0;
                        }
                    }
                } else {
                    // Otherwise the rest of the row becomes a gap and the item starts the next
                    // row.
                    this.cursor.fillRowRemainder();
                    position = new GridItem(this.cursor.row, this.cursor.column, size);
                    if (itemSize.rows > 1) {
                        this.cursor.advancePast(position);
                    } else if ((this.cursor.column = columns) == this.cursor.columnCount) {
                        this.cursor.row++;
                        this.cursor.column = 0;
                    }
                }
            } else {
                // Explicit placement with no fitting gap: close the current row first.
                this.cursor.fillRowRemainder();
                int explicitRow = explicitPlacement.row;
                int cursorRow = this.cursor.row;
                if (explicitRow > cursorRow) {
                    int cursorColumn = this.cursor.column;
                    if (cursorColumn == 0) {
                        // Rows between the cursor and the requested row stay free for later items.
                        this.cursor.skippedItems.add(new SkippedPosition(cursorRow, cursorColumn, new GridItemSize(explicitRow - cursorRow, this.cursor.columnCount)));
                        // Jump the cursor to the requested row.
                        this.cursor.row = explicitPlacement.row;
                        this.cursor.column = 0;
                    }
                }

                // Position is still the requested placement here. advancePast records the gaps
                // around it and moves the cursor below it.
                this.cursor.advancePast(position);
            }
        }

        // Cell size is recomputed for every item from the config.
        Size cellSize = computeSize(this.config.columns, this.config.contentHeight, this.config.contentWidth, this.config.sizingRule, this.config.scrollDirection, this.config.minimumInteritemSpacing);
        GridItemSize span = position.size;
        Size particleSize;

        switch (this.config.sizingDirection) {
            case vertical:
                switch (this.config.scrollDirection) {
                    case vertical:
                        // Span extent is cells times cell size plus the gaps between them.
                        // Example: 2 columns of 244 with spacing 8 gives 2 * 244 + 8 = 496.
                        particleSize = new Size(span.columns * cellSize.getWidth() + (span.columns - 1) * this.config.minimumLineSpacing, span.rows * cellSize.getHeight() + (span.rows - 1) * this.config.minimumLineSpacing);
                        break;
                    case horizontal:
                        // Horizontal scroll swaps axes, so rows run along the width and columns
                        // along the height.
                        particleSize = new Size(span.rows * cellSize.getWidth() + (span.rows - 1) * this.config.minimumInteritemSpacing, span.columns * cellSize.getHeight() + (span.columns - 1) * this.config.minimumLineSpacing);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case horizontal:
                switch (this.config.scrollDirection) {
                    case vertical:
                        particleSize = new Size(span.columns * cellSize.getWidth() + (span.columns - 1) * this.config.minimumLineSpacing, span.rows * cellSize.getHeight() + (span.rows - 1) * this.config.minimumLineSpacing);
                        break;
                    case horizontal:
                        particleSize = new Size(span.rows * cellSize.getWidth() + (span.rows - 1) * this.config.minimumInteritemSpacing, span.columns * cellSize.getHeight() + (span.columns - 1) * this.config.minimumLineSpacing);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Rect footprint;
        // The pixel frame uses the column offset on the cross axis and the row offset plus the
        // leading section inset on the scroll axis. Item insets widen the frame without moving its
        // origin.
        switch (this.config.scrollDirection) {
            case vertical: {
                int top = this.config.sectionInset.top;
                int x = this.getColumnOffset(position.column, cellSize);
                int y = this.getRowOffset(position.row, cellSize) + top;
                int width = particleSize.getWidth() + insets.left + insets.right;
                int height = particleSize.getHeight() + insets.top + insets.bottom;
                footprint = new Rect(x, y, width + x, height + y);
                break;
            }
            case horizontal: {
                int left = this.config.sectionInset.left;
                int x = this.getRowOffset(position.row, cellSize) + left;
                int y = this.getColumnOffset(position.column, cellSize);
                int width = particleSize.getWidth() + insets.left + insets.right;
                int height = particleSize.getHeight() + insets.top + insets.bottom;
                footprint = new Rect(x, y, width + x, height + y);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        PlacedItem<Element> newPlacedItem = new PlacedItem<>(element, position, insets, margin, index, footprint);
        int rowIndex = position.row;
        // Rows are created up to the item's row, so skipped row indices get empty rows. Example:
        // with 2 rows, an item at row 4 adds rows 2, 3 and 4.
        if (CollectionsKt.getOrNull(this.rows, rowIndex) == null) {
            IntIterator iterator = new IntRange(this.rows.size(), rowIndex).iterator();
            while (iterator.hasNext()) {
                int newRowIndex = iterator.nextInt();
                this.rows.add(new GridRow<>(newRowIndex, this.config.columns));
            }
        }

        // Only the item's top-left cell is filled. The other cells it spans stay null.
        this.rows.get(rowIndex).items.set(newPlacedItem.placement.column, newPlacedItem);
        // A later item with the same adapter index replaces the earlier entry.
        this.placedItems.put(newPlacedItem.index, newPlacedItem);
        return newPlacedItem;
    }

    /**
     * Cross-axis pixel offset is column times cell size, plus line spacing per column, plus the
     * leading section inset. Example: vertical, column 2, width 244, spacing 8, left inset 16
     * gives 488 + 16 + 16 = 520.
     */
    public final int getColumnOffset(int column, Size size) {
        int offset;
        int leading;
        switch (this.config.scrollDirection) {
            case vertical:
                offset = size.getWidth() * column;
                leading = this.config.sectionInset.left;
                break;
            case horizontal:
                offset = size.getHeight() * column;
                leading = this.config.sectionInset.top;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return offset + (this.config.minimumLineSpacing * column + leading);
    }

    /**
     * Scroll-axis offset without the section inset, which callers add. Example: row 3, height 122,
     * inter-item spacing 8 gives 366 + 24 = 390.
     */
    public final int getRowOffset(int row, Size size) {
        int length;
        switch (this.config.scrollDirection) {
            case vertical:
                length = size.getHeight();
                break;
            case horizontal:
                length = size.getWidth();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return this.config.minimumInteritemSpacing * row + length * row;
    }

    /**
     * Immutable layout inputs. Equality and hashing cover every field.
     */
    public static final class GridConfig {
        public final int columns;
        public final GridSpacing sizingRule;
        public final SizingDirection sizingDirection;
        public final ScrollDirection scrollDirection;
        public final int contentWidth;
        public final int contentHeight;
        public final int minimumInteritemSpacing;
        public final int minimumLineSpacing;
        public final Rect sectionInset;

        public GridConfig(int columns, GridSpacing sizingRule, SizingDirection sizingDirection, ScrollDirection scrollDirection, int contentWidth, int contentHeight, int minimumInteritemSpacing, int minimumLineSpacing, Rect sectionInset) {
            Intrinsics.checkNotNullParameter(sizingRule, "sizingRule");
            Intrinsics.checkNotNullParameter(sizingDirection, "sizingDirection");
            Intrinsics.checkNotNullParameter(scrollDirection, "scrollDirection");
            Intrinsics.checkNotNullParameter(sectionInset, "sectionInset");
            this.columns = columns;
            this.sizingRule = sizingRule;
            this.sizingDirection = sizingDirection;
            this.scrollDirection = scrollDirection;
            this.contentWidth = contentWidth;
            this.contentHeight = contentHeight;
            this.minimumInteritemSpacing = minimumInteritemSpacing;
            this.minimumLineSpacing = minimumLineSpacing;
            this.sectionInset = sectionInset;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GridConfig)) {
                return false;
            } else {
                GridConfig otherConfig = (GridConfig) other;
                if (this.columns != otherConfig.columns) {
                    return false;
                } else if (!Intrinsics.areEqual(this.sizingRule, otherConfig.sizingRule)) {
                    return false;
                } else if (this.sizingDirection != otherConfig.sizingDirection) {
                    return false;
                } else if (this.scrollDirection != otherConfig.scrollDirection) {
                    return false;
                } else if (this.contentWidth != otherConfig.contentWidth) {
                    return false;
                } else if (this.contentHeight != otherConfig.contentHeight) {
                    return false;
                } else if (this.minimumInteritemSpacing != otherConfig.minimumInteritemSpacing) {
                    return false;
                } else if (this.minimumLineSpacing != otherConfig.minimumLineSpacing) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.sectionInset, otherConfig.sectionInset);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.columns * 31 + this.sizingRule.hashCode();
            result = (result * 31 + this.sizingDirection.hashCode()) * 31 + this.scrollDirection.hashCode();
            result = ((result * 31 + this.contentWidth) * 31 + this.contentHeight) * 31 + this.minimumInteritemSpacing;
            return (result * 31 + this.minimumLineSpacing) * 31 + this.sectionInset.hashCode();
        }

        @Override
        public String toString() {
            return "Config(columns=" + this.columns + ", sizingRule=" + this.sizingRule + ", sizingDirection=" + this.sizingDirection + ", scrollDirection=" + this.scrollDirection + ", contentWidth=" + this.contentWidth + ", contentHeight=" + this.contentHeight + ", minimumInteritemSpacing=" + this.minimumInteritemSpacing + ", minimumLineSpacing=" + this.minimumLineSpacing + ", sectionInset=" + this.sectionInset + ')';
        }
    }
}
