/*
 * Two vertical sides, top then bottom, with ordinals 0 and 1.
 */
package app.ui.actions;

public enum VerticalAnchor {
    top,
    bottom
}
