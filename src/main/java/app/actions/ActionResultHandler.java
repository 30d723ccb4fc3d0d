/*
 * Runs the side effects that RxJava streams need when they emit. These include logging errors
 * through Timber, showing router messages, updating shared settings and preferences, and recording
 * sign-in analytics. The shared instances are built once in static fields, so one object serves
 * every subscriber of that kind. accept picks its branch from kind and casts the emitted value to
 * the type that branch expects. Kinds 0 through 28 have their own branches, and any other kind
 * falls through to the delayed-retry log.
 */
package app.actions;

import android.content.SharedPreferences;

import app.analytics.EventTracker;
import app.analytics.tracking.AnalyticsTracker;

import app.binding.AppUtils;

import app.browse.collection.SourceSettings;

import app.core.RGKit;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.episode.ShowItemViewHolder;

import app.event.LoginProvider;
import app.event.UiEvent;

import app.adholder.ReelgoodScoreHolder;

import app.auth.login.ChangePasswordFragment;
import app.auth.login.ForgotPasswordFragment;
import app.auth.login.LoginEmailFragment;

import app.details.SwipeViewModel;

import app.remote.RemoteNicknames;

import app.ui.ServiceSelectionFragment;
import app.ui.SettingsTabFragment;
import app.ui.ShowTrackingEpisodeSelectorFragment;
import app.ui.SearchPartyFragment;
import app.ui.FeedbackFragment;

import app.ui.cards.WatchNextHeaderHolder;

import ui.settingstab.SettingsTabAuthViewHolder;
import ui.settingstab.SettingsTabBrowseViewHolder;
import ui.settingstab.SettingsTabUserDetailsHolder;

import com.brisavo.reelgood.ui.fragments.RemoteOverlayFragment;

import grid2.SetupResult;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

import kotlin.Unit;

import services.selection.ServiceSelectionViewHolder;

// Each instance handles one kind of result, chosen by its kind.
public final class ActionResultHandler implements io.reactivex.functions.Consumer {

    /**
     * Shared instance for kind 0. It takes the Boolean from Google sign-in and records a screen
     * view for the Google provider.
     */
    public static final ActionResultHandler googleLoginTracker = new ActionResultHandler(0);

    public static final ActionResultHandler googleLoginErrorLogger = new ActionResultHandler(1);

    /**
     * Kind 2 does for Apple what kind 0 does for Google. The appleSettingSaver alias below copies
     * this reference. Static fields initialize in declaration order, so this field must stay above
     * the alias or the alias would hold null.
     */
    public static final ActionResultHandler appleLoginTracker = new ActionResultHandler(2);

    public static final ActionResultHandler appleLoginErrorLogger = new ActionResultHandler(3);

    public static final ActionResultHandler accountErrorLogger = new ActionResultHandler(4);

    public static final ActionResultHandler subscriptionErrorLogger = new ActionResultHandler(5);

    public static final ActionResultHandler allEpisodesSeenNotifier = new ActionResultHandler(6);

    public static final ActionResultHandler overlayErrorLogger = new ActionResultHandler(7);

    public static final ActionResultHandler castErrorLogger = new ActionResultHandler(8);

    public static final ActionResultHandler deviceErrorLogger = new ActionResultHandler(9);

    public static final ActionResultHandler installErrorLogger = new ActionResultHandler(10);

    public static final ActionResultHandler devicePrinter = new ActionResultHandler(11);

    public static final ActionResultHandler newMatchNotifier = new ActionResultHandler(12);

    public static final ActionResultHandler generalErrorMessenger = new ActionResultHandler(13);

    public static final ActionResultHandler accountNotFoundMessenger = new ActionResultHandler(14);

    public static final ActionResultHandler accountLookupMessenger = new ActionResultHandler(15);

    public static final ActionResultHandler dialogOpener = new ActionResultHandler(16);

    public static final ActionResultHandler browseCategoriesLogger = new ActionResultHandler(17);

    public static final ActionResultHandler mediaErrorLogger = new ActionResultHandler(18);

    public static final ActionResultHandler contentErrorLogger = new ActionResultHandler(19);

    /**
     * Kind 20 accepts a Throwable and neither logs nor shows it.
     */
    public static final ActionResultHandler silentHandler = new ActionResultHandler(20);

    public static final ActionResultHandler serviceSelectionErrorLogger = new ActionResultHandler(21);

    public static final ActionResultHandler ratingErrorLogger = new ActionResultHandler(22);

    public static final ActionResultHandler remoteEnabledSetter = new ActionResultHandler(23);

    public static final ActionResultHandler historyErrorLogger = new ActionResultHandler(24);

    public static final ActionResultHandler providerSetter = new ActionResultHandler(25);

    public static final ActionResultHandler genericErrorLogger = new ActionResultHandler(26);

    /**
     * Kind 27. The NicknamesSaver alias below copies this reference, so this declaration has to
     * come first in the class or the alias would be read as null.
     */
    public static final ActionResultHandler nicknamesSaver = new ActionResultHandler(27);

    /**
     * Kind 28 expects a Throwable and logs it only when it is neither a timeout nor a refused
     * connection.
     */
    public static final ActionResultHandler networkErrorFilter = new ActionResultHandler(28);

    /**
     * There is no case label for 29, so this instance runs the default branch and must be given a
     * Long.
     */
    public static final ActionResultHandler retryLogger = new ActionResultHandler(29);

    /**
     * Selects the switch branch in accept. It is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int kind;

    /**
     * Any int is accepted without checking; values outside 0 to 28 behave like retryLogger.
     */
    public ActionResultHandler(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void accept(final Object it) {
        // Each branch casts the emitted value to its expected type. Subscribing an instance to a
        // stream of another type fails with ClassCastException on the first item.
        switch (kind) {
        default:
            // Reached for every kind without its own label. For example, an emitted 2000L logs
            // "Delayed retry: 2000" at info level.
            final Long delay = (Long) it;
            timber.log.Timber.Forest.i("Delayed retry: " + delay);
            break;
        case 28:
            final Throwable t = (Throwable) it;
            // instanceof also matches subclasses, so every SocketTimeoutException or
            // ConnectException is dropped silently and any other Throwable is logged as an error.
            if (!(
                (t instanceof SocketTimeoutException) ||
                (t instanceof ConnectException)
            )) {
                timber.log.Timber.Forest.e(t);
            }
            break;
        case 27:
            final Map<String, String> newNames = (Map<String, String>) it;
            final RemoteNicknames nicknames = RemoteNicknames.INSTANCE;
            final SharedPreferences prefs = RGKit.instance.getPreferences();
            // When getPreferences returns null the nicknames are not written and nothing else
            // happens.
            if (prefs != null) {
                // The whole emitted map is written as JSON under the RG_REMOTE_NICKNAMES key.
                AppUtils.putJsonMap(prefs, newNames, "RG_REMOTE_NICKNAMES");
            }
            break;
        case 26:
            timber.log.Timber.Forest.e((Throwable) it);
            break;
        case 25:
            // Overwrites the global RGKit.state with the emitted SetupResult, so each later
            // emission replaces the earlier one.
            RGKit.state = (SetupResult) it;
            break;
        case 24:
            final Throwable error = (Throwable) it;
            final int userDetailsValue = SettingsTabUserDetailsHolder.DEFAULT_VALUE;
            timber.log.Timber.Forest.e(error);
            break;
        case 23:
            final Boolean home = (Boolean) it;
            final int browseValue = SettingsTabBrowseViewHolder.DEFAULT_VALUE;
            // The analytics event is sent before the setting changes and carries the new value.
            // For example, true records MakeWatchNextHome(true) and then pushes true into
            // watchNextHome.
            EventTracker.trackMixpanelEvent(new UiEvent.MakeWatchNextHome(home.booleanValue()));
            SourceSettings.instance.watchNextHome.accept(home.booleanValue());
            break;
        case 22:
            final Throwable ratingError = (Throwable) it;
            final int authValue = SettingsTabAuthViewHolder.DEFAULT_VALUE;
            timber.log.Timber.Forest.e(ratingError);
            break;
        case 21:
            final Throwable selectionError = (Throwable) it;
            final int selectionPosition = ServiceSelectionViewHolder.DEFAULT_POSITION;
            timber.log.Timber.Forest.e(selectionError);
            break;
        case 20:
            final Throwable ignoredError = (Throwable) it;
            final int headerValue = WatchNextHeaderHolder.defaultValue;
            break;
        case 19:
            final Throwable contentError = (Throwable) it;
            final int scoreFlag = ReelgoodScoreHolder.FLAG_NONE;
            timber.log.Timber.Forest.e(contentError);
            break;
        case 18:
            final Throwable mediaError = (Throwable) it;
            final int showItemValue = ShowItemViewHolder.UNSET;
            timber.log.Timber.Forest.e(mediaError);
            break;
        case 17:
            final Map<?, ?> categories = (Map<?, ?>) it;
            // The map's toString follows a newline, so each update is one debug entry.
            final var msg = "New Browse Categories\n" + categories;
            timber.log.Timber.Forest.d(msg);
            break;
        case 16:
            final Unit opened = (Unit) it;
            final int loginEmailIndex = LoginEmailFragment.DEFAULT_INDEX;
            // A new ForgotPasswordFragment is created for each emission and pushed through the
            // shared router; the Unit value itself is not read.
            final ForgotPasswordFragment fragment = new ForgotPasswordFragment();
            RGRouter.instance.push(fragment);
            break;
        case 15:
            // The Throwable is not inspected, so every lookup failure shows the same fixed text.
            final Throwable lookupError = (Throwable) it;
            final int forgotPasswordIndex = ForgotPasswordFragment.DEFAULT_INDEX;
            RGRouter2.showErrorMessage(
                RGRouter.instance, "We don't have an account with that email!"
            );
            break;
        case 14:
            final Throwable e = (Throwable) it;
            final int changePasswordIndex = ChangePasswordFragment.DEFAULT_INDEX;
            RGRouter2.showErrorMessage(
                RGRouter.instance, "We don't have an account with that email!"
            );
            break;
        case 13:
            final Throwable feedbackError = (Throwable) it;
            final int feedbackValue = FeedbackFragment.DEFAULT_VALUE;
            // Any feedback failure shows the same generic retry message, whatever the error.
            RGRouter2.showErrorMessage(
                RGRouter.instance, "Something went wrong. Please try again"
            );
            break;
        case 12:
            final Unit matched = (Unit) it;
            final int matchIndex = SearchPartyFragment.DEFAULT_INDEX;
            RGRouter2.showMessage(RGRouter.instance, "You got a new match!");
            break;
        case 11:
            final SwipeViewModel swipeState = (SwipeViewModel) it;
            final int partyIndex = SearchPartyFragment.DEFAULT_INDEX;
            // Prints the SwipeViewModel's toString to standard output instead of Timber.
            System.out.println(swipeState);
            break;
        case 10:
            final Throwable installError = (Throwable) it;
            final int episodeSelectorIndex = ShowTrackingEpisodeSelectorFragment.defaultIndex;
            timber.log.Timber.Forest.e(installError);
            break;
        case 9:
            final Throwable deviceError = (Throwable) it;
            final int settingsTab = SettingsTabFragment.DEFAULT_TAB;
            timber.log.Timber.Forest.e(deviceError);
            break;
        case 8:
            final Throwable castError = (Throwable) it;
            final int selectionState = ServiceSelectionFragment.INITIAL_STATE;
            timber.log.Timber.Forest.e(castError);
            break;
        case 7:
            final Throwable overlayError = (Throwable) it;
            final int overlayIndex = RemoteOverlayFragment.initialIndex;
            timber.log.Timber.Forest.e(overlayError);
            break;
        case 6:
            // The emitted value is never read or cast, so this kind accepts input of any type.
            RGRouter2.showMessage(RGRouter.instance, "All episodes marked seen!");
            break;
        case 5:
            final Throwable subscriptionError = (Throwable) it;
            timber.log.Timber.Forest.e(subscriptionError);
            break;
        case 4:
            final Throwable accountError = (Throwable) it;
            timber.log.Timber.Forest.e(accountError);
            break;
        case 3:
            final Throwable appleError = (Throwable) it;
            timber.log.Timber.Forest.e(appleError);
            break;
        case 2:
            final Boolean appleResult = (Boolean) it;
            final LoginProvider appleProvider = LoginProvider.apple;
            // Stale source settings make the view get recorded with a rating; otherwise a plain
            // screen view is recorded. The emitted Boolean is not consulted.
            if (SourceSettings.instance.isStale()) {
                AnalyticsTracker.INSTANCE.trackScreenViewWithRating(appleProvider);
            } else {
                AnalyticsTracker.INSTANCE.trackScreenView(appleProvider);
            }
            break;
        case 1:
            final Throwable googleError = (Throwable) it;
            timber.log.Timber.Forest.e(googleError);
            break;
        case 0:
            final Boolean googleResult = (Boolean) it;
            final LoginProvider googleProvider = LoginProvider.google;
            // Same choice as kind 2, made for the Google provider.
            if (SourceSettings.instance.isStale()) {
                AnalyticsTracker.INSTANCE.trackScreenViewWithRating(googleProvider);
            } else {
                AnalyticsTracker.INSTANCE.trackScreenView(googleProvider);
            }
            break;
        }
    }

    /** nicknamesSaver, as the cast service names it. */
    public static final ActionResultHandler NicknamesSaver = nicknamesSaver;

    /**
     * appleLoginTracker, as the Apple sign-in completion (app.binding.Dispatcher kind 8) names it:
     * it receives the first logged-in state after the Apple external login.
     */
    public static final ActionResultHandler appleSettingSaver = appleLoginTracker;
}
