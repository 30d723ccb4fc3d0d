/*
 * Constant order matters: ConstraintConnectionSetter maps ordinal 0 to START, 1 to END.
 */
package app.ui.actions;

public enum HorizontalAnchor {
    leading,
    trailing
}
