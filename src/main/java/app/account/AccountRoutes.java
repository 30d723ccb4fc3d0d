package app.account;

import android.os.Bundle;

import app.browse.collection.SourceSettings;
import app.deeplink.RGRouter;
import app.details.ServiceSelection;
import app.event.ServicesSection;
import app.ui.ServiceSelectionFragment;

/**
 * The account's routes: the settings tab's "edit services" (MenuClickListener.SETTINGS) opens the
 * service selector for the account's services.
 */
public final class AccountRoutes {
    private AccountRoutes() {
    }

    /**
     * Presents the service selector, opened from settings, in a navigation bar. The region is the one
     * in force (as AppUtils.showRegionChangeInfo's), or "us" when none is set yet.
     */
    public static void openAccount(RGRouter.Account account) {
        String region = SourceSettings.instance.region.getValue();
        ServiceSelection selection = new ServiceSelection(ServicesSection.settings, region == null ? "us" : region);
        Bundle bundle = new Bundle();
        bundle.putParcelable("viewModel", selection);
        ServiceSelectionFragment fragment = new ServiceSelectionFragment();
        fragment.setArguments(bundle);
        RGRouter.present$default(RGRouter.instance, fragment, true, false, false, 12);
    }
}
