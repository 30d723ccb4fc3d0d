/*
 * Names the layout attributes that a constraint can refer to.
 */
package app.ui.actions;

public enum ConstraintAttribute {
    center,
    centerX,
    centerY,
    fill,
    frame,
    size,
    height,
    width,
    margin,
    top,
    bottom,
    leading,
    trailing,
    ratio
}
