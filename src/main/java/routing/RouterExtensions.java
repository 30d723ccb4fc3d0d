package routing;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.dispatch.ViewController;
import app.fragments.FragmentRouter;
import app.model.OneTimePrompt;

import java.util.List;

/**
 * The router's helpers (RGRouter2) under the name the binding consumers import.
 */
public final class RouterExtensions {
    private RouterExtensions() {
    }

    public static void showMessage(RGRouter router, String message) {
        RGRouter2.showMessage(router, message);
    }

    public static void showErrorMessage(RGRouter router, String message) {
        RGRouter2.showErrorMessage(router, message);
    }

    public static void presentPopupOnce(RGRouter router, String key, String value) {
        RGRouter2.presentPopupOnce(router, key, value);
    }

    public static void removeMenuItems(RGRouter router, List<? extends OneTimePrompt> prompts) {
        RGRouter2.removeMenuItems(router, prompts);
    }

    /** Lets the top screen handle a back press, as the back button does. */
    public static void navigateBack(RGRouter router) {
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        ViewController top = fragmentRouter != null ? fragmentRouter.getTopFragment() : null;
        if (top != null) {
            top.handleBackPress();
        }
    }

    /**
     * The post-launch prompt routing's case of each prompt: 1 account (the login tooltip),
     * 2 notifications, 3 notificationsReminder; the other prompts have none (0).
     */
    public static final class SwitchMaps {
        public static final int[] $SwitchMap$prompts$OneTimePrompt = new int[OneTimePrompt.values().length];

        static {
            $SwitchMap$prompts$OneTimePrompt[OneTimePrompt.account.ordinal()] = 1;
            $SwitchMap$prompts$OneTimePrompt[OneTimePrompt.notifications.ordinal()] = 2;
            $SwitchMap$prompts$OneTimePrompt[OneTimePrompt.notificationsReminder.ordinal()] = 3;
        }

        private SwitchMaps() {
        }
    }
}
