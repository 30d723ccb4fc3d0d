/*
 * Names the two scroll axes, horizontal and vertical, as constants.
 */
package grid;

public enum ScrollDirection {
    horizontal,
    vertical
}
