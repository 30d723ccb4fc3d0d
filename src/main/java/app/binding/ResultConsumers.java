/*
 * Provides thirty shared, stateless Consumer instances, each built in the static block with a
 * fixed id that picks one branch of accept. Depending on the branch, a value is printed, logged
 * with Timber or dropped. Other branches show a message through the router, send an analytics
 * event or write a setting to the app's SharedPreferences. The rest start or clear cast device
 * discovery, or clear the session cache and refresh the browse feed. The extra public fields at
 * the end hold the same instances as earlier constants.
 */
package app.binding;

import android.content.SharedPreferences;

import java.util.Map;

import app.analytics.tracking.AnalyticsTracker;
import app.model.lists.ServiceError;
import app.browse.BrowseFeed;
import app.cast.CastService;
import app.core.RGKit;
import app.event.ClickRegionSelector;
import app.event.LoginProvider;
import app.event.UiEvent;
import app.browse.collection.SourceSettings;
import app.network.body.ConnectivityMonitor;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import appstate.SessionCallbacks;
import util.AppUtils;
import app.details.SwipeViewModel;

public final class ResultConsumers implements io.reactivex.functions.Consumer {
    public static final ResultConsumers facebookSharingToggle;
    public static final ResultConsumers ignoreError;
    public static final ResultConsumers ignoreNotificationError;
    public static final ResultConsumers trackEmailOptIn;
    public static final ResultConsumers logDetailError;
    public static final ResultConsumers logFeedError;
    public static final ResultConsumers logFilterError;
    public static final ResultConsumers logGenericError;
    public static final ResultConsumers logHeroImageError;
    public static final ResultConsumers logHistoryError;
    public static final ResultConsumers logLoginError;
    public static final ResultConsumers logNetworkError;
    public static final ResultConsumers logPlatformError;
    public static final ResultConsumers logProfileError;
    public static final ResultConsumers showResetEmailSent;
    public static final ResultConsumers logRegionError;
    public static final ResultConsumers logReviewError;
    public static final ResultConsumers logSearchError;
    public static final ResultConsumers logSettingsError;
    public static final ResultConsumers logSharingError;
    public static final ResultConsumers logSyncError;
    public static final ResultConsumers showSignUpError;
    public static final ResultConsumers printPlayerState;
    public static final ResultConsumers printThrowable;
    public static final ResultConsumers printThrowableSecond;
    public static final ResultConsumers refreshDeviceState;
    public static final ResultConsumers resetAccountState;
    public static final ResultConsumers storePreferredPlatforms;
    public static final ResultConsumers storeRemotePlayPreference;
    public static final ResultConsumers updateNetworkReachability;
    /**
     * Selects the branch of accept. The static block hands out ids 0 through 29, and accept sends
     * any id without its own case, including values outside that range, to the last branch, which
     * stores a map of preferred platforms.
     */
    public final int $r8$classId;

    public ResultConsumers(int i) {
        this.$r8$classId = i;
    }

    static {
        // Static initializers run in textual order, so this block must stay above the alias fields
        // at the end of the class, which copy these constants; placed below them, the aliases
        // would read null.
        ResultConsumers resultConsumers = new ResultConsumers(0);
        printThrowable = resultConsumers;
        ResultConsumers resultConsumers2 = new ResultConsumers(1);
        printThrowableSecond = resultConsumers2;
        ResultConsumers resultConsumers3 = new ResultConsumers(2);
        facebookSharingToggle = resultConsumers3;
        ResultConsumers resultConsumers4 = new ResultConsumers(3);
        resetAccountState = resultConsumers4;
        ResultConsumers resultConsumers5 = new ResultConsumers(4);
        logNetworkError = resultConsumers5;
        ResultConsumers resultConsumers6 = new ResultConsumers(5);
        ignoreError = resultConsumers6;
        ResultConsumers resultConsumers7 = new ResultConsumers(6);
        logSearchError = resultConsumers7;
        ResultConsumers resultConsumers8 = new ResultConsumers(7);
        logSettingsError = resultConsumers8;
        ResultConsumers resultConsumers9 = new ResultConsumers(8);
        printPlayerState = resultConsumers9;
        ResultConsumers resultConsumers10 = new ResultConsumers(9);
        ignoreNotificationError = resultConsumers10;
        ResultConsumers resultConsumers11 = new ResultConsumers(10);
        showResetEmailSent = resultConsumers11;
        ResultConsumers resultConsumers12 = new ResultConsumers(11);
        logReviewError = resultConsumers12;
        ResultConsumers resultConsumers13 = new ResultConsumers(12);
        trackEmailOptIn = resultConsumers13;
        ResultConsumers resultConsumers14 = new ResultConsumers(13);
        showSignUpError = resultConsumers14;
        ResultConsumers resultConsumers15 = new ResultConsumers(14);
        logRegionError = resultConsumers15;
        ResultConsumers resultConsumers16 = new ResultConsumers(15);
        logProfileError = resultConsumers16;
        ResultConsumers resultConsumers17 = new ResultConsumers(16);
        logHistoryError = resultConsumers17;
        ResultConsumers resultConsumers18 = new ResultConsumers(17);
        logFilterError = resultConsumers18;
        ResultConsumers resultConsumers19 = new ResultConsumers(18);
        logHeroImageError = resultConsumers19;
        ResultConsumers resultConsumers20 = new ResultConsumers(19);
        logFeedError = resultConsumers20;
        ResultConsumers resultConsumers21 = new ResultConsumers(20);
        logPlatformError = resultConsumers21;
        ResultConsumers resultConsumers22 = new ResultConsumers(21);
        logGenericError = resultConsumers22;
        ResultConsumers resultConsumers23 = new ResultConsumers(22);
        logSyncError = resultConsumers23;
        ResultConsumers resultConsumers24 = new ResultConsumers(23);
        logLoginError = resultConsumers24;
        ResultConsumers resultConsumers25 = new ResultConsumers(24);
        storeRemotePlayPreference = resultConsumers25;
        ResultConsumers resultConsumers26 = new ResultConsumers(25);
        updateNetworkReachability = resultConsumers26;
        ResultConsumers resultConsumers27 = new ResultConsumers(26);
        logDetailError = resultConsumers27;
        ResultConsumers resultConsumers28 = new ResultConsumers(27);
        refreshDeviceState = resultConsumers28;
        ResultConsumers resultConsumers29 = new ResultConsumers(28);
        logSharingError = resultConsumers29;
        ResultConsumers resultConsumers30 = new ResultConsumers(29);
        storePreferredPlatforms = resultConsumers30;
    }

    /**
     * Most branches cast the value to the type their stream emits, so a value of another type
     * throws ClassCastException. The id is checked on every call because one class serves all
     * thirty handlers.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // Ids 0 and 1 behave alike: the throwable's toString goes to standard output, not
                // to Timber.
                System.out.println((Throwable) obj);
                return;
            case 1:
                System.out.println((Throwable) obj);
                return;
            case 2:
                // The Boolean itself is never read. Only the staleness of the shared
                // SourceSettings instance decides which screen-view call is made, and both calls
                // pass the facebook login provider.
                Boolean it = (Boolean) obj;
                LoginProvider loginProvider = LoginProvider.facebook;
                SourceSettings.Companion companion = SourceSettings.Companion;
                if (SourceSettings.instance.isStale()) {
                    AnalyticsTracker.INSTANCE.trackScreenViewWithRating(loginProvider);
                    return;
                } else {
                    AnalyticsTracker.INSTANCE.trackScreenView(loginProvider);
                    return;
                }
            case 3:
                // The error is cast but not read, so any failure shows the region change info for
                // the Home route.
                Throwable resetError = (Throwable) obj;
                app.util.AppUtils.showRegionChangeInfo(RGRouter.Home.INSTANCE);
                return;
            case 4:
                // Ids 4, 6, 7, 11, 14 through 23, 26 and 28 all log the throwable through Timber
                // at error level and do nothing else.
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 5:
                // Ids 5 and 9 cast the value to Throwable and then drop it, so a value that is not
                // a throwable still throws ClassCastException.
                Throwable ignored = (Throwable) obj;
                return;
            case 6:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 7:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 8:
                // Prints the SwipeViewModel's toString to standard output.
                System.out.println((SwipeViewModel) obj);
                return;
            case 9:
                Throwable ignoredNotification = (Throwable) obj;
                return;
            case 10:
                // The emitted value is not even cast, so any emission of any type shows the reset
                // message.
                RGRouter2.showMessage(RGRouter.instance, "Check your email to reset!");
                return;
            case 11:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 12:
                Boolean it2 = (Boolean) obj;
                // Unboxes the Boolean into the opt-in event; a null value would throw
                // NullPointerException at booleanValue.
                AppUtils.trackMixpanelEvent(new UiEvent.ClickEmailOptIn(it2.booleanValue()));
                return;
            case 13:
                Throwable th = (Throwable) obj;
                // Every error reaches the user. Status 400 reports an existing account, and any
                // other status shows the generic retry text. Other throwables are logged and
                // show the generic retry text.
                if (th instanceof ServiceError.HttpError) {
                    // Example: an HttpError with statusCode 400 picks the existing-account text,
                    // and 409 or 500 picks the retry text. This branch returns before the Timber
                    // call, so HTTP errors are not logged.
                    RGRouter2.showErrorMessage(RGRouter.instance, ((ServiceError.HttpError) th).statusCode == 400 ? "An account already exists with this email." : "Something went wrong. Please try again.");
                    return;
                }
                timber.log.Timber.Forest.e(th);
                RGRouter2.showErrorMessage(RGRouter.instance, "Something went wrong. Please try again.");
                return;
            case 14:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 15:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 16:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 17:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 18:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 19:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 20:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 21:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 22:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 23:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 24:
                // The Boolean is stored under RG_REMOTE_PLAY_ON_SETTING. When RGKit has no
                // preferences, the value is dropped and not retried.
                Boolean it3 = (Boolean) obj;
                CastService castService = CastService.INSTANCE;
                SharedPreferences preferences = RGKit.instance.getPreferences();
                if (preferences != null) {
                    SharedPreferencesKt.putPreference(preferences, it3, "RG_REMOTE_PLAY_ON_SETTING");
                    return;
                }
                return;
            case 25:
                // Only reachableViaWiFi starts discovery; every other Reachability value clears
                // the devices discovered so far.
                if (((ConnectivityMonitor.Reachability) obj) == ConnectivityMonitor.Reachability.reachableViaWiFi) {
                    CastService.INSTANCE.startDiscovery(5, ClickRegionSelector.backgroundCheck);
                    return;
                } else {
                    CastService.INSTANCE.clearDiscoveredDevices();
                    return;
                }
            case 26:
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            case 27:
                // The pair's contents are not read. Each emission clears the session cache and
                // then refreshes the browse feed, in that order.
                kotlin.Pair pair = (kotlin.Pair) obj;
                SessionCallbacks.INSTANCE.clearCache();
                BrowseFeed.INSTANCE.refresh();
                return;
            case 28:
                Throwable th2 = (Throwable) obj;
                SourceSettings.Companion companion2 = SourceSettings.Companion;
                timber.log.Timber.Forest.e(th2);
                return;
            default:
                // Reached by id 29 and by any id without its own case. The map is written as JSON
                // under RG_PREFERRED_PLATFORMS and is dropped when preferences are unavailable.
                Map it4 = (Map) obj;
                SourceSettings.Companion companion3 = SourceSettings.Companion;
                SharedPreferences preferences2 = RGKit.instance.getPreferences();
                if (preferences2 != null) {
                    SharedPreferencesKt.putJsonMap(preferences2, it4, "RG_PREFERRED_PLATFORMS");
                    return;
                }
                return;
        }
    }

    // The cast service's names for two of the consumers above.
    public static final ResultConsumers StoreRemotePlayPreference = storeRemotePlayPreference;
    /**
     * Each alias is the same object as its source constant, so it behaves the same and compares
     * equal by reference.
     */
    public static final ResultConsumers UpdateNetworkReachability = updateNetworkReachability;
    // The details screen's name for its error logger.
    public static final ResultConsumers ON_ERROR = logDetailError;
    // Other callers' names for the loggers above (each logs the throwable).
    public static final ResultConsumers availabilityError = logDetailError;
    public static final ResultConsumers logFilterStateError = logFilterError;
    // The forgot-password request's and the sign-up request's names for their handlers (the reset message, the
    // sign-up error's message).
    public static final ResultConsumers logRatingError = showResetEmailSent;
    /**
     * logRegisterError is the showSignUpError instance, so a 400 HttpError it receives reports an
     * existing account.
     */
    public static final ResultConsumers logRegisterError = showSignUpError;
}
