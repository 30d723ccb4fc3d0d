/*
 * Turns a click into one of fourteen screen actions, picked by the integer passed with the click
 * target. Each case first casts the stored target to the type it expects. It then reads that
 * object's state, usually sends an analytics event through AppUtils.trackMixpanelEvent, and either
 * routes through the shared RGRouter instance or starts asynchronous work. Cases that change a
 * user's watched state check ErrorLogger.isLoggedIn first; a logged-out user only gets a login
 * prompt. The Facebook login and logout cases set their button to loading and schedule a reset on
 * the main thread 1000 ms later, whether or not the started work has finished.
 */
package app.ui;

import android.accounts.Account;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AppUtils;
import app.home.MediaPlayBannerView;
import discover.DiscoverTabViewHolder;
import discover.MediaCollectionRowHolder;
import adplacement.MediaCollectionItem;
import adplacement.MediaRow;
import adplacement.ScreenType;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.reelgood.impressions.MediaCarouselImpression;
import com.brisavo.reelgood.ui.fragments.RemoteOverlayFragment;
import com.brisavo.reelgood.ui.subclasses.RGButton;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import app.binding.EventConsumer;
import app.binding.LoggingConsumer;
import app.dispatch.ViewController;
import cast.CastDevice;
import cast.CastDeviceList;
import app.event.ClickFirstEpisodeUnavailableModal;
import app.event.EpisodeSection;
import app.event.LibraryFilter;
import app.event.ResumeSource;
import app.event.UiEvent;
import app.ui.cards.WatchNextHeaderHolder;
import impression.ImpressionEvent;
import tracking.ImpressionReporter;
import io.realm.RealmQuery;
import app.filter.ItemSource;
import app.filter.PagedCollection;
import app.core.RGKit;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.browse.collection.CollectionRow;
import app.browse.collection.MovieListing;
import app.auth.login.LoginFacebookLoadingReset;
import app.auth.login.LoginFragment;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import app.deeplink.LoginLauncher;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.network.body.ConnectivityMonitor;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.base.BaseFragment;
import grid2.CellPosition;
import app.model.PromptKind;
import app.adholder.SeasonsHolder;
import app.browse.AccountManager;
import app.browse.ApiClient2;
import app.browse.BrowseFeed;
import app.browse.FindMediaByIdQuery;
import app.browse.IsMediaFlagged;
import services.MarkSeasonSeen;
import app.browse.RGTrackingService;
import app.browse.RefreshListingAction;
import app.browse.UpdateMediaSwitch;
import ui.settingstab.SettingsActionConsumer;
import settings.SettingsTabAuthLoadingContinuation;
import ui.settingstab.SettingsTabAuthViewHolder;
import settings.SettingsTabConsumer;
import ui.settingstab.SettingsTabRemoteHolder;
import ui.settingstab.SettingsTabRemoteLoadingContinuation;
import settings.SettingsTabRemoteRefresh;
import ui.settingstab.SettingsTabUserDetailsHolder;
import ui.settingstab.SettingsTabUserDetailsLoadingContinuation;
import realmaccess.RealmProvider;
import app.catalog.BrowseMode;
import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.catalog.UserListKind;
import app.view.ErrorLogger;
import app.details.FilterViewModel;
import app.episode.EpisodeItemViewHolder;
import app.episode.ShowItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

// Click handler shared by several screens; the action index selects the behaviour.
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the switch branch: 0 to 13 each expect a specific target type, and any other value
     * falls to the default branch, which treats the target as a MediaPlayBannerView.
     */
    public final int action;
    /**
     * Must hold an object of the type the chosen action casts to, or the click throws
     * ClassCastException; case 6 expects a WeakReference to a SeasonsHolder rather than the holder
     * itself.
     */
    public final Object target;

    /**
     * The target comes first and the action index second, the reverse of the field order.
     */
    public ActionClickListener2(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override 
    public final void onClick(View view) {
        UserListKind seen = UserListKind.seen;
        LoginFragment.LoginOrigin userAction = LoginFragment.LoginOrigin.userAction;
        // Every branch returns on its own, so no case falls through into the next.
        switch(this.action) {
            case 0: {
                RatingPopupFragment ratingPopupFragment = (RatingPopupFragment) this.target;
                int ratingClassInit = RatingPopupFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(ratingPopupFragment, "this$0");
                PromptKind prompt = ratingPopupFragment.getPromptState().getValue();
                // Maps a null prompt to -1 and any other value to ordinal plus one, so the first
                // PromptKind constant gives 1, the second 2 and the third 3; any later constant or
                // null leaves the click with no effect.
                int promptCase = prompt == null ? -1 : prompt.ordinal() + 1;
                // Only the first prompt state submits a rating; the second and third dismiss the
                // popup with a callback, and the third uses the Play Store callback.
                if (promptCase != 1) {
                    kotlin.jvm.functions.Function0 callback;
                    if (promptCase != 2) {
                        if (promptCase != 3) {
                            return;
                        }
                        callback = OpenPlayStoreAction.INSTANCE;
                    } else {
                        callback = ResetAction.INSTANCE;
                    }
                    ratingPopupFragment.dismiss(callback);
                    return;
                }
                View ratingView = ratingPopupFragment.getView();
                float rating = ((RatingBar) (ratingView == null ? null : ratingView.findViewById(R.id.ratingPopupRatingBar))).getRating();
                // The event receives the rating truncated to an int, so a 3.5-star rating is
                // logged as 3.
                AppUtils.trackMixpanelEvent(new UiEvent.SubmitRatingPrompt((int) rating));
                // Uses a strict comparison on the float, so 3.0 moves to the feedback prompt while
                // 3.5 moves to the review prompt, even though the event for 3.5 recorded 3.
                if (rating > 3.0f) {
                    ratingPopupFragment.getPromptState().accept(PromptKind.review);
                    return;
                } else {
                    ratingPopupFragment.getPromptState().accept(PromptKind.feedback);
                    return;
                }
            }
            case 1: {
                CastDeviceList forDevice = (CastDeviceList) this.target;
                int initialIndex = RemoteOverlayFragment.initialIndex;
                Intrinsics.checkNotNullParameter(forDevice, "$forDevice");
                // Only CastDevice instances are tracked or routed; any other CastDeviceList value
                // makes the click a no-op.
                CastDevice trackedDevice = forDevice instanceof CastDevice ? (CastDevice) forDevice : null;
                if (trackedDevice != null) {
                    String name = trackedDevice.getName();
                    // Null name, model, host and serial number are replaced with empty strings so
                    // the event never carries nulls; the port and the type's value are passed
                    // unchanged.
                    name = name == null ? "" : name;
                    String model = trackedDevice.getModel();
                    model = model == null ? "" : model;
                    int port = trackedDevice.getPort();
                    String host = trackedDevice.getHost();
                    host = host == null ? "" : host;
                    String serialNumber = trackedDevice.getSerialNumber();
                    AppUtils.trackMixpanelEvent(new UiEvent.ClickRemoteDevice(name, model, port, host, serialNumber == null ? "" : serialNumber, trackedDevice.getType().value));
                }
                CastDevice remoteDevice = forDevice instanceof CastDevice ? (CastDevice) forDevice : null;
                if (remoteDevice != null) {
                    // Ordinal 3 opens the Roku remote and ordinal 4 opens the generic remote
                    // navigation screen; a device of any other type is only tracked.
                    int ordinal = remoteDevice.getType().ordinal();
                    if (ordinal == 3) {
                        RGRouter router = RGRouter.instance;
                        Bundle bundle = new Bundle();
                        // The screen receives the device id under the "device" argument key, and
                        // both branches use the same key.
                        bundle.putString("device", remoteDevice.getId());
                        RokuRemoteFragment rokuRemoteFragment = new RokuRemoteFragment();
                        rokuRemoteFragment.setArguments(bundle);
                        RGRouter.push(router, rokuRemoteFragment, true, false, false, 12);
                    } else if (ordinal == 4) {
                        RGRouter router = RGRouter.instance;
                        Bundle bundle = new Bundle();
                        bundle.putString("device", remoteDevice.getId());
                        RemoteNavigationFragment remoteNavigationFragment = new RemoteNavigationFragment();
                        remoteNavigationFragment.setArguments(bundle);
                        RGRouter.push(router, remoteNavigationFragment, true, false, false, 12);
                    }
                }
                return;
            }
            case 2: {
                RokuRemoteFragment rokuRemoteFragment = (RokuRemoteFragment) this.target;
                int defaultFlag = RokuRemoteFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(rokuRemoteFragment, "this$0");
                View remoteView = rokuRemoteFragment.getView();
                ((RGButton) (remoteView == null ? null : remoteView.findViewById(R.id.rokuRemoteReportVolumeButton))).performHapticFeedback(1, 3);
                // Reads the device stored on the remote fragment; the report event is sent only
                // when it is a CastDevice.
                CastDeviceList rokuDevice = rokuRemoteFragment.rokuDevice;
                CastDevice castDevice = rokuDevice instanceof CastDevice ? (CastDevice) rokuDevice : null;
                if (castDevice != null) {
                    String name = castDevice.getName();
                    name = name == null ? "" : name;
                    String model = castDevice.getModel();
                    model = model == null ? "" : model;
                    int port = castDevice.getPort();
                    String host = castDevice.getHost();
                    host = host == null ? "" : host;
                    String serialNumber = castDevice.getSerialNumber();
                    AppUtils.trackMixpanelEvent(new UiEvent.ReportRemoteDeviceVolume(name, model, port, host, serialNumber == null ? "" : serialNumber, castDevice.getType().value));
                }
                // The confirmation message is shown even when no event was sent because the device
                // was not a CastDevice.
                RGRouter2.showMessage(RGRouter.instance, "Reported! This will help us improve our remote features.");
                return;
            }
            case 3: {
                LoginFragment loginFragment = (LoginFragment) this.target;
                int loginClassInit = LoginFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                View loginView = loginFragment.getView();
                ((RGButton) (loginView == null ? null : loginView.findViewById(R.id.loginContinueFacebook))).setLoading(true);
                RGKit.instance.delayedExecutionOnMain(1000L, new LoginFacebookLoadingReset(loginFragment, null));
                LoginLauncher.loginWithFacebook(RGRouter.DefaultPresentation.INSTANCE);
                return;
            }
            case 4: {
                ShowItemViewHolder showItemViewHolder = (ShowItemViewHolder) this.target;
                int unset = ShowItemViewHolder.UNSET;
                Intrinsics.checkNotNullParameter(showItemViewHolder, "this$0");
                Show show = showItemViewHolder.show;
                // Does nothing when the holder has no show bound.
                if (show != null) {
                    String itemSummary = ItemSource.ItemFields.getItemSummary(show);
                    Intrinsics.checkNotNullParameter(itemSummary, "rgId");
                    // Logged-out users only see the login prompt; no event is sent and no episode
                    // is resolved.
                    if (!ErrorLogger.isLoggedIn()) {
                        LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, userAction, null, false, false, 14);
                        return;
                    }
                    // Falls back to an empty title when the show is not found locally or has no
                    // title.
                    String title = "";
                    Show storedShow = Show.Companion.find(itemSummary, null, null);
                    if (storedShow != null) {
                        String storedTitle = storedShow.getTitle();
                        if (storedTitle != null) {
                            title = storedTitle;
                        }
                    }
                    // The event's source comes from the screen on top: details gives
                    // continueWatching and watch next gives watchNext. On any other screen no
                    // event is sent, but the next episode is still resolved.
                    ViewController viewController = RGRouter.instance.currentController();
                    if (viewController instanceof MediaDetailsFragment) {
                        ResumeSource continueWatching = ResumeSource.continueWatching;
                        AppUtils.trackMixpanelEvent(new UiEvent.ClickPrevEpisode(itemSummary, title, continueWatching));
                    } else if (viewController instanceof WatchNextFragment) {
                        ResumeSource watchNext = ResumeSource.watchNext;
                        AppUtils.trackMixpanelEvent(new UiEvent.ClickPrevEpisode(itemSummary, title, watchNext));
                    }
                    // Resolves the next episode for the same id that was tracked.
                    RGTrackingService.INSTANCE.resolveNextEpisode(itemSummary);
                }
                return;
            }
            case 5: {
                EpisodeItemViewHolder episodeItemViewHolder = (EpisodeItemViewHolder) this.target;
                int visible = EpisodeItemViewHolder.VISIBLE;
                Intrinsics.checkNotNullParameter(episodeItemViewHolder, "this$0");
                Episode episode = episodeItemViewHolder.episode;
                // Does nothing when no episode is bound to the holder.
                if (episode != null) {
                    String itemSummary = ItemSource.ItemFields.getItemSummary(episode);
                    // True when the episode is not yet released; the value is both reported and
                    // passed on when the episode is tracked as seen.
                    boolean unreleased = !ItemSource.ItemFields.isItemReleased(episode);
                    String showId = episode.getShowId();
                    Intrinsics.checkNotNullParameter(itemSummary, "rgId");
                    if (!ErrorLogger.isLoggedIn()) {
                        LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, userAction, null, false, false, 14);
                        return;
                    }
                    RGRouter router = RGRouter.instance;
                    ViewController viewController = router.currentController();
                    // Picks the event's section from the current screen, with a missing show id
                    // sent as an empty string; other screens send no event but still track the
                    // episode.
                    if (viewController instanceof MediaDetailsFragment) {
                        String eventShowId = showId != null ? showId : "";
                        EpisodeSection details = EpisodeSection.details;
                        AppUtils.trackMixpanelEvent(new UiEvent.MarkEpisodeSeen(itemSummary, eventShowId, details, unreleased));
                    } else if (viewController instanceof WatchNextFragment) {
                        String eventShowId = showId != null ? showId : "";
                        EpisodeSection watchNext = EpisodeSection.watchNext;
                        AppUtils.trackMixpanelEvent(new UiEvent.MarkEpisodeSeen(itemSummary, eventShowId, watchNext, unreleased));
                    }
                    // Asks for feedback before the episode is tracked as seen, and only for
                    // logged-in users.
                    RGRouter2.maybeAskFeedback(router);
                    RGTrackingService.INSTANCE.trackEpisode(itemSummary, seen, unreleased);
                }
                return;
            }
            case 6: {
                // A weak reference lets the holder be collected; if it already has been, the click
                // is ignored.
                WeakReference weakReference = (WeakReference) this.target;
                int defaultViewType = SeasonsHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(weakReference, "$weakSelf");
                SeasonsHolder seasonsHolder = (SeasonsHolder) weakReference.get();
                if (seasonsHolder == null) {
                    return;
                }
                // Without a selected season number there is nothing to mark.
                Integer selectedNumber = seasonsHolder.viewModel.selectedSeason.getValue();
                if (selectedNumber == null) {
                    return;
                }
                Show seasonsData = seasonsHolder.seasonsData;
                Season season = null;
                io.realm.RealmList seasons;
                // Does a linear search over the show's seasons and takes the first one whose
                // sequence number equals the selection; for example, a selection of 2 picks the
                // season with sequence number 2.
                if (seasonsData != null && (seasons = seasonsData.getSeasons()) != null) {
                    Iterator iterator = seasons.iterator();
                    while (iterator.hasNext()) {
                        Season candidate = (Season) iterator.next();
                        if (candidate.getSequenceNumber() == selectedNumber.intValue()) {
                            season = candidate;
                            break;
                        }
                    }
                }
                if (season == null) {
                    return;
                }
                String itemSummary = ItemSource.ItemFields.getItemSummary(season);
                boolean unreleased = !ItemSource.ItemFields.isItemReleased(season);
                Intrinsics.checkNotNullParameter(itemSummary, "rgId");
                // Same login gate as the episode case: logged-out users get the prompt and nothing
                // is tracked.
                if (!ErrorLogger.isLoggedIn()) {
                    LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, userAction, null, false, false, 14);
                    return;
                }
                String eventShowId = "";
                Season storedSeason = Season.Companion.find(itemSummary, null, null);
                if (storedSeason != null) {
                    String storedShowId = storedSeason.getShowId();
                    if (storedShowId != null) {
                        eventShowId = storedShowId;
                    }
                }
                // The event is sent before the provider setting check, so it is recorded even when
                // the steps after it stop.
                AppUtils.trackMixpanelEvent(new UiEvent.ClickMarkSeasonSeen(itemSummary, eventShowId, unreleased));
                RGTrackingService tracking = RGTrackingService.INSTANCE;
                // When the provider setting is off, only the analytics event is sent; no local
                // update or request follows.
                if (!ProviderPackages.isProviderSettingEnabled()) {
                    return;
                }
                // Reloads the season from Realm by id; if it is not stored, the mark stops here.
                Season realmSeason = RealmProvider.instance.executeOnRealm(new FindMediaByIdQuery(itemSummary));
                if (realmSeason == null) {
                    return;
                }
                String showId = realmSeason.getShowId();
                // A LinkedHashMap keeps the episodes in season order and maps each episode id to
                // its released flag; a repeated id keeps its last flag.
                Map<String, Boolean> episodeStates = new LinkedHashMap<>();
                for (Episode episode : realmSeason.getEpisodes()) {
                    episodeStates.put(ItemSource.ItemFields.getItemSummary(episode), ItemSource.ItemFields.isItemReleased(episode));
                }
                RealmProvider realmProvider = RealmProvider.instance;
                boolean flagged = false;
                // A null result from the flag query counts as not flagged.
                Boolean isFlagged = realmProvider.executeOnRealm(new IsMediaFlagged(itemSummary));
                if (isFlagged != null) {
                    flagged = isFlagged;
                }
                // Starts the local seen-state update for the season before the network request is
                // sent.
                ErrorLogger.launch(realmProvider, null, new UpdateMediaSwitch(itemSummary, unreleased, showId, seen));
                io.realm.RealmList episodes = realmSeason.getEpisodes();
                // Collects each episode's sort key in season order; these keys form the request
                // body.
                ArrayList sortKeys = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(episodes, 10));
                for (Episode episode : (io.realm.RealmList<Episode>) episodes) {
                    sortKeys.add(Double.valueOf(episode.getSortKey()));
                }
                // Builds the endpoint as "tracking/shows/" followed by the season's show id.
                String endpoint = Intrinsics.stringPlus("tracking/shows/", showId);
                // The "track" query parameter carries the unreleased flag of the season.
                Boolean track = unreleased;
                // Sends the list of sort keys with RefreshListingAction and MarkSeasonSeen as
                // handlers. Both receive the show id, the season id and the flagged state, and
                // MarkSeasonSeen also gets the per-episode released map.
                RequestClient.Companion.send(tracking,
                        ApiClient2.ApiHelpers.request(tracking, endpoint, kotlin.collections.MapsKt.mapOf(new Pair<>("track", track)), null,
                                null, SingleVariant.v3, 12, null), new RequestBody.ListBody(sortKeys), null, null,
                        RequestDataType.RawPayload.INSTANCE, null, 0, new RefreshListingAction(showId, unreleased, flagged, itemSummary),
                        new MarkSeasonSeen(showId, itemSummary, flagged, seen, episodeStates), null, 620, null);
                return;
            }
            case 7: {
                WatchNextHeaderHolder watchNextHeaderHolder = (WatchNextHeaderHolder) this.target;
                int defaultValue = WatchNextHeaderHolder.defaultValue;
                Intrinsics.checkNotNullParameter(watchNextHeaderHolder, "this$0");
                FilterViewModel filterViewModel = watchNextHeaderHolder.content;
                // Turns on the continue-watching filter when a filter model is attached; otherwise
                // the click does nothing.
                if (filterViewModel != null) {
                    filterViewModel.setContinueWatching(true);
                }
                return;
            }
            case 8: {
                RecyclerView.ViewHolder discoverHolder = (DiscoverTabViewHolder) this.target;
                DiscoverTabViewHolder.Companion discoverCompanion = DiscoverTabViewHolder.Companion;
                Intrinsics.checkNotNullParameter(discoverHolder, "this$0");
                // This discover tile always reports the TV shows browse section.
                LibraryFilter category = LibraryFilter.tvShows;
                AppUtils.trackMixpanelEvent(new UiEvent.ClickBrowseSection(category));
                // Opens browse with the tile's adapter position as the cell position.
                RGRouter2.openBrowse(RGRouter.instance, null, new CellPosition(null, discoverHolder.getAdapterPosition()), 1);
                return;
            }
            case 9: {
                MediaCollectionRowHolder rowHolder = (MediaCollectionRowHolder) this.target;
                MediaCollectionRowHolder.Companion rowCompanion = MediaCollectionRowHolder.Companion;
                ScreenType browsePage = ScreenType.browsePage;
                ClickFirstEpisodeUnavailableModal discover = ClickFirstEpisodeUnavailableModal.discover;
                Intrinsics.checkNotNullParameter(rowHolder, "this$0");
                // Records a click impression for the row's carousel before deciding where to
                // navigate.
                ImpressionReporter.INSTANCE.track(rowHolder.getRecyclerView(), ImpressionEvent.clicked, MediaCarouselImpression.FACTORY, rowHolder.getRecyclerView());
                MediaCollectionItem rowModel = rowHolder.rowModel;
                // Only MediaRow models carry a collection; any other model leaves the collection
                // null, so only the impression is recorded.
                MediaRow mediaRow = rowModel instanceof MediaRow ? (MediaRow) rowModel : null;
                PagedCollection collection = mediaRow == null ? null : mediaRow.collection;
                if (collection instanceof CollectionRow) {
                    CollectionRow collectionRow = (CollectionRow) collection;
                    // Discover-sorted rows open the listing registered under the row's key in
                    // BrowseFeed; if no listings are loaded or the key is missing, nothing opens
                    // and no event is sent.
                    if (collectionRow.sort == BrowseMode.discover) {
                        RGRouter router = RGRouter.instance;
                        String key = collectionRow.key;
                        int position = rowHolder.getLayoutPosition();
                        Intrinsics.checkNotNullParameter(key, "pKey");
                        BrowseFeed browseFeed = BrowseFeed.INSTANCE;
                        Map<String, CollectionRow> listings = BrowseFeed.selectedListings.getValue();
                        if (listings != null) {
                            CollectionRow selectedRow = listings.get(key);
                            if (selectedRow != null) {
                                String locator = selectedRow.rgId;
                                String rowType = selectedRow.kind.value;
                                Integer rowPosition = position;
                                Intrinsics.checkNotNullParameter(locator, "row");
                                Intrinsics.checkNotNullParameter(rowType, "rowType");
                                // Reports the selected row's id and kind with the holder's layout
                                // position; content type and item id stay null.
                                AppUtils.trackMixpanelEvent(new UiEvent.ClickRow(locator, rowType, discover, null, null, rowPosition));
                                router.show(CollectionFragment.newInstance(selectedRow, new MediaRow(selectedRow, browsePage)));
                            }
                        }
                    } else {
                        // Rows with any other sort open their media by key, passing the layout
                        // position.
                        RGRouter2.openMediaByKey(RGRouter.instance, collectionRow.key, false, new CellPosition(null, rowHolder.getLayoutPosition()));
                    }
                } else if (collection instanceof MovieListing) {
                    RGRouter router = RGRouter.instance;
                    MovieListing movieListing = (MovieListing) collection;
                    // Opens watch next with the listing's sources and to-see values.
                    RGRouter2.openWatchNext(router, movieListing.onSources, movieListing.toSee);
                } else if (collection instanceof MediaTitle) {
                    RGRouter router = RGRouter.instance;
                    String pKey = ((MediaTitle) collection).getPKey();
                    Intrinsics.checkNotNullParameter(pKey, "pKey");
                    MediaTitle mediaTitle;
                    // An empty key finds nothing; otherwise the text before the first "-" must
                    // parse as a content type. For a key "x-42", "x" is checked, and only a
                    // recognised type leads to the Realm lookup.
                    if (pKey.length() != 0) {
                        String typePrefix = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
                        if (RGMediaContentType.Companion.fromString(typePrefix) != null) {
                            // Fetches the first MediaTitle whose stored "_pKey" equals the key
                            // from the shared Realm.
                            io.realm.Realm realm = RealmProvider.instance.getRealm();
                            realm.checkIfValid();
                            RealmQuery query = new RealmQuery<>(realm, MediaTitle.class);
                            query.equalTo("_pKey", pKey);
                            mediaTitle = (MediaTitle) query.findFirst();
                            if (mediaTitle == null) {
                                mediaTitle = null;
                            }
                        } else {
                            mediaTitle = null;
                        }
                    } else {
                        mediaTitle = null;
                    }
                    if (mediaTitle != null) {
                        String row = mediaTitle.getId();
                        RGMediaContentType mediaType = mediaTitle.getContentTypeEnum();
                        String itemId = mediaTitle.getId();
                        Intrinsics.checkNotNullParameter(row, "row");
                        String contentType = null;
                        if (mediaType != null) {
                            contentType = mediaType.getRawValue();
                        }
                        // Reports the row as "similar_media" and uses the media id as both the row
                        // and the item id; the content type is null when the title has no type
                        // enum.
                        UiEvent.ClickRow clickRow = new UiEvent.ClickRow(row, "similar_media", discover, contentType, itemId, null);
                        AppUtils.trackMixpanelEvent(clickRow);
                        router.show(CollectionFragment.newInstance(mediaTitle, new MediaRow(mediaTitle, browsePage)));
                    }
                }
                return;
            }
            case 10: {
                SettingsTabAuthViewHolder authViewHolder = (SettingsTabAuthViewHolder) this.target;
                int authClassInit = SettingsTabAuthViewHolder.CLASS_INIT;
                Intrinsics.checkNotNullParameter(authViewHolder, "this$0");
                // Same pattern as the login screen: the button shows loading and is reset one
                // second later while the Facebook login runs.
                authViewHolder.getFacebookButton().setLoading(true);
                RGKit.instance.delayedExecutionOnMain(1000L, new SettingsTabAuthLoadingContinuation(authViewHolder, null));
                LoginLauncher.loginWithFacebook(RGRouter.DefaultPresentation.INSTANCE);
                return;
            }
            case 11: {
                SettingsTabRemoteHolder remoteHolder = (SettingsTabRemoteHolder) this.target;
                int remoteClassInit = SettingsTabRemoteHolder.CLASS_INIT;
                Intrinsics.checkNotNullParameter(remoteHolder, "this$0");
                // Shows loading on the enable button, turns Wi-Fi on and refreshes which views are
                // visible right away.
                remoteHolder.getEnableWifiButton().setLoading(true);
                ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.INSTANCE;
                ConnectivityMonitor.setWifiEnabled(true);
                remoteHolder.refreshVisibility();
                // Polls once per second for at most 120 ticks, about two minutes. Each tick goes
                // to SettingsTabConsumer with mode 1, and errors go to the logging consumer.
                io.reactivex.disposables.Disposable wifiPolling = io.reactivex.Observable.interval(1L, TimeUnit.SECONDS).take(120L).subscribe(new SettingsTabConsumer(remoteHolder, 1), LoggingConsumer.CASE_29, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                io.reactivex.disposables.CompositeDisposable remoteDisposables = remoteHolder.disposables;
                Intrinsics.checkParameterIsNotNull(remoteDisposables, "compositeDisposable");
                // Adding the subscription to the holder's disposables ties the polling to that
                // container, so disposing it stops the ticks early.
                remoteDisposables.add(wifiPolling);
                RGKit kit = RGKit.instance;
                // Schedules a remote refresh at 10 seconds and the end of the loading state at 12
                // seconds, both on the main thread.
                kit.delayedExecutionOnMain(10000L, new SettingsTabRemoteRefresh(null));
                kit.delayedExecutionOnMain(12000L, new SettingsTabRemoteLoadingContinuation(remoteHolder, null));
                return;
            }
            case 12: {
                SettingsTabUserDetailsHolder userDetailsHolder = (SettingsTabUserDetailsHolder) this.target;
                int userDetailsClassInit = SettingsTabUserDetailsHolder.CLASS_INIT;
                Intrinsics.checkNotNullParameter(userDetailsHolder, "this$0");
                // The logout button shows loading until its reset one second later.
                userDetailsHolder.getLogoutButton().setLoading(true);
                RGKit.instance.delayedExecutionOnMain(1000L, new SettingsTabUserDetailsLoadingContinuation(userDetailsHolder, null));
                // Builds sign-in options from the defaults so the Google account can be signed out.
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
                new HashSet<>();
                new HashMap<>();
                Objects.requireNonNull(defaultOptions, "null reference");
                String serverClientId = defaultOptions.getServerClientId();
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
                // The check passes only when the default options have no server client id or one
                // equal to the id being requested; any different id throws
                // IllegalArgumentException with the given message.
                com.google.android.gms.common.internal.Preconditions.checkArgument(serverClientId != null
                        && !serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        ? false : true, "two different server client ids provided");
                // Copies the default options and adds an ID token request and an email request;
                // these options are used only to get a client for sign-out.
                GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(defaultOptions)
                        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
                RGApplication rGApplication = RGApplication.instance;
                // Google sign-out is skipped when the application instance is null, but the logout
                // event and account logout still run.
                if (rGApplication != null) {
                    com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(rGApplication, signInOptions).signOut();
                }
                AppUtils.trackMixpanelEvent(UiEvent.LogOut.INSTANCE);
                // Logs out the active account, sends errors to the user-details error logger, and
                // keeps the subscription in the holder's disposables.
                io.reactivex.disposables.Disposable logoutDisposable = AccountManager.instance.logoutIfActive().subscribe(EventConsumer.CASE_23, SettingsActionConsumer.LogUserDetailsError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                io.reactivex.disposables.CompositeDisposable compositeDisposable = userDetailsHolder.disposables;
                Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
                compositeDisposable.add(logoutDisposable);
                return;
            }
            case 13: {
                ViewController popupController = (BaseFragment) this.target;
                int defaultFlag = BaseFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(popupController, "this$0");
                // Dismisses with no follow-up callback.
                popupController.dismiss(null);
                return;
            }
            default: {
                // Any action value outside 0 to 13 lands here.
                MediaPlayBannerView mediaPlayBannerView = (MediaPlayBannerView) this.target;
                int noValue = MediaPlayBannerView.NO_VALUE;
                Intrinsics.checkNotNullParameter(mediaPlayBannerView, "this$0");
                // Runs whatever action the banner's config supplies; the listener adds no tracking
                // of its own.
                mediaPlayBannerView.config.buttonAction.invoke();
                return;
            }
        }
    }
}
