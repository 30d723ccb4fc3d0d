package app.deeplink;

/**
 * AppRouter's message function, under the name some screens use.
 */
public final class AppRouterKt {
    private AppRouterKt() {
    }

    public static void showMessage(AppRouter appRouter, String message) {
        RGRouter2.showMessage(RGRouter.instance, message);
    }
}
