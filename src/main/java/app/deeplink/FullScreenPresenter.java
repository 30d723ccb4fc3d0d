package app.deeplink;

/**
 * RGRouter's full-screen marker, under the name some screens use.
 */
public final class FullScreenPresenter {
    private FullScreenPresenter() {
    }

    public static final class Companion {
        public static final RGRouter.FullScreenPresenter INSTANCE = RGRouter.FullScreenPresenter.INSTANCE;
    }
}
