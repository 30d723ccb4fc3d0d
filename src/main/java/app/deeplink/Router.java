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
        /** INSTANCE under the name the detail cards use. */
        public static final RGRouter.ActionSheetPresenter instance = INSTANCE;
    }
}
