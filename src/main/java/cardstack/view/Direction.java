/*
 * Four swipe directions plus fixed lists grouping them by axis.
 */
package cardstack.view;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left,
    Right,
    Top,
    Bottom;

    public static final List<Direction> HORIZONTAL;
    public static final List<Direction> VERTICAL;
    public static final List<Direction> ALL;

    static {
        Direction direction = Left;
        Direction direction2 = Right;
        // Arrays.asList lists are fixed-size: add and remove throw UnsupportedOperationException.
        HORIZONTAL = Arrays.asList(direction, direction2);
        Direction direction3 = Top;
        Direction direction4 = Bottom;
        VERTICAL = Arrays.asList(direction3, direction4);
        // ALL follows declaration order: Left, Right, Top, Bottom.
        ALL = Arrays.asList(values());
    }
}
