package navigation;

import app.deeplink.RGRouter;
import app.dispatch.ViewController;

/** app.deeplink.RGRouter under the name some callers use; show is its present. */
public class Router extends RGRouter {
    public static void show(RGRouter router, ViewController viewController, boolean wrapInNavigation, boolean animated, boolean dismissAfter, int mask) {
        RGRouter.present$default(router, viewController, wrapInNavigation, animated, dismissAfter, mask);
    }
}
