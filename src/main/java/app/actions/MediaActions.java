/*
 * Runs the app's user-initiated media actions: signing in with a Google ID token, tracking or
 * untracking a show's episodes, marking progress up to an episode, rating a title, changing a
 * movie's list state, saving notification preferences and toggling show tracking. Most actions
 * first require a signed-in user, opening the login prompt and returning early otherwise, then
 * record an analytics event. When ProviderPackages.isProviderSettingEnabled() holds, they read the
 * local Realm record, write the local change in a transaction, and only then build a v3 request
 * whose handler objects receive the server's response or failure. signInWithGoogle,
 * updateMovieState and updateNotificationPreferences subscribe to their own requests and keep the
 * subscriptions in a static CompositeDisposable. untrackEpisodes, trackAllEpisodes,
 * syncEpisodeProgress and setShowTracking return the request unsubscribed, or null when none was
 * built.
 */
package app.actions;

import android.content.SharedPreferences;


import app.analytics.tracking.AnalyticsTracker;

import app.browse.AccountManager;
import app.browse.ApiClient2;
import app.browse.LoadMediaAndRows;
import app.browse.LoadMediaFromRealm;
import app.browse.LoadMediaFromRealm2;
import app.browse.MarkKeyAvailable;
import app.browse.MarkMediaStateChanged;
import app.browse.MediaKeyLookup;
import api.NextEpisodeFetch;
import app.browse.PushNotifications;
import app.browse.RGTrackingService;
import app.browse.RatingRetryHandler;
import app.browse.RealmObjectFetch;
import app.browse.RefreshLaunchAction;
import app.browse.RetryMediaUpdate;
import app.browse.SendPageResponse;
import app.browse.SessionScopeLauncher;
import app.browse.SetUserRatingByKey;
import app.browse.ShowApi;
import app.browse.ShowByKeyLookup;
import app.browse.ShowEpisodesUnmarker;
import app.browse.ShowLookupQuery;
import api.ShowTrackingRollback;
import app.browse.MediaStateUpdater;
import app.browse.TokenResponseHandler;
import app.browse.UpdateMediaState;
import app.browse.WatchlistSeenUpdate;


import io.reactivex.functions.Consumer;

import app.catalog.ApiVersion;
import app.catalog.MessageChannel;
import catalog.MessageChannelNames;
import app.catalog.NotificationKind;
import app.catalog.NotificationSettings;
import app.catalog.ProviderPackages;
import app.catalog.UserListKind;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import app.view.ErrorLogger;

import app.content.Episode;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Season;
import app.content.Show;

import app.dispatch.ViewController;

import app.core.RGKit;

import dates.DateExtensions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.event.AvailabilityState;
import app.event.BrowseSource;
import app.event.ClickRenameDevice;
import app.event.ClickRow;
import app.event.PromptStage;
import app.event.PromptSurface;
import app.event.UiEvent;
import app.event.WatchStatus;

import io.reactivex.internal.functions.Functions;

import grid2.CellPosition;

import io.realm.Realm;

import app.filter.ImageSource;
import app.filter.ItemSource;
import app.filter.PagedCollection;

import kotlin.jvm.internal.Intrinsics;

import app.model.MixpanelListingAttributes;

import app.auth.login.LoginFragment;

import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;

import ui.actionsheet.config.SheetOptions;

import io.reactivex.Observable;

import realmaccess.RealmProvider;

import routing.DialogConfig;
import app.deeplink.EmailConfirmListener;
import app.deeplink.LoginLauncher;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import routing.SharePromptAnswerListener;
import routing.SharePromptDismissListener;
import routing.SharePromptHandler;
import routing.ShowTrackingSheetLauncher;
import routing.StopTrackingAnswerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ui.MediaDetailsFragment;
import app.ui.ShowTrackingEpisodeSelectorFragment;

import app.browse.collection.SourceSettings;

import ui.actionsheet.ActionSheetFragment;

import support.GoogleSignInCompletion;
import support.NotificationPreferencesCompletion;
import support.PreferenceWriter;

import kotlin.text.StringsKt;

import kotlin.Pair;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no per-instance state; the only shared state is the static disposables set, so every call
 * works from its arguments, the Realm store and the app-wide singletons it reaches.
 */
public final class MediaActions {
    /**
     * Single shared instance through which callers reach the action methods; creating more would
     * add nothing because the class has no instance fields.
     */
    public static final MediaActions INSTANCE = new MediaActions();
    /**
     * Static, so subscriptions started by signInWithGoogle and updateMovieState stay reachable
     * after the call that started them returns; disposing this set cancels those in-flight
     * requests.
     */
    public static final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Posts the ID token to the v3 account/externallogin/google endpoint as JSON and hands the
     * response to TokenResponseHandler. No sign-in check is made here, since this is the sign-in
     * path itself. The request is subscribed inside the method and the same Observable is also
     * returned.
     */
    public final Observable<Object> signInWithGoogle(String idToken) {
        AccountManager instance = AccountManager.instance;
        // The account's source parameters travel in the same JSON body under "sources", next to
        // "id_token".
        Map sources = instance.buildSourceParams();
        String googleSignInUrl = ApiClient2.ApiHelpers.buildRequestUrl(instance, "account/externallogin/google", null, null, null, ApiVersion.v3, 14, null);
        Map requestBody = MapsKt.mapOf(new Pair<>("id_token", idToken), new Pair<>("sources", sources));
        Observable<Object> request = RequestClient.Companion.submitRequest(instance, googleSignInUrl, new RequestBody.JsonBody(requestBody), null, null, null, null, 0, TokenResponseHandler.INSTANCE, null, null, 892, null);
        GoogleSignInCompletion onComplete = GoogleSignInCompletion.INSTANCE;
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        // Subscribing here makes the request run even if the caller ignores the return value;
        // GoogleSignInCompletion runs only on successful completion, not on an error.
        Disposable disposable = request.doOnComplete(onComplete).subscribe();
        disposables.add(disposable);
        return request;
    }

    /**
     * Untracks every episode of a show. It returns null if the user is not signed in, if the
     * provider setting is off, if the show is not in Realm, or if it has no episodes; otherwise it
     * returns an unsubscribed request, so nothing reaches the server until the caller subscribes.
     */
    public final Observable<Object> untrackEpisodes(String rgId, PagedCollection collection, PromptSurface option, CellPosition position) {
        Boolean shouldTrack = false;
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Intrinsics.checkNotNullParameter(option, "option");
        Observable<Object> observable = null;

        // Without a signed-in user the login prompt opens and no analytics, local write or request
        // happens.
        if (!ErrorLogger.isUserSignedIn()) {
            LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
            return null;
        }

        // Recorded with false for the untrack direction, and before the provider check, so the
        // event is logged even when no request is built.
        AnalyticsTracker.INSTANCE.trackMediaDeepLink(rgId, collection, option, false, position);
        RGTrackingService instance = RGTrackingService.INSTANCE;

        if (ProviderPackages.isProviderSettingEnabled()) {
            Show show = (Show) RealmProvider.instance.executeOnRealm(new RealmObjectFetch(rgId));
            if (show != null) {
                // Flattens every episode's sort key across all seasons in season order; for two
                // seasons of 3 and 2 episodes this yields 5 keys.
                ArrayList r5 = new ArrayList();
                Iterator it1 = show.getSeasons().iterator();
                while (it1.hasNext()) {
                    Season season1 = (Season) it1.next();
                    ArrayList r2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(season1.getEpisodes(), 10));
                    Iterator it2 = season1.getEpisodes().iterator();
                    while (it2.hasNext()) {
                        r2.add(Double.valueOf(((Episode) it2.next()).getSortKey()));
                    }
                    CollectionsKt.addAll(r5, r2);
                }
                ArrayList episodeKeys = new ArrayList(r5);
                // The local unmark runs before the emptiness check, so the local record is updated
                // even when the show has no episodes and no request follows.
                ErrorLogger.writeTransactionRetry(RealmProvider.instance, null, new ShowEpisodesUnmarker(rgId), 1);
                // An empty key list sends nothing and leaves the method returning null.
                if (!episodeKeys.isEmpty()) {
                    String requestUrl = ApiClient2.ApiHelpers.buildRequestUrl(instance, Intrinsics.stringPlus("tracking/shows/", rgId), kotlin.collections.MapsKt.mapOf(new Pair<>("track", shouldTrack)), null, null, ApiVersion.v3, 12, null);
                    // The body is the raw list of episode sort keys, with track=false carried in
                    // the query; SessionScopeLauncher receives the response.
                    Observable<Object> request = RequestClient.Companion.submitRequest(instance, requestUrl, new RequestBody.ListBody(episodeKeys), null, null, RequestDataType.RawPayload.INSTANCE, null, 0, new SessionScopeLauncher(rgId), null, null, 876, null);
                    observable = request;
                }
            }
        }

        return observable;
    }

    /**
     * Marks a whole show as tracked with one call to tracking/shows/<rgId>/all instead of listing
     * episodes. Like untrackEpisodes it returns null when signed out, when the provider setting is
     * off or when the show is missing, and otherwise an unsubscribed request.
     */
    public final Observable<Object> trackAllEpisodes(String rgId, PagedCollection collection, PromptSurface option, CellPosition position) {
        Boolean shouldTrack = true;
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Intrinsics.checkNotNullParameter(option, "option");
        Observable<Object> observable = null;
        if (!ErrorLogger.isUserSignedIn()) {
            LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
            return null;
        }

        // Same analytics call as untrackEpisodes, with true marking the track direction.
        AnalyticsTracker.INSTANCE.trackMediaDeepLink(rgId, collection, option, true, position);
        RGTrackingService instance = RGTrackingService.INSTANCE;

        if (ProviderPackages.isProviderSettingEnabled()) {
            RealmProvider realmProvider = RealmProvider.instance;
            Show show = (Show) realmProvider.executeOnRealm(new LoadMediaFromRealm(rgId));
            if (show != null) {
                // The local state change is written before the request, so the app shows the new
                // state while the request is pending.
                ErrorLogger.writeTransactionRetry(realmProvider, null, new MarkMediaStateChanged(rgId), 1);
                String path = "tracking/shows/" + rgId + "/all";
                String requestUrl = ApiClient2.ApiHelpers.buildRequestUrl(instance, path, kotlin.collections.MapsKt.mapOf(new Pair<>("track", shouldTrack)), null, null, ApiVersion.v3, 12, null);
                // The track flag is sent both in the query string and in the JSON body.
                Map body = kotlin.collections.MapsKt.mapOf(new Pair<>("track", shouldTrack));
                // Uses the retrying submit variant, unlike untrackEpisodes; RefreshLaunchAction
                // receives the result together with the tracking service.
                Observable<Object> request = RequestClient.Companion.submitRequestWithRetry(instance, requestUrl, new RequestBody.JsonBody(body), null, null, null, null, 0, new RefreshLaunchAction(rgId, instance), null, null, 892, null);
                observable = request;
            }
        }
        return observable;
    }

    /**
     * Marks every episode up to and including (season, episode) as tracked and untracks released
     * episodes after it. The returned Observable is one request, two merged requests, or null when
     * signed out, when the provider setting is off or when the show is missing from Realm.
     */
    public final Observable<Object> syncEpisodeProgress(String rgId, String episodeRGId, int season, int episode) {
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Intrinsics.checkNotNullParameter(episodeRGId, "episodeRGId");
        Observable<Object> observable = null;
        Collection collection;
        if (!ErrorLogger.isUserSignedIn()) {
            LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
            return null;
        }
        RGRouter instance2 = RGRouter.instance;

        // The analytics event depends on which screen is in front; any other controller records no
        // event, but the tracking update below still runs.
        ViewController currentController = instance2.currentController();
        if (currentController instanceof ShowTrackingEpisodeSelectorFragment) {
            // From the episode selector the event carries only the size of
            // collectEpisodeValues(season, episode), or 0 when the show cannot be found.
            Show show = Show.Companion.findOrCreate(rgId, null, null);
            if (show == null) {
                collection = null;
            } else {
                collection = show.collectEpisodeValues(season, episode);
            }
            AppUtils.trackMixpanelEvent(new UiEvent.ClickSeenSomeModal(episodeRGId, rgId, collection != null ? collection.size() : 0));
        } else if (currentController instanceof MediaDetailsFragment) {
            Show.Factory companion = Show.Companion;
            int countAvailableEpisodes;
            Show findOrCreate = companion.findOrCreate(rgId, null, null);
            if (findOrCreate == null) {
                countAvailableEpisodes = 0;
            } else {
                countAvailableEpisodes = findOrCreate.countAvailableEpisodes();
            }
            Show instance4 = companion.findOrCreate(rgId, null, null);
            if (instance4 == null) {
                collection = null;
            } else {
                collection = instance4.collectEpisodeValues(season, episode);
            }

            AppUtils.trackMixpanelEvent(new UiEvent.ClickSeenUpToHere(episodeRGId, rgId, countAvailableEpisodes, collection != null ? collection.size() : 0));
        } else if (currentController instanceof ActionSheetFragment) {
            Show.Factory companion2 = Show.Companion;
            Show show2 = companion2.findOrCreate(rgId, null, null);
            int countAvailableEpisodes2;
            if (show2 == null) {
                countAvailableEpisodes2 = 0;
            } else {
                countAvailableEpisodes2 = show2.countAvailableEpisodes();
            }
            Show show3 = companion2.findOrCreate(rgId, null, null);
            if (show3 == null) {
                collection = null;
            } else {
                collection = show3.collectEpisodeValues(season, episode);
            }

            AppUtils.trackMixpanelEvent(new UiEvent.ClickSeenUpToHere(episodeRGId, rgId, countAvailableEpisodes2, collection != null ? collection.size() : 0));
        }
        // The feedback prompt is offered whether or not any request follows.
        RGRouter2.maybeAskFeedback(instance2);
        RGTrackingService instance3 = RGTrackingService.INSTANCE;
        app.catalog.SingleVariant v3 = ApiVersion.v3;

        if (ProviderPackages.isProviderSettingEnabled()) {
            RealmProvider realm = RealmProvider.instance;
            Show show4 = (Show) realm.executeOnRealm(new ShowLookupQuery(rgId));
            if (show4 != null) {
                // Read before MarkKeyAvailable changes the record, so LoadMediaAndRows receives
                // the show's state as it was before this call.
                boolean isAvailableOnline = show4.isAvailableOnline();
                ErrorLogger.writeTransaction(realm, null, new MarkKeyAvailable(rgId));

                // Episodes up to and including the given one are marked as tracked.
                ArrayList episodeKeys = new ArrayList();
                Iterator it = show4.getSeasons().iterator();
                while (it.hasNext()) {
                    Season season1 = (Season) it.next();
                    // Example with season 2 and episode 3: all of season 1 and episodes 1–3 of
                    // season 2 go into this list, while season 3 and later are skipped.
                    if (season1.getSequenceNumber() <= season) {
                        Iterator it2 = season1.getEpisodes().iterator();
                        while (it2.hasNext()) {
                            Episode episode2 = (Episode) it2.next();
                            // Earlier seasons are taken whole; in the target season only episode
                            // numbers up to the given one qualify.
                            if (season1.getSequenceNumber() < season || (season1.getSequenceNumber() == season && episode2.getNumber() <= episode)) {
                                episodeKeys.add(Double.valueOf(episode2.getSortKey()));
                            }
                        }
                    }
                }
                String requestUrl = ApiClient2.ApiHelpers.buildRequestUrl(instance3, Intrinsics.stringPlus("tracking/shows/", rgId), kotlin.collections.MapsKt.mapOf(new Pair<>("track", Boolean.TRUE)), null, null, v3, 12, null);
                // LoadMediaAndRows receives the response along with the pre-update availability
                // flag.
                observable = RequestClient.Companion.submitRequest(instance3, requestUrl, new RequestBody.ListBody(episodeKeys), null, null, RequestDataType.RawPayload.INSTANCE, null, 0, new LoadMediaAndRows(rgId, isAvailableOnline), null, null, 876, null);

                // Later released episodes are untracked again.
                ArrayList episodeKeys2 = new ArrayList();
                Iterator it3 = show4.getSeasons().iterator();
                while (it3.hasNext()) {
                    Season season2 = (Season) it3.next();
                    // Mirror of the first loop: with season 2 and episode 3 this picks episodes 4
                    // and later of season 2 and every episode of later seasons.
                    if (season2.getSequenceNumber() >= season) {
                        Iterator it4 = season2.getEpisodes().iterator();
                        while (it4.hasNext()) {
                            Episode episode3 = (Episode) it4.next();
                            if (season2.getSequenceNumber() > season || (season2.getSequenceNumber() == season && episode3.getNumber() > episode)) {
                                Objects.requireNonNull(episode3);
                                // Only released episodes are untracked; unreleased later episodes
                                // are left as they are.
                                if (ItemSource.ItemFields.isItemReleased(episode3)) {
                                    episodeKeys2.add(Double.valueOf(episode3.getSortKey()));
                                }
                            }
                        }
                    }
                }
                // The second request is built only when some released later episode exists;
                // otherwise the caller gets the single tracking request.
                if (episodeKeys2.size() > 0) {
                    String requestUrl2 = ApiClient2.ApiHelpers.buildRequestUrl(instance3, Intrinsics.stringPlus("tracking/shows/", rgId), kotlin.collections.MapsKt.mapOf(new Pair<>("track", Boolean.FALSE)), null, null, v3, 12, null);
                    Observable<Object> request2 = RequestClient.Companion.submitRequest(instance3, requestUrl2, new RequestBody.ListBody(episodeKeys2), null, null, RequestDataType.RawPayload.INSTANCE, null, 0, new NextEpisodeFetch(rgId, instance3), null, null, 876, null);
                    // Merging lets one subscription send both requests; they run concurrently, so
                    // their completion order is not fixed.
                    observable = Observable.merge(observable, request2);
                }
            }
        }
        return observable;
    }

    /**
     * Records a rating locally and on the server and shows a confirmation message. A love rating
     * may also open a share prompt, limited by stored preferences. Every exit from the switch,
     * including the early breaks in the love branch, still reaches the server update below.
     */
    public final void rateContent(String pKey, RGMediaUserRatingType value, PagedCollection collection, PromptSurface option, CellPosition position, ClickRenameDevice source) {
        Intrinsics.checkNotNullParameter(pKey, "pKey");
        Intrinsics.checkNotNullParameter(value, "value");

        if (!ErrorLogger.isUserSignedIn()) {
            LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
            return;
        }

        AnalyticsTracker instance = AnalyticsTracker.INSTANCE;

        // The key starts with the content type; only known types are looked up.
        MediaTitle mediaTitle;
        // An empty key skips the split; for a key such as "abc-123" the prefix "abc" is checked
        // with fromRawValue, and an unknown prefix means no Realm query and no analytics event.
        if (pKey.length() != 0) {
            String contentType = CollectionsKt.first(StringsKt.split(pKey, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromRawValue(contentType) != null) {
                // Reads the main Realm instance directly instead of going through executeOnRealm
                // as the later lookup does.
                Realm realm = RealmProvider.instance.getRealm();
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            } else {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        if (mediaTitle != null) {
            // The event carries both the stored rating and the new one, read before
            // SetUserRatingByKey changes the record further down.
            MixpanelListingAttributes trackingInfo = instance.buildTrackingInfo(mediaTitle, collection, position);
            int rawValue = mediaTitle.getUserRatingType().getRawValue();
            int rawValue2 = value.getRawValue();
            String primaryKey = mediaTitle.getPrimaryKey();
            String rawValue3 = mediaTitle.getContentTypeEnum().getRawValue();
            BrowseSource browseSource = trackingInfo.section;
            String str = trackingInfo.row;
            String str2 = trackingInfo.page;
            String str3 = trackingInfo.idSimilar;
            AvailabilityState availabilityState = trackingInfo.availability;
            WatchStatus watchStatus = trackingInfo.trackingState;
            AppUtils.trackMixpanelEvent(new UiEvent.ClickUserRating(rawValue, rawValue2, primaryKey, rawValue3, browseSource, str, str2, str3, availabilityState, option, watchStatus, position));
        }
        // none falls to default and shows no message, but its rating is still sent to the server.
        switch (value) {
            case love: {
                RGRouter router = RGRouter.instance;
                RGRouter2.showMessage(router, "Rating submitted! This will help with recommendations.");
                RGKit instance3 = RGKit.instance;
                SharedPreferences preferences = instance3.getPreferences();
                if (preferences != null) {
                    // The stored dismiss date is compared with the current timestamp; a difference
                    // below 7 skips the prompt. A missing preferences object skips this check.
                    int dismissDate = preferences.getInt("RG_DISMISS_SHARE_MEDIA_PROMPT_DATE", 0);
                    if (DateExtensions.toTimestamp(new Date()) - dismissDate < 7) {
                        // Leaves only the switch, so the rating is still saved and sent below.
                        break;
                    }
                }
                SharedPreferences preferences1 = instance3.getPreferences();
                // The prompt shows only while the disable flag is unset or preferences are
                // unavailable.
                if (preferences1 == null || !preferences1.getBoolean("RG_DISABLE_SHARE_MEDIA_PROMPT", false)) {
                    SharedPreferences preferences2 = instance3.getPreferences();
                    // Once the prompt has been dismissed at least once, the disable flag is
                    // written; the prompt is still shown this time, but later love ratings skip
                    // it.
                    if (preferences2 != null && preferences2.getInt("RG_DISMISS_SHARE_MEDIA_PROMPT_COUNT", 0) >= 1) {
                        SharedPreferences preferences3 = instance3.getPreferences();
                        if (preferences3 != null) {
                            PreferenceWriter.putPreference(preferences3, Boolean.TRUE, "RG_DISABLE_SHARE_MEDIA_PROMPT");
                        }
                    }
                    MediaTitle shareTitle;
                    // Repeats the key-prefix lookup from above to find the title to share.
                    if (pKey.length() != 0) {
                        String str5 = CollectionsKt.first(StringsKt.split(pKey, new String[]{"-"}, false, 0));
                        if (RGMediaContentType.Companion.fromRawValue(str5) != null) {
                            Realm realm2 = RealmProvider.instance.getRealm();
                            shareTitle = realm2.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
                        } else {
                            shareTitle = null;
                        }
                    } else {
                        shareTitle = null;
                    }
                    // Without a local title there is nothing to share; the switch ends and the
                    // server update still runs.
                    if (shareTitle == null) {
                        break;
                    }
                    RGMediaContentType contentTypeEnum3 = shareTitle.getContentTypeEnum();
                    String primaryKey3 = shareTitle.getPrimaryKey();
                    String title6 = shareTitle.getTitle();
                    ClickRenameDevice ratingPrompt = ClickRenameDevice.ratingPrompt;
                    Intrinsics.checkNotNullParameter(contentTypeEnum3, "type");
                    Intrinsics.checkNotNullParameter(primaryKey3, "rgId");
                    Intrinsics.checkNotNullParameter(title6, "title");
                    String contentTypeRaw = contentTypeEnum3.getRawValue();
                    // The open event names ratingPrompt as its source, separate from the source
                    // argument passed to this method.
                    AppUtils.trackMixpanelEvent(new UiEvent.OpenShareMediaPrompt(contentTypeRaw, primaryKey3, title6, ratingPrompt));
                    // One handler is shared by the answer listener and the dismiss listener, so
                    // both outcomes reach the same object.
                    SharePromptHandler sharePromptHandler = new SharePromptHandler(shareTitle);
                    String action = shareTitle.getTitle();
                    // Appends the content type enum itself, so its toString() text appears in the
                    // message, not its raw value.
                    String message = new StringBuilder("Share this great ").append(shareTitle.getContentTypeEnum()).append(" with someone else who might like it!").toString();
                    String posterUrl = ImageSource.ImageUrls.getPosterUrl(shareTitle);
                    List buttons = kotlin.collections.CollectionsKt.listOf(new String[]{"Okay, Share it!", "No, Don't Share"});
                    DialogConfig dialogConfig = DialogConfig.instance;
                    // Uses the title as heading, the poster URL as image and two buttons: the
                    // first agrees to share, the second declines.
                    RGRouter2.showDialog(router, action, message, null, posterUrl, false, null, buttons, new SharePromptAnswerListener(shareTitle, sharePromptHandler), null, null, null, null, new SharePromptDismissListener(sharePromptHandler), dialogConfig, null, 20276);
                }
                break;
            }
            case like:
                RGRouter2.showMessage(RGRouter.instance, "Rating submitted! This will help with recommendations.");
                break;
            case dislike:
                RGRouter2.showMessage(RGRouter.instance, "Rating submitted! We won't suggest this anymore.");
                break;
            default:
                break;
        }
        RGTrackingService rgts = RGTrackingService.INSTANCE;

        if (ProviderPackages.isProviderSettingEnabled()) {
            RealmProvider realmProvider = RealmProvider.instance;

            // Looked up again through executeOnRealm; without a local title no rating is saved or
            // sent.
            MediaTitle mediaTitle1 = (MediaTitle) realmProvider.executeOnRealm(new MediaKeyLookup(pKey));
            if (mediaTitle1 != null) {
                // The rating held before the write below is kept so RatingRetryHandler receives
                // both the key and that earlier value.
                RGMediaUserRatingType userRatingType = mediaTitle1.getUserRatingType();
                String url = ApiClient2.ApiHelpers.buildRequestUrl(rgts, "user/rating", null, null, null, ApiVersion.v3, 14, null);
                // The local rating is written before the request is built, so the UI reflects it
                // at once.
                ErrorLogger.writeTransaction(realmProvider, null, new SetUserRatingByKey(pKey, value));
                Pair[] ratingPairs = new Pair[3];
                ratingPairs[0] = new Pair<>("content_id", mediaTitle1.getPrimaryKey());
                ratingPairs[1] = new Pair<>("content_type", mediaTitle1.getContentTypeEnum().getRawValue());
                // none is sent as a JSON null rating; any other value is sent as its raw integer.
                Integer integer = value != RGMediaUserRatingType.none ? Integer.valueOf(value.getRawValue()) : null;
                ratingPairs[2] = new Pair<>("rating", integer);
                Map body = MapsKt.mapOf(ratingPairs);
                RequestClient.Companion.submitRequest(rgts, url, new RequestBody.JsonBody(body), null, null, RequestDataType.RawPayload.INSTANCE, null, 0, null, new RatingRetryHandler(pKey, userRatingType), null, 748, null);
            }
        }
    }

    /**
     * Sets a movie's state in one user list. The movie lookup comes before the sign-in check, so
     * an unknown rgId returns null without a login prompt. The request is subscribed here with
     * TrackWatchStatusAction attached, while the returned Observable is the bare request.
     */
    public final Observable<Object> updateMovieState(String rgId, UserListKind listKind, boolean state, PagedCollection collection, PromptSurface option, CellPosition position) {
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Observable<Object> observable = null;

        MovieItem moviea = MovieItem.Companion.findOrCreate(rgId, null, null);

        if (moviea == null) {
            return null;
        }

        if (!ErrorLogger.isUserSignedIn()) {
            LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 12);
            return null;
        }

        // For a movie not yet saved, a popup is presented once, keyed by the stored preference
        // name.
        if (!moviea.isSaved()) {
            RGRouter2.presentPopupOnce(RGRouter.instance, "RG_DID_PRESENT_TRACKING_NOTIFICATIONS_POPUP", moviea.getRgId());
        }

        // Only ordinals 1 and 2 record an analytics event, differing in the fifth argument; other
        // kinds record none.
        int i = listKind.ordinal();
        if (i == 1) {
            AnalyticsTracker.INSTANCE.trackMediaSelect(moviea.getRgId(), collection, option, state, true, position);
        } else if (i == 2) {
            AnalyticsTracker.INSTANCE.trackMediaSelect(moviea.getRgId(), collection, option, state, false, position);
        }

        RGRouter2.maybeAskFeedback(RGRouter.instance);
        RGTrackingService instance1 = RGTrackingService.INSTANCE;
        Observable<Object> request;

        if (ProviderPackages.isProviderSettingEnabled()) {
            RealmProvider realm = RealmProvider.instance;

            MovieItem movie = (MovieItem) realm.executeOnRealm(new LoadMediaFromRealm2(rgId));
            // The tracking list kind never sends a movie request, so it returns null even with the
            // provider setting on.
            if (movie != null && listKind != UserListKind.tracking) {
                UserListKind watchlist = UserListKind.watchlist;
                boolean bolmed1;
                // The two flags swap by list kind: for watchlist they are (saved, released), for
                // any other kind (released, saved). Both are read before WatchlistSeenUpdate
                // writes, so RetryMediaUpdate receives the state from before the change.
                if (listKind == watchlist) {
                    bolmed1 = movie.isSaved();
                } else {
                    bolmed1 = ItemSource.ItemFields.isItemReleased(movie);
                }
                boolean bolmed2;
                if (listKind == watchlist) {
                    bolmed2 = ItemSource.ItemFields.isItemReleased(movie);
                } else {
                    bolmed2 = movie.isSaved();
                }
                ErrorLogger.writeTransaction(realm, null, new WatchlistSeenUpdate(rgId, listKind, state));

                // The path uses getItemSummary(movie) and the list kind's value, e.g.
                // tracking/movies/<summary>/<value>, not the rgId.
                String path = "tracking/movies/" + ItemSource.ItemFields.getItemSummary(movie) + "/" + listKind.value;
                String url = ApiClient2.ApiHelpers.buildRequestUrl(instance1, path, kotlin.collections.MapsKt.mapOf(new Pair<>("state", state)), null, null, ApiVersion.v3, 12, null);
                Map body = kotlin.collections.MapsKt.mapOf(new Pair<>("state", state));
                // SendPageResponse receives the response; RetryMediaUpdate receives the rgId, list
                // kind and the two earlier flags.
                request = RequestClient.Companion.submitRequestWithRetry(instance1, url, new RequestBody.JsonBody(body), null, null, null, null, 0, new SendPageResponse(rgId, listKind, state), new RetryMediaUpdate(rgId, listKind, bolmed1, bolmed2), null, 636, null);
            } else {
                request = null;
            }
        } else {
            request = null;
        }
        // The rating defaults to none when the movie has no title or the title has no rating type.
        String itemRating = ItemSource.ItemFields.getItemRating(moviea);
        MediaTitle userListKind = moviea.getTitle();
        RGMediaUserRatingType ratingType;
        if (userListKind == null) {
            ratingType = null;
        } else {
            ratingType = userListKind.getUserRatingType();
        }
        if (ratingType == null) {
            ratingType = RGMediaUserRatingType.none;
        }
        if (request != null) {
            // The completion action runs on the Android main thread, since it follows a network
            // request.
            Observable<Object> observed = request.observeOn(AndroidSchedulers.mainThread());
            TrackWatchStatusAction watchStatusAction = new TrackWatchStatusAction(listKind, state, itemRating, ratingType);
            Consumer<Object> emptyConsumer = Functions.emptyConsumer();
            observable = observed.doOnComplete(watchStatusAction);
        }
        if (observable != null) {
            // Subscribed here and held in the static disposables, so the request runs whether or
            // not the caller subscribes to the returned Observable.
            Disposable disposable = observable.subscribe();
            disposables.add(disposable);
        }
        return request;
    }

    /**
     * Replaces one notification category's channels and saves the full set. It returns null
     * without any prompt when no NotificationSettings value is loaded, null after the login prompt
     * when signed out, and null when the provider setting is off; otherwise it returns the
     * already-subscribed request.
     */
    public final Observable<Object> updateNotificationPreferences(List<? extends MessageChannel> preferences, NotificationKind option) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(option, "option");
        SourceSettings instance = SourceSettings.instance;
        NotificationSettings platformInfo = (NotificationSettings) instance.platformInfo.getValue();

        Observable<Object> observable = null;

        if (platformInfo != null) {
            if (!ErrorLogger.isUserSignedIn()) {
                LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
                return null;
            }

            // Comparing with TRUE means a null pendingRefresh also counts as unconfirmed, so
            // choosing email opens the confirmation dialog.
            if (preferences.contains(MessageChannel.email) && !Intrinsics.areEqual(instance.pendingRefresh.getValue(), Boolean.TRUE)) {
                AppUtils.trackMixpanelEvent(UiEvent.Pause.INSTANCE);
                UiEvent.CancelEmailConfirmation cancelEvent = UiEvent.CancelEmailConfirmation.INSTANCE;
                RGRouter2.showDialog(RGRouter.instance, "Email Not Confirmed",
                        "To receive email alerts, you need to confirm your email address", null, null, false, null,
                        kotlin.collections.CollectionsKt.listOf("Send Confirmation Email"), EmailConfirmListener.INSTANCE, null, null, cancelEvent, null, null, null, null, 31548);
            }

            if (preferences.contains(MessageChannel.push)) {
                // Push notifications not enabled, or not yet known, opens the system notification
                // prompt from the settings stage.
                if (!Intrinsics.areEqual(PushNotifications.notificationsEnabled.getValue(), Boolean.TRUE)) {
                    RGRouter2.showNotificationPrompt(RGRouter.instance, PromptStage.settings);
                }
            }

            // Ordinals 0, 1 and 2 report shows, movies and announcements with the old and new
            // channel names; any other kind records no analytics event.
            int i = option.ordinal();
            if (i == 0) {
                Iterable<? extends MessageChannel> oldState = platformInfo.shows;
                Intrinsics.checkNotNullParameter(oldState, "oldState");
                ArrayList<String> currentPreferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldState, 10));
                for (MessageChannel channel : oldState) {
                    currentPreferences.add(MessageChannelNames.toRawValue(channel));
                }
                ArrayList<String> selectedPreferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(preferences, 10));
                for (MessageChannel channel : preferences) {
                    selectedPreferences.add(MessageChannelNames.toRawValue(channel));
                }
                AppUtils.trackMixpanelEvent(new UiEvent.ClickEpisodeNotificationsSettings(currentPreferences, selectedPreferences));
            } else if (i == 1) {
                Iterable<? extends MessageChannel> oldState = platformInfo.movies;
                Intrinsics.checkNotNullParameter(oldState, "oldState");
                ArrayList<String> currentPreferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldState, 10));
                for (MessageChannel channel : oldState) {
                    currentPreferences.add(MessageChannelNames.toRawValue(channel));
                }
                ArrayList<String> selectedPreferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(preferences, 10));
                for (MessageChannel channel : preferences) {
                    selectedPreferences.add(MessageChannelNames.toRawValue(channel));
                }
                AppUtils.trackMixpanelEvent(new UiEvent.ClickMovieNotificationsSettings(currentPreferences, selectedPreferences));
            } else if (i == 2) {
                Iterable<? extends MessageChannel> oldState = platformInfo.announcements;
                Intrinsics.checkNotNullParameter(oldState, "oldState");
                ArrayList<String> currentPreferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldState, 10));
                for (MessageChannel channel : oldState) {
                    currentPreferences.add(MessageChannelNames.toRawValue(channel));
                }
                ArrayList<String> selectedPreferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(preferences, 10));
                for (MessageChannel channel : preferences) {
                    selectedPreferences.add(MessageChannelNames.toRawValue(channel));
                }
                AppUtils.trackMixpanelEvent(new UiEvent.ClickAnnouncementNotificationsSettings(currentPreferences, selectedPreferences));
            }

            PushNotifications pnkit = PushNotifications.INSTANCE;
            // Only the category named by option takes the new list; the other three keep their
            // current values from platformInfo.
            List movies = option == NotificationKind.movie ? preferences : platformInfo.movies;
            List shows = option == NotificationKind.show ? preferences : platformInfo.shows;
            List announcements = option == NotificationKind.announcement ? preferences : platformInfo.announcements;
            List digests = option != NotificationKind.digest ? platformInfo.digests : preferences;
            NotificationSettings updated = new NotificationSettings(movies, shows, announcements, digests);
            if (ProviderPackages.isProviderSettingEnabled()) {
                // The new settings are published locally before the request is sent, so observers
                // see them even if the request fails.
                SourceSettings.instance.platformInfo.accept(updated);
                String url = ApiClient2.ApiHelpers.buildRequestUrl(pnkit, "user/notification-preferences", null, null, null, ApiVersion.v3, 14, null);
                Pair[] descriptors = new Pair[4];

                // Each category is sent as the bitwise OR of its channel flags.
                Iterable<? extends MessageChannel> movieChannels = updated.movies;
                ArrayList<Integer> movieFlags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(movieChannels, 10));
                for (MessageChannel channel : movieChannels) {
                    movieFlags.add(Integer.valueOf(channel.flag));
                }
                int movieValue = 0;
                if (!movieFlags.isEmpty()) {
                    Iterator<Integer> iterator = movieFlags.iterator();
                    if (!iterator.hasNext()) {
                        throw new UnsupportedOperationException("Empty collection can't be reduced.");
                    }
                    int combined = iterator.next();
                    while (iterator.hasNext()) {
                        combined = combined | iterator.next();
                    }
                    movieValue = combined;
                }
                // Movie, show, announcement and digest values fill the four body slots in that
                // order.
                descriptors[0] = new Pair<>("movie", Integer.valueOf(movieValue));

                Iterable<? extends MessageChannel> showChannels = updated.shows;
                ArrayList<Integer> showFlags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(showChannels, 10));
                for (MessageChannel channel : showChannels) {
                    showFlags.add(Integer.valueOf(channel.flag));
                }
                int showValue;
                if (showFlags.isEmpty()) {
                    showValue = 0;
                } else {
                    Iterator<Integer> iterator = showFlags.iterator();
                    if (!iterator.hasNext()) {
                        throw new UnsupportedOperationException("Empty collection can't be reduced.");
                    }
                    int combined = iterator.next();
                    while (iterator.hasNext()) {
                        combined = combined | iterator.next();
                    }
                    showValue = combined;
                }
                descriptors[1] = new Pair<>("show", Integer.valueOf(showValue));

                Iterable<? extends MessageChannel> announcementChannels = updated.announcements;
                ArrayList<Integer> announcementFlags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(announcementChannels, 10));
                for (MessageChannel channel : announcementChannels) {
                    announcementFlags.add(Integer.valueOf(channel.flag));
                }
                int announcementValue;
                if (announcementFlags.isEmpty()) {
                    announcementValue = 0;
                } else {
                    Iterator<Integer> iterator = announcementFlags.iterator();
                    if (!iterator.hasNext()) {
                        throw new UnsupportedOperationException("Empty collection can't be reduced.");
                    }
                    int combined = iterator.next();
                    while (iterator.hasNext()) {
                        combined = combined | iterator.next();
                    }
                    announcementValue = combined;
                }
                descriptors[2] = new Pair<>("announcement", Integer.valueOf(announcementValue));

                Iterable<? extends MessageChannel> digestChannels = updated.digests;
                ArrayList<Integer> digestFlags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digestChannels, 10));
                for (MessageChannel channel : digestChannels) {
                    digestFlags.add(Integer.valueOf(channel.flag));
                }
                int digestValue = 0;
                if (!digestFlags.isEmpty()) {
                    Iterator<Integer> iterator = digestFlags.iterator();
                    if (!iterator.hasNext()) {
                        throw new UnsupportedOperationException("Empty collection can't be reduced.");
                    }
                    int combined = iterator.next();
                    while (iterator.hasNext()) {
                        combined = combined | iterator.next();
                    }
                    digestValue = combined;
                }
                descriptors[3] = new Pair<>("digest", Integer.valueOf(digestValue));

                Map body = MapsKt.mapOf(descriptors);
                // Uses the retrying submit variant with no response or failure handlers of its
                // own.
                observable = RequestClient.Companion.submitRequestWithRetry(pnkit, url, new RequestBody.JsonBody(body), null, null, null, null, 0, null, null, null, 1020, null);
                NotificationPreferencesCompletion onComplete = NotificationPreferencesCompletion.INSTANCE;
                Consumer<Object> emptyConsumer = Functions.emptyConsumer();
                // NotificationPreferencesCompletion runs only when the request completes
                // successfully.
                Disposable disposable = observable.doOnComplete(onComplete).subscribe();
                CompositeDisposable compositeDisposable = PushNotifications.disposables;
                Intrinsics.checkNotNullExpressionValue(compositeDisposable, "compositeDisposable");
                // This subscription is held by PushNotifications.disposables, not by this class's
                // set.
                compositeDisposable.add(disposable);
            }
        }
        return observable;
    }

    /**
     * Turns tracking on or off for a show, but only for the tracking list kind; any other option,
     * a disabled provider setting or a show missing from Realm returns null. The returned request
     * is not subscribed here.
     */
    public final Observable<Object> setShowTracking(String rgId, UserListKind option, boolean state) {
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Observable<Object> observable3 = null;

        if (!ErrorLogger.isUserSignedIn()) {
            LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
            return null;
        }

        RGRouter2.maybeAskFeedback(RGRouter.instance);
        RGTrackingService instance1 = RGTrackingService.INSTANCE;

        if (ProviderPackages.isProviderSettingEnabled() && option == UserListKind.tracking) {
            RealmProvider realm = RealmProvider.instance;

            Show show = realm.executeOnRealm(new ShowByKeyLookup(rgId));
            if (show != null) {
                // Key, summary and availability are read before UpdateMediaState writes, so the
                // handlers receive the show as it was before this change.
                String key = show.getKey();
                String summary = ItemSource.ItemFields.getItemSummary(show);
                boolean isAvailableOnline = show.isAvailableOnline();
                ErrorLogger.writeTransaction(realm, null, new UpdateMediaState(rgId, option, state));
                // The path uses getItemSummary(show), not the rgId passed in.
                String path = Intrinsics.stringPlus("tracking/shows/", ItemSource.ItemFields.getItemSummary(show));
                String url0 = ApiClient2.ApiHelpers.buildRequestUrl(instance1, path, kotlin.collections.MapsKt.mapOf(new Pair<>("track", state)), null, null, ApiVersion.v3, 12, null);
                Map body = kotlin.collections.MapsKt.mapOf(new Pair<>("track", state));
                // MediaStateUpdater receives the response with the key, new state, summary and
                // show; ShowTrackingRollback receives the rgId, option and earlier availability
                // flag.
                observable3 = RequestClient.Companion.submitRequestWithRetry(instance1, url0, new RequestBody.JsonBody(body), null, null, RequestDataType.RawPayload.INSTANCE, null, 0, new MediaStateUpdater(instance1, key, state, summary, show), new ShowTrackingRollback(rgId, option, isAvailableOnline), null, 620, null);
            }
        }
        return observable3;
    }

    /**
     * Handles a track/untrack tap on a show. When isAvailableOnline() is false it fetches the show
     * and opens a tracking sheet; when it is true it asks for confirmation before stopping
     * tracking.
     */
    public final void toggleShowTracking(String rgId, PagedCollection collection, PromptSurface option, CellPosition position) {
        Intrinsics.checkNotNullParameter(rgId, "rgId");

        Show.Factory companion = Show.Companion;
        Observable<Object> observable = null;
        Show findOrCreate = companion.findOrCreate(rgId, null, null);
        // An unknown rgId ends the method silently, before the sign-in check.
        if (findOrCreate == null) {
            return;
        }
        if (!ErrorLogger.isUserSignedIn()) {
            // Unlike the other actions, the cell position is passed to the login prompt.
            LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, position, false, false, 12);
            return;
        }
        AnalyticsTracker instance1 = AnalyticsTracker.INSTANCE;
        String key = findOrCreate.getKey();
        boolean isAvailableOnline = findOrCreate.isAvailableOnline();
        Intrinsics.checkNotNullParameter(key, "pKey");

        MediaTitle mediaTitle;
        if (key.length() != 0) {
            String str2 = CollectionsKt.first(StringsKt.split(key, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromRawValue(str2) != null) {
                Realm realm = RealmProvider.instance.getRealm();
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
            } else {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        if (mediaTitle != null) {
            MixpanelListingAttributes trackingInfo = instance1.buildTrackingInfo(mediaTitle, collection, position);
            // The analytics event reports unTrack when the show is available online and track
            // otherwise, matching the branch taken below.
            ClickRow clickRow1 = isAvailableOnline ? ClickRow.unTrack : ClickRow.track;
            String primaryKey = mediaTitle.getPrimaryKey();
            BrowseSource browseSource = trackingInfo.section;
            String str = trackingInfo.row;
            String str2 = trackingInfo.page;
            String str3 = trackingInfo.idSimilar;
            AvailabilityState availabilityState = trackingInfo.availability;
            WatchStatus watchStatus = trackingInfo.trackingState;
            AppUtils.trackMixpanelEvent(new UiEvent.ClickTrackShow(clickRow1, primaryKey, browseSource, str, str2, str3, availabilityState, option, watchStatus, position));
        }
        if (!findOrCreate.isAvailableOnline()) {
            RGRouter2.presentPopupOnce(RGRouter.instance, "RG_DID_PRESENT_TRACKING_NOTIFICATIONS_POPUP", findOrCreate.getKey());

            RGRouter.ActionSheetPresenter sheetInstance1 = RGRouter.ActionSheetPresenter.INSTANCE;
            String itemSummary = ItemSource.ItemFields.getItemSummary(findOrCreate);
            Intrinsics.checkNotNullParameter(itemSummary, "id");
            // fetchShow may return null, in which case no sheet is shown.
            Observable<Object> fetchShow = ShowApi.instance.fetchShow(itemSummary);
            if (fetchShow != null) {
                observable = fetchShow.observeOn(AndroidSchedulers.mainThread());
            }
            if (observable != null) {
                // Errors have no handler of their own here and go to RxJava's global error
                // handler; the subscription is held in RGRouter.disposables.
                Disposable disposable = observable.subscribe(new ShowTrackingSheetLauncher(itemSummary, collection, option, position, sheetInstance1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                RGRouter.disposables.add(disposable);
            }
        } else {
            String itemSummary = ItemSource.ItemFields.getItemSummary(findOrCreate);
            Intrinsics.checkNotNullParameter(itemSummary, "id");
            // The confirmation branch looks the show up again by its item summary, not by the rgId
            // passed in.
            Show show = companion.findOrCreate(itemSummary, null, null);
            if (show != null) {
                String itemSummary2 = ItemSource.ItemFields.getItemSummary(show);
                show.getKey();
                String itemRating = ItemSource.ItemFields.getItemRating(show);
                show.parseReturningOn();
                UiEvent.CloseUntrackModal closeUntrackModal = new UiEvent.CloseUntrackModal(itemSummary2);
                // The dialog text embeds getItemRating(show); StopTrackingAnswerListener gets the
                // summary, and closing the dialog records the CloseUntrackModal event.
                RGRouter2.showDialog(RGRouter.instance, "Stop Tracking", "Stop tracking '" + itemRating + "'", null, null, false, null,
                        kotlin.collections.CollectionsKt.listOf(new String[]{"Yes", "No"}), new StopTrackingAnswerListener(itemSummary2), null, null, closeUntrackModal, null, null, null,
                        new SheetOptions(RGMediaContentType.show), 15164);
            }
        }
    }

    /** The receiver of AppUtils' Kotlin media helpers (openContentUri, selectWatchOption). */
    public static class Companion {
        /**
         * Single shared instance; the class declares no members beyond it.
         */
        public static final Companion INSTANCE = new Companion();
    }

    /** The helpers' receiver under the name their Java callers use. */
    public static final class NoOpListener extends Companion {
        /**
         * Shared instance of the subclass; it adds no members to Companion.
         */
        public static final NoOpListener INSTANCE = new NoOpListener();
    }

    /** The helpers' receiver under the name the device install handlers use. */
    public static final class EmptyCallbacks extends Companion {
        /**
         * Shared instance of the subclass; it adds no members to Companion.
         */
        public static final EmptyCallbacks INSTANCE = new EmptyCallbacks();
    }

    /** The unavailable-episode dialog's host under the name the play buttons pass it by. */
    public static final class Placeholder extends ShowScreen.Host {
        /**
         * Shared instance; the class adds no members to ShowScreen.Host.
         */
        public static final Placeholder INSTANCE = new Placeholder();
    }
}
