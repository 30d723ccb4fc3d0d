/*
 * Holds a single variant constant, v3, and no other values.
 */
package app.catalog;

public enum SingleVariant {
    v3
}
