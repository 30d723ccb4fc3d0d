/*
 * Gives Java screens static forwarders to RGRouter2's routing functions, plus a table that maps
 * OneTimePrompt constants to small case numbers. Methods that take an RGRouter pass it through.
 * Methods that take an AppRouter ignore it and route through RGRouter.instance instead.
 */
package app.deeplink;

import app.event.PromptStage;
import app.event.UiEvent;
import app.model.OneTimePrompt;

import grid2.CellPosition;

import java.util.List;
import java.util.Map;

/**
 * RGRouter2's functions under the names some screens use; each passes on to the one that does it.
 */
public final class RouterExtensions {
    private RouterExtensions() {
    }

    /** How the prompt handlers number the prompts: 1 account, 2 notifications, 3 notificationsReminder */
    public static final class SwitchMaps {
        /**
         * Indexed by ordinal. Entries for any other OneTimePrompt stay 0, so a switch on this
         * table falls to its default branch for them.
         */
        public static final int[] $SwitchMap$prompts$OneTimePrompt = new int[OneTimePrompt.values().length];

        static {
            $SwitchMap$prompts$OneTimePrompt[OneTimePrompt.account.ordinal()] = 1;
            $SwitchMap$prompts$OneTimePrompt[OneTimePrompt.notifications.ordinal()] = 2;
            $SwitchMap$prompts$OneTimePrompt[OneTimePrompt.notificationsReminder.ordinal()] = 3;
        }
    }

    public static void presentPopupOnce(RGRouter router, String key, String pKey) {
        RGRouter2.presentPopupOnce(router, key, pKey);
    }

    public static void removeMenuItems(RGRouter router, List<? extends OneTimePrompt> prompts) {
        RGRouter2.removeMenuItems(router, prompts);
    }

    public static void showErrorMessage(RGRouter router, String message) {
        RGRouter2.showErrorMessage(router, message);
    }

    public static void showMessage(RGRouter router, String message) {
        RGRouter2.showMessage(router, message);
    }

    public static void openUrlExternally(RGRouter router, String url) {
        RGRouter2.openExternalUrl(router, url);
    }

    public static void showAlert(AppRouter router, String title, String message, UiEvent event) {
        // The router argument is unused here; RGRouter.instance is always the target.
        RGRouter2.showAlert(RGRouter.instance, title, message, event);
    }

    /** The movies browse */
    public static void showBrowse(AppRouter router, Map map, CellPosition cellPosition, int mask) {
        // Despite the general name, this opens the all-movies filtered browse. The map,
        // cellPosition and mask pass through unchanged.
        RGRouter2.browseFilteredAllMovies$default(RGRouter.instance, map, cellPosition, mask);
    }

    public static void openFeedback(AppRouter router) {
        RGRouter2.presentFeedback(RGRouter.instance);
    }

    public static void showNotificationPrompt(AppRouter router, PromptStage stage) {
        RGRouter2.presentNotificationsPrompt(RGRouter.instance, stage);
    }
}
