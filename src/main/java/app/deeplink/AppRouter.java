/*
 * Forwards navigation calls to the shared RGRouter.instance, or to RGRouter2 for messages, and
 * re-exposes RGRouter's alert and default-presentation markers. It holds no state of its own, so
 * any handle gives the same result as calling RGRouter directly.
 */
package app.deeplink;

import app.dispatch.ViewController;

/**
 * The router under the name some screens use: a handle on RGRouter whose calls pass on to RGRouter
 * and RGRouter2.
 */
public final class AppRouter {
    public static final AppRouter INSTANCE = new AppRouter();
    /**
     * The same object as INSTANCE, so either name reaches the same handle.
     */
    public static final AppRouter shared = INSTANCE;

    private AppRouter() {
    }

    public static final class AlertPresenter {
        public static final RGRouter.AlertPresenter INSTANCE = RGRouter.AlertPresenter.INSTANCE;
    }

    public static final class DefaultPresentation {
        public static final RGRouter.DefaultPresentation INSTANCE = RGRouter.DefaultPresentation.INSTANCE;
    }

    /**
     * The mask is passed on unchanged, so RGRouter.present$default decides which flags keep their
     * defaults.
     */
    public static void present$default(AppRouter appRouter, ViewController viewController, boolean wrapInNavigation, boolean animated, boolean dismissAfter, int mask) {
        RGRouter.present$default(RGRouter.instance, viewController, wrapInNavigation, animated, dismissAfter, mask);
    }

    public static void showMessage(String message) {
        RGRouter2.showMessage(RGRouter.instance, message);
    }

    public final void push(ViewController viewController) {
        RGRouter.instance.push(viewController);
    }

    /**
     * Whatever RGRouter.instance reports as its current controller.
     */
    public final ViewController currentViewController() {
        return RGRouter.instance.currentController();
    }
}
