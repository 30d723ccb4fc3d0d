/*
 * Enumerates the four sides: left, right, top and bottom.
 */
package app.tooltip;

public enum Edge {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
