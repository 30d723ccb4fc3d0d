/*
 * Names five alignment options as enum constants, lowercase as declared.
 */
package grid;

public enum Alignment {
    top,
    bottom,
    start,
    end,
    none
}
