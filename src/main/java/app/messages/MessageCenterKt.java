package app.messages;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

/** MessageCenter's message, shown by the router (RGRouter2.showMessage). */
public final class MessageCenterKt {
    private MessageCenterKt() {
    }

    public static void showMessage(MessageCenter center, String message) {
        RGRouter2.showMessage(RGRouter.instance, message);
    }
}
