/*
 * Handles button taps in an action sheet that offers to confirm the user's email. Only the first
 * button acts. It logs a confirm event, then opens the login modal when ErrorLogger.isConnected()
 * is false. Otherwise it may send a confirmation-email request and then shows a confirmation
 * message.
 */
package app.deeplink;

import app.auth.login.LoginFragment;
import app.browse.ApiClient2;
import app.browse.PreferencesApi;
import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.event.UiEvent;
import app.model.SheetItem;
import app.network.body.RequestClient;
import app.util2.AppUtils;
import app.view.ErrorLogger;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class EmailConfirmListener implements ItemClickListener {
    /**
     * Shared instance; the listener holds no fields, so one object can serve every sheet.
     */
    public static final EmailConfirmListener INSTANCE = new EmailConfirmListener();

    @Override
    public final void onItemClick(ActionSheetFragment sheet, SheetItem.ButtonItem item, int itemIndex, int groupIndex) {
        // Only item index 0 is handled; taps on any other item, in any group, do nothing.
        if (itemIndex == 0) {
            AppUtils.trackMixpanelEvent(UiEvent.Confirm.INSTANCE);
            if (!ErrorLogger.isConnected()) {
                // Mask 14 sets bits 2, 4 and 8, so presentLoginModal ignores the passed cell
                // position, skip flag and tooltip flag and uses null, false and false.
                LoginLauncher.presentLoginModal(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
                return;
            } else {
                PreferencesApi preferencesApi = PreferencesApi.instance;
                // The request is sent only when the provider setting is enabled; when it is off,
                // control goes straight to the message.
                if (ProviderPackages.isProviderSettingEnabled()) {
                    RequestClient.Companion.sendRequest$default(preferencesApi, ApiClient2.ApiHelpers.buildRequestUrl(preferencesApi, "account/send-email-confirmation", null, null, null, SingleVariant.v3, 14, null), null, null, null, null, 0, null, null, null, 510, null);
                }
            }
            // The "Email Sent!" message shows only once connected; the login modal returns above.
            RGRouter2.showMessage(RGRouter.instance, "Email Sent!\nCheck your email and follow steps to confirm.");
        }
    }
}
