package app.deeplink;

/**
 * The router under the name the tracking and remote sheets use. Its state is RGRouter's (all
 * static), so this handle behaves the same as RGRouter.instance.
 */
public final class AppNavigation extends RGRouter {
    public static final AppNavigation INSTANCE = new AppNavigation();

    private AppNavigation() {
    }

    /**
     * Marker for the sheet presenter that the tracking-amount choices open the partial-tracking
     * sheet with; stateless like RGRouter's presenter markers.
     */
    public static class Presenter {
        Presenter() {
        }
    }
}
