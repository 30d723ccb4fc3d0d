/*
 * Names the two sizing axes, horizontal and vertical, as constants.
 */
package grid;

public enum SizingDirection {
    horizontal,
    vertical
}
