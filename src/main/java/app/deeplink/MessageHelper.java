package app.deeplink;

/**
 * RGRouter2's message toast, under the name the trailer screen uses.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void showMessage(RGRouter router, String message) {
        RGRouter2.showMessage(router, message);
    }
}
