package deeplink;

import app.deeplink.RGRouter;

/**
 * The app's router as the list actions pass it around: a handle on the one RGRouter, which
 * RouterActions and RouterMessages act on.
 */
public final class Router {
    public static final Router INSTANCE = new Router();
    public static final Router instance = INSTANCE;

    private Router() {
    }

    public RGRouter getRouter() {
        return RGRouter.INSTANCE;
    }
}
