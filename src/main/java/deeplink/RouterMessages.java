package deeplink;

/**
 * The router's short messages on the Router handle.
 */
public final class RouterMessages {
    private RouterMessages() {
    }

    public static void showMessage(Router router, String message) {
        app.deeplink.RGRouter2.showMessage(router.getRouter(), message);
    }
}
