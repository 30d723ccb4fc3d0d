package app.ui.actions;

/** ViewCallback (a container that takes its code-built children through onView) under the name the onboarding filters view checks for. */
public interface LayoutCallback extends ViewCallback {
}
