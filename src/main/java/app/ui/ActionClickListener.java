/*
 * Turns taps into app actions through ten shared OnClickListener instances, each fixed to one
 * integer index that onClick switches on. Most branches record an analytics event through
 * AppCoordinator.trackMixpanelEvent and then navigate through the AppRouter singleton or its
 * RouterExtensions helpers, which covers showing login, browse, feedback, notification prompts and
 * alerts, and pushing or presenting fragments. One branch opens an external link through the
 * application context, and another starts cast device discovery. The listeners hold no state
 * besides their index, so one instance can be attached to many views.
 */
package app.ui;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.brisavo.reelgood.RGApplication;
import com.brisavo.reelgood.ui.fragments.RemoteOverlayFragment;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import app.adholder.ReelgoodScoreHolder;
import app.analytics.tracking.AnalyticsTracker;
import app.auth.login.ChangePasswordFragment;
import app.auth.login.LoginFragment;
import app.cast.CastService;
import app.deeplink.AppRouter;
import app.deeplink.LoginLauncher;
import app.deeplink.RouterExtensions;
import app.dispatch.ViewController;
import app.event.LinkTarget;
import app.event.ClickRegionSelector;
import app.event.LibraryFilter;
import app.event.PromptStage;
import app.event.ScoreCardType;
import app.event.SettingsSection;
import app.event.UiEvent;
import app.event.WatchStatus;
import app.ui.cards.DiscoverHeaderViewHolder;
import app.util.AppUtils;
import app.util2.AppCoordinator;
import ui.settingstab.SettingsAccountViewHolder;
import ui.settingstab.SettingsFeedbackViewHolder;
import ui.settingstab.SettingsNotificationsViewHolder;
import ui.settingstab.SettingsSectionViewHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Indices 0 to 9 map one-to-one onto the switch cases below, and CHANGE_PASSWORD reaches the
     * default branch, which also takes any index outside 0 to 8.
     */
    public static final ActionClickListener ONBOARDING_LOGIN = new ActionClickListener(0);
    public static final ActionClickListener INSTAGRAM = new ActionClickListener(1);
    public static final ActionClickListener REFRESH_DEVICES = new ActionClickListener(2);
    public static final ActionClickListener SCORE_INFO = new ActionClickListener(3);
    public static final ActionClickListener MOVIES = new ActionClickListener(4);
    public static final ActionClickListener REGION_INFO = new ActionClickListener(5);
    public static final ActionClickListener FEEDBACK = new ActionClickListener(6);
    public static final ActionClickListener NOTIFICATIONS = new ActionClickListener(7);
    public static final ActionClickListener SETTINGS = new ActionClickListener(8);
    public static final ActionClickListener CHANGE_PASSWORD = new ActionClickListener(9);
    // The same instances under the names their callers use.
    public static final ActionClickListener onboardingAction = ONBOARDING_LOGIN;
    public static final ActionClickListener refreshDevicesAction = REFRESH_DEVICES;
    public static final ActionClickListener rgScoreAction = SCORE_INFO;
    public static final ActionClickListener moviesAction = MOVIES;
    public static final ActionClickListener reelgoodAction = REGION_INFO;
    public static final ActionClickListener settingsSectionAction = SETTINGS;
    public static final ActionClickListener defaultAction = CHANGE_PASSWORD;
    /**
     * Fixed at construction and read on every click; it is the only per-instance state.
     */
    public final int action;

    /**
     * Public, so callers may build extra instances, but any index other than 0 through 8 behaves
     * like CHANGE_PASSWORD.
     */
    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Each shared instance handles one action, chosen by its index
        switch(this.action) {
            case 0: {
                final int defaultTab = OnboardingFragment.DEFAULT_TAB;
                // Shows the login prompt with the onBoarding origin, so a login started here is
                // tagged as coming from onboarding; no analytics event is sent first in this
                // branch.
                LoginLauncher.showLoginPrompt(AppRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.onBoarding, null, false, false, 14);
                return;
            }
            case 1: {
                final int defaultValue = ServiceOfflineFragment.DEFAULT_VALUE;
                LinkTarget instagram = LinkTarget.instagram;
                // The click is logged before the link is opened, so it is counted even when no app
                // can handle the link.
                AppCoordinator.trackMixpanelEvent(new UiEvent.ClickInfoDto(instagram));
                AppRouter router = AppRouter.INSTANCE;
                // ActivityNotFoundException is caught and ignored, so on a device with no app for
                // the link the tap just does nothing after logging.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/exampleapp"));
                    // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when
                    // starting an activity from an Application context rather than an Activity.
                    intent.setFlags(0x10000000);
                    Application application = RGApplication.instance;
                    // With no application instance set, the click is still logged but nothing
                    // opens.
                    if(application != null) {
                        application.startActivity(intent);
                    }
                }
                catch(ActivityNotFoundException ignored) {
                }
                return;
            }
            case 2: {
                int initialIndex = RemoteOverlayFragment.initialIndex;
                ClickRegionSelector refreshDevices = ClickRegionSelector.refreshDevices;
                // Starts cast discovery tagged with ClickRegionSelector.refreshDevices; no
                // analytics event is sent in this branch.
                CastService.INSTANCE.startDiscovery(5, refreshDevices);
                return;
            }
            case 3: {
                int flagNone = ReelgoodScoreHolder.FLAG_NONE;
                ScoreCardType rgScoreCard = ScoreCardType.rgScoreCard;
                UiEvent.ScoreCardTypeMixpanel user = null;
                AnalyticsTracker analytics2 = AnalyticsTracker.INSTANCE;
                AppCoordinator coordinator = AppCoordinator.primary;
                // Only a MediaDetailsFragment on top yields analytics, because its user context
                // supplies the content type, the media id and a watch status looked up by pKey.
                // From any other screen the event stays null and tracking is skipped.
                ViewController currentViewController = AppCoordinator.findCurrentViewController(coordinator, true, null, 2);
                if(currentViewController instanceof MediaDetailsFragment) {
                    MediaDetailsFragment.UserContext userContext = (MediaDetailsFragment.UserContext) ((MediaDetailsFragment)currentViewController).getUserContext();
                    String pKey = userContext.pKey;
                    RGMediaContentType mediaType = userContext.contentType;
                    // A missing content type is reported as movie, so an item with no type yields
                    // the movie raw value.
                    if(mediaType == null) {
                        mediaType = RGMediaContentType.movie;
                    }
                    String mixpanelType = mediaType.getRawValue();
                    String mixpanelId = userContext.mediaId;
                    WatchStatus mixpanelSubtype = analytics2.getUserStatus(pKey);
                    user = new UiEvent.ScoreCardTypeMixpanel(mixpanelType, mixpanelId, rgScoreCard, mixpanelSubtype);
                }
                if(user != null) {
                    AppCoordinator.trackMixpanelEvent(user);
                }
                AppRouter router = AppRouter.INSTANCE;
                // The current controller is looked up again and a second event, of the alert kind,
                // is built the same way. It is not tracked here but handed to showAlert, which
                // gets null when no details screen is on top.
                ViewController currentViewController1 = AppCoordinator.findCurrentViewController(coordinator, true, null, 2);
                UiEvent.ScoreCardAlertMixpanel user1 = null;
                if(currentViewController1 instanceof MediaDetailsFragment) {
                    MediaDetailsFragment.UserContext userContext1 = (MediaDetailsFragment.UserContext) ((MediaDetailsFragment)currentViewController1).getUserContext();
                    String pKey1 = userContext1.pKey;
                    RGMediaContentType mediaType1 = userContext1.contentType;
                    if(mediaType1 == null) {
                        mediaType1 = RGMediaContentType.movie;
                    }
                    String mixpanelType1 = mediaType1.getRawValue();
                    String mixpanelId1 = userContext1.mediaId;
                    WatchStatus mixpanelSubtype1 = analytics2.getUserStatus(pKey1);
                    user1 = new UiEvent.ScoreCardAlertMixpanel(mixpanelType1, mixpanelId1, rgScoreCard, mixpanelSubtype1);
                }
                // The alert is shown from any screen; only its attached event depends on which
                // screen is current.
                RouterExtensions.showAlert(router, "What's the \"Showfinder Score\"?", "The Showfinder Score takes into account audience scores from IMDb and critic sentiment, recent popularity, and other quality markers like genres or cast & crew to help you find what to watch. The higher the score, the better the movie or show.", user1);
                return;
            }
            case 4: {
                DiscoverHeaderViewHolder.Companion header = DiscoverHeaderViewHolder.DEFAULT_HOLDER;
                LibraryFilter movies = LibraryFilter.movies;
                // Logs the movies library filter, then opens browse through showBrowse.
                AppCoordinator.trackMixpanelEvent(new UiEvent.ClickLibraryFilter(movies));
                RouterExtensions.showBrowse(AppRouter.INSTANCE, null, null, 1);
                return;
            }
            case 5: {
                DiscoverHeaderViewHolder.Companion header = DiscoverHeaderViewHolder.DEFAULT_HOLDER;
                // Shows region-change info through the alert presenter rather than the main
                // router, with no analytics event.
                AppUtils.showRegionChangeInfo(AppRouter.AlertPresenter.INSTANCE);
                return;
            }
            case 6: {
                int viewType = SettingsFeedbackViewHolder.VIEW_TYPE;
                RouterExtensions.openFeedback(AppRouter.INSTANCE);
                return;
            }
            case 7: {
                int viewType = SettingsNotificationsViewHolder.VIEW_TYPE;
                // Opens the notification prompt with PromptStage.settings, with no analytics
                // event.
                RouterExtensions.showNotificationPrompt(AppRouter.INSTANCE, PromptStage.settings);
                return;
            }
            case 8: {
                int viewType = SettingsSectionViewHolder.VIEW_TYPE;
                SettingsSection settings = SettingsSection.settings;
                AppCoordinator.trackMixpanelEvent(new UiEvent.ClickSettingsSection(settings));
                Bundle bundle = new Bundle();
                // The fragment receives its section name through the "section" argument, which is
                // set before the fragment is presented so it is in place when the fragment is
                // created.
                bundle.putString("section", "settings");
                CastManualIpFragment settingsFragment = new CastManualIpFragment();
                settingsFragment.setArguments(bundle);
                // Presents the fragment rather than pushing it, unlike the default branch.
                AppRouter.present$default(AppRouter.INSTANCE, settingsFragment, true, false, false, 12);
                return;
            }
            default: {
                int viewType = SettingsAccountViewHolder.VIEW_TYPE;
                // Sends the ClearAction event, then pushes a new ChangePasswordFragment onto the
                // router's stack.
                AppCoordinator.trackMixpanelEvent(UiEvent.ClearAction.INSTANCE);
                ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                AppRouter.INSTANCE.push(changePasswordFragment);
                return;
            }
        }
    }
}
