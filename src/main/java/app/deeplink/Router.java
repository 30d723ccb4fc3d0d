package app.deeplink;

/**
 * The router under the name some screens use: instance is RGRouter's.
 */
public final class Router {
    public static final RGRouter instance = RGRouter.instance;

    private Router() {
    }

    public static final class ActionSheetPresenter {
        public static final RGRouter.ActionSheetPresenter INSTANCE = RGRouter.ActionSheetPresenter.INSTANCE;
    }
}
