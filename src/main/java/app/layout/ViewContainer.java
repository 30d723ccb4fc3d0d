package app.layout;

/**
 * app.ui.actions.ViewContainer under the name some callers use.
 */
public interface ViewContainer extends app.ui.actions.ViewContainer {
}
