package app.deeplink;

/**
 * RGRouter2's message toast, under the name some screens use.
 */
public final class RouterMessages {
    private RouterMessages() {
    }

    public static void showMessage(RGRouter router, String message) {
        RGRouter2.showMessage(router, message);
    }
}
