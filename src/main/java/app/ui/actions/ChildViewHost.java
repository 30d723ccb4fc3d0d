package app.ui.actions;

/**
 * ViewContainer under the name some callers use.
 */
public interface ChildViewHost extends ViewContainer {
}
