/*
 * Lists the comparisons a constraint can use between two values.
 */
package app.ui.actions;

public enum Relation {
    equal,
    greaterThanOrEqualTo,
    lessThanOrEqualTo
}
