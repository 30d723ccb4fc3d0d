/*
 * Handles the two onboarding buttons. Id 0 smooth-scrolls the pager to page 1. Any other id
 * acknowledges onboarding: it tracks the click, saves a completion flag, and routes to home.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.core.RGKit;
import app.deeplink.RGRouter;
import app.deeplink.RouterNavigation;
import app.event.UiEvent;
import app.util2.AppUtils;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.reelgood.VerticalViewPager;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int id;
    public final OnboardingFragment fragment;

    public OnboardingClickListener(OnboardingFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                View root = this.fragment.getView();
                ((VerticalViewPager) (root == null ? null : root.findViewById(R.id.onboardingVerticalViewPager))).setCurrentItem(1, true);
                break;
            default:
                AppUtils.trackMixpanelEvent(UiEvent.ClickAcknowledge.INSTANCE);
                SharedPreferences preferences = RGKit.instance.getPreferences();
                if (preferences != null) {
                    // Saved as true under RG_DID_COMPLETE_ONBOARDING. The write is skipped when no
                    // preferences are available.
                    Boolean completed = true;
                    app.binding.AppUtils.putPreference(preferences, completed, "RG_DID_COMPLETE_ONBOARDING");
                }
                RGRouter router = RGRouter.instance;
                Context application = RGApplication.instance;
                // Uses the application context when one exists, and otherwise the fragment's own
                // context. requireContext throws if the fragment is not attached.
                RouterNavigation.navigateHome(router,
                        application == null ? this.fragment.requireContext() : application,
                        null, null, 6);
                break;
        }
    }
}
