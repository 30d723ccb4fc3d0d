/*
 * Turns user actions across the app into analytics events and supplies the context sent with each
 * one. Most tracking methods gather fields from their arguments, from an optional cast device, or
 * from a MediaTitle looked up in Realm by primary key. They then build one UiEvent subtype and
 * pass it to AppUtils.trackMixpanelEvent. Several methods ask AppUtils which view controller is on
 * screen and pick event fields by its type, so results depend on navigation state at the moment of
 * the call. buildTrackingInfo, getAvailability and getUserStatus are shared helpers that the
 * listing events use to describe where a title was shown and its state. The class keeps no state
 * of its own, and the static wrappers forward to INSTANCE.
 */
package app.analytics.tracking;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import ui.actionsheet.ActionSheetFragment;

import app.auth.login.LoginEmailFragment;
import app.auth.login.LoginFragment;
import app.auth.login.SignUpEmailFragment;

import app.base.BaseFragment;

import app.browse.collection.BestOfItem;
import app.browse.collection.BrowseMediaCollection;
import app.browse.collection.CollectionRow;
import app.browse.collection.MovieListing;
import app.browse.collection.SourceSettings;
import app.browse.collection.TrackedTvListModel;

import cast.CastDevice;
import cast.Platform;
import cast.RemoteKey;

import app.catalog.BrowseMode;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.impressions.helpers.RGAdPlacementCreative_ImpressionContextKt;
import com.brisavo.reelgood.ui.MainActivity;
import com.brisavo.reelgood.ui.fragments.RemoteOverlayFragment;
import com.brisavo.reelgood.ui.utils.movablefloatingactionbutton.MovableFloatingActionButton;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;

import app.content.MediaTitle;
import app.content.PersonContent;
import app.content.Show;

import app.event.ActionSource;
import app.event.AvailabilityState;
import app.event.BrowseSource;
import app.event.CardPlacement;
import app.event.LoginProvider;
import app.event.OnboardingEvent;
import app.event.PlaybackTarget;
import app.event.PromptSurface;
import app.event.ScreenSource;
import app.event.UiEvent;
import app.event.WatchStatus;

import kotlin.NoWhenBranchMatchedException;

import app.fragments.FragmentHost;
import app.fragments.FragmentRouter;

import grid2.CellPosition;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.MixpanelListingAttributes;
import app.model.Screen;

import app.dispatch.ViewController;

import app.filter.PagedCollection;

import app.deeplink.RGRouter;

import app.ui.CollectionFragment;
import app.ui.DiscoverTabFragment;
import app.ui.FeedbackFragment;
import app.ui.MediaDetailsFragment;
import app.ui.OnboardingFragment;
import app.ui.RatingPopupFragment;
import app.ui.RouletteFragment;
import app.ui.SearchFragment;
import app.ui.SettingsTabFragment;
import app.ui.WatchNextFragment;

import realmaccess.RealmProvider;

import tracking.AnalyticsProvider;

import app.util2.AppUtils;

/**
 * Implements AnalyticsProvider through the two context getters. The other members build or send
 * events and are called on INSTANCE or through the static wrappers.
 */
public final class AnalyticsTracker implements AnalyticsProvider {

    /**
     * Shared instance that the static wrappers call through. The class declares no other fields,
     * so no tracking data is kept between calls.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * Enters Search Party (group swipe) from source: SearchPartyFragment, full screen, joining
     * sessionId when one is given (mask bit 2 leaves it out, Kotlin's default). The source names
     * the entry point (browse banner or button, deep link).
     */
    public static void logEntry(RGRouter.FullScreenPresenter presenter, app.event.EntrySource source, String sessionId, int mask) {
        android.os.Bundle bundle = new android.os.Bundle();
        // Bit 2 of mask drops the session id. For example, mask 2 stores null and mask 0 stores
        // sessionId.
        bundle.putString("sessionId", (mask & 2) != 0 ? null : sessionId);
        app.ui.SearchPartyFragment fragment = new app.ui.SearchPartyFragment();
        // Arguments are attached before the fragment goes to the router, because a fragment's
        // arguments cannot be replaced once it has been added and its state saved.
        fragment.setArguments(bundle);
        RGRouter.present$default(RGRouter.INSTANCE, fragment, true, false, false, 12);
    }

    // Default-argument entry point: the source is derived from the resolved screen, not from the argument.
    public static void trackPlayerOpened(AnalyticsTracker tracker, ActionSource source, int mask) {
        // Looks up the current controller, passing FeedbackFragment's class name as the filter
        // list. The type of the result decides which ClickLeaveFeedback event, if any, is sent.
        ViewController resolvedController = AppUtils.primary.resolveFilteredVcs(true, Collections.singletonList(FeedbackFragment.class.getName()));
        if (resolvedController instanceof MediaDetailsFragment) {
            // On a details screen the event carries the title's rgId and a movie or show source.
            // Any content type other than movie counts as show. It also carries the availability
            // and watch status looked up by the title's pKey.
            MediaDetailsFragment.UserContext userContext = (MediaDetailsFragment.UserContext) ((MediaDetailsFragment) resolvedController).getUserContext();
            AppUtils.trackMixpanelEvent(new UiEvent.ClickLeaveFeedback(userContext.rgId,
                    userContext.contentType == RGMediaContentType.movie ? ActionSource.movie : ActionSource.show,
                    tracker.getAvailability(userContext.pKey), tracker.getUserStatus(userContext.pKey)));
        } else if (resolvedController instanceof SettingsTabFragment) {
            // Screens without a title send an empty id with null availability and status.
            AppUtils.trackMixpanelEvent(new UiEvent.ClickLeaveFeedback("", ActionSource.settings, null, null));
        } else if (resolvedController instanceof RatingPopupFragment) {
            // If none of the three types match, including when no controller is resolved, nothing
            // is tracked.
            AppUtils.trackMixpanelEvent(new UiEvent.ClickLeaveFeedback("", ActionSource.ratingPrompt, null, null));
        }
    }

    /**
     * Builds the context attached to events: the top controller's simple class name, whether the
     * remote control button is showing, and the screen's analytics name.
     */
    @Override
    public Map<String, Object> getAnalyticsContext() {
        ViewController currentController = RGRouter.instance.currentController();
        // Null when no controller is presented. The null is still stored under screen_class below.
        String screenClass = currentController == null ? null : currentController.getClass().getSimpleName();
        // Becomes true only when the last RemoteOverlayFragment has a remoteFab whose visibility
        // is 0, which is View.VISIBLE. INVISIBLE, GONE or a missing button leave it false.
        boolean z = false;
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        FragmentHost fragmentHost = fragmentRouter == null ? null : fragmentRouter.host;
        // Only a MainActivity host is inspected. Any other host, or a missing router, leaves the
        // remote flag false.
        MainActivity activity = fragmentHost instanceof MainActivity ? (MainActivity) fragmentHost : null;
        if (activity != null) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            ArrayList<RemoteOverlayFragment> arrayList2 = new ArrayList<>();
            for (Fragment fragment : fragments) {
                RemoteOverlayFragment remoteOverlayFragment = fragment instanceof RemoteOverlayFragment ? (RemoteOverlayFragment) fragment : null;
                if (remoteOverlayFragment != null) {
                    arrayList2.add(remoteOverlayFragment);
                }
            }
            // Only the last overlay in the fragment manager's list is checked. An empty list gives
            // null and the flag stays false.
            RemoteOverlayFragment lastOrNull = arrayList2.isEmpty() ? null : arrayList2.get(arrayList2.size() - 1);
            if (lastOrNull != null) {
                View view = lastOrNull.getView();
                // A fragment whose view is not created yet yields null here, which keeps the flag
                // false.
                ImageButton remoteFab = view == null ? null : (MovableFloatingActionButton) view.findViewById(R.id.remoteFab);
                Integer num = remoteFab == null ? null : remoteFab.getVisibility();
                if (num != null && num.intValue() == 0) {
                    z = true;
                }
            }
        }
        // The controller is read a second time. The place name comes from the analyticsName of the
        // Screen returned by createViewModel, and only BaseFragment controllers supply one.
        ViewController vc = RGRouter.instance.currentController();
        BaseFragment bf = vc instanceof BaseFragment ? (BaseFragment) vc : null;
        String str = null;
        if (bf != null) {
            Screen viewModel = bf.createViewModel();
            if (viewModel != null) {
                str = viewModel.analyticsName;
            }
        }
        // Non-BaseFragment controllers, a null Screen, or a null name all report place as
        // undefined.
        if (str == null) {
            str = "undefined";
        }
        // LinkedHashMap keeps insertion order, so the keys come out as screen_class,
        // remote_control, place.
        Map<String, Object> context = new LinkedHashMap<>();
        context.put("screen_class", screenClass);
        context.put("remote_control", Boolean.valueOf(z));
        context.put("place", str);
        return context;
    }

    @Override
    public Map<String, Object> getDefaultAnalyticsContext() {
        // Returns a fresh empty map on each call, so a caller that adds entries does not affect
        // later calls.
        return new LinkedHashMap<>();
    }

    /**
     * Sends ClickTrailerPlay. Without a cast device the target is current, the model is an empty
     * string, and the other device fields are null. With a device the target is remote and the
     * fields are copied from it, with the model still falling back to empty when the device
     * reports none.
     */
    public final void trackContentEvent(RGMediaContentType type, String rgId, String sourceContentId, String sourceId, boolean isAutoPlay, CastDevice castDevice, Boolean isReplay) {
        Platform platform;
        String rawValue = type.getRawValue();
        PlaybackTarget playbackTarget = castDevice == null ? PlaybackTarget.current : PlaybackTarget.remote;
        String deviceId = castDevice == null ? null : castDevice.getDeviceId();
        String deviceModel = castDevice == null ? null : castDevice.getDeviceModel();
        if (deviceModel == null) {
            deviceModel = "";
        }
        String deviceName = castDevice == null ? null : castDevice.getDeviceName();
        String deviceNote = castDevice == null ? null : castDevice.getDeviceNote();
        String deviceTag = castDevice == null ? null : castDevice.getDeviceTag();
        // The platform label is null when either the device or its platform is null.
        String label = (castDevice == null || (platform = castDevice.getPlatform()) == null) ? null : platform.label;
        AppUtils.trackMixpanelEvent(new UiEvent.ClickTrailerPlay(rawValue, rgId, sourceContentId, sourceId, isAutoPlay, playbackTarget, deviceId, deviceModel, deviceName, deviceNote, deviceTag, label, isReplay));
    }

    /** trackContentEvent$default under the name the trailer buttons call it by. */
    public static void trackMediaEventDefault(AnalyticsTracker tracker, RGMediaContentType type, String rgId, String sourceContentId, String sourceId, boolean isAutoPlay, CastDevice castDevice, Boolean isReplay, int mask) {
        trackContentEvent$default(tracker, type, rgId, sourceContentId, sourceId, isAutoPlay, castDevice, isReplay, mask);
    }

    // Default-argument entry point: castDevice and isReplay fall back to null.
    public static void trackContentEvent$default(AnalyticsTracker tracker, RGMediaContentType type, String rgId, String sourceContentId, String sourceId, boolean isAutoPlay, CastDevice castDevice, Boolean isReplay, int mask) {
        tracker.trackContentEvent(type, rgId, sourceContentId, sourceId, isAutoPlay, null, null);
    }

    /**
     * Handles the device the same way as trackContentEvent but sends BeginPlayback. That event
     * also carries the screen source, the playback flag, the watched flag and the card placement,
     * all passed through unchanged.
     */
    public final void trackMediaEvent(RGMediaContentType type, String rgId, String sourceId, ScreenSource screenSource, boolean isPlayback, CastDevice castDevice, Boolean isWatched, CardPlacement cardPlacement) {
        Platform platform;
        String rawValue = type.getRawValue();
        PlaybackTarget playbackTarget = castDevice == null ? PlaybackTarget.current : PlaybackTarget.remote;
        String deviceId = castDevice == null ? null : castDevice.getDeviceId();
        String deviceModel = castDevice == null ? null : castDevice.getDeviceModel();
        if (deviceModel == null) {
            deviceModel = "";
        }
        String deviceName = castDevice == null ? null : castDevice.getDeviceName();
        String deviceNote = castDevice == null ? null : castDevice.getDeviceNote();
        String deviceTag = castDevice == null ? null : castDevice.getDeviceTag();
        String label = (castDevice == null || (platform = castDevice.getPlatform()) == null) ? null : platform.label;
        AppUtils.trackMixpanelEvent(new UiEvent.BeginPlayback(rawValue, rgId, sourceId, screenSource, isPlayback, playbackTarget, deviceId, deviceModel, deviceName, deviceNote, deviceTag, label, isWatched, cardPlacement));
    }

    public final void trackScreenView(LoginProvider loginProvider) {
        // Resolves the current controller with the three login screens' class names as the filter
        // list. The type of the result decides which OnboardingEvent the LogIn event carries.
        ViewController resolveController = AppUtils.resolveController$default(AppUtils.primary, false,
                Arrays.asList(new String[]{LoginFragment.class.getName(), LoginEmailFragment.class.getName(), SignUpEmailFragment.class.getName()}), 1);
        UiEvent.LogIn logIn;
        if (resolveController instanceof ActionSheetFragment) {
            OnboardingEvent actionSheet = OnboardingEvent.actionSheet;
            logIn = new UiEvent.LogIn(loginProvider, actionSheet, null);
        } else if (resolveController instanceof OnboardingFragment) {
            OnboardingEvent loginClickOnboarding = OnboardingEvent.loginClickOnboarding;
            logIn = new UiEvent.LogIn(loginProvider, loginClickOnboarding, null);
        } else if (resolveController instanceof MediaDetailsFragment) {
            // Details screens add the content type's raw value. It stays null when the details
            // view model has no media or the media has no type enum.
            String contentType = null;
            MediaTitle mediaTitle = ((MediaDetailsFragment) resolveController).getDetailsViewModel().media;
            if (mediaTitle != null) {
                RGMediaContentType type = mediaTitle.getContentTypeEnum();
                if (type != null) {
                    contentType = type.getRawValue();
                }
            }
            AppUtils.trackMixpanelEvent(new UiEvent.LogIn(loginProvider, OnboardingEvent.detailsPage, contentType));
            // Returns here because this branch has already sent its own event, and falling through
            // would send a second one.
            return;
        } else if (resolveController instanceof SettingsTabFragment) {
            logIn = new UiEvent.LogIn(loginProvider, OnboardingEvent.settingPage, null);
        } else {
            // Any other controller, null included, is reported as onboardingFlow.
            logIn = new UiEvent.LogIn(loginProvider, OnboardingEvent.onboardingFlow, null);
        }
        AppUtils.trackMixpanelEvent(logIn);
    }

    /**
     * Sends SignUp, choosing the onboarding source the same way trackScreenView does for LogIn,
     * and adds the state of the sign-up opt-in box.
     */
    public final void trackScreenViewWithRating(LoginProvider loginProvider) {
        AppUtils appUtils = AppUtils.primary;
        // This first lookup passes no filter list. The opt-in state is read only when the result
        // is a SignUpEmailFragment; otherwise bool stays null and null is sent.
        ViewController vc = AppUtils.resolveController$default(appUtils, false, null, 3);
        Boolean bool = null;
        if (vc != null) {
            SignUpEmailFragment signUpEmailFragment = null;
            if (vc instanceof SignUpEmailFragment) {
                signUpEmailFragment = (SignUpEmailFragment) vc;
            }
            if (signUpEmailFragment != null) {
                bool = signUpEmailFragment.isOptInChecked();
            }
        }
        // The second lookup uses the login screens' names as the filter list and decides the
        // onboarding source, matching trackScreenView branch for branch.
        ViewController resolveController = AppUtils.resolveController$default(appUtils, false,
                Arrays.asList(new String[]{LoginFragment.class.getName(), LoginEmailFragment.class.getName(), SignUpEmailFragment.class.getName()}), 1);
        UiEvent.SignUp signUp;
        if (resolveController instanceof ActionSheetFragment) {
            OnboardingEvent actionSheet = OnboardingEvent.actionSheet;
            signUp = new UiEvent.SignUp(loginProvider, actionSheet, null, bool);
        } else if (resolveController instanceof OnboardingFragment) {
            OnboardingEvent loginClickOnboarding = OnboardingEvent.loginClickOnboarding;
            signUp = new UiEvent.SignUp(loginProvider, loginClickOnboarding, null, bool);
        } else if (resolveController instanceof MediaDetailsFragment) {
            String contentType = null;
            MediaTitle mediaTitle = ((MediaDetailsFragment) resolveController).getDetailsViewModel().media;
            if (mediaTitle != null) {
                RGMediaContentType type = mediaTitle.getContentTypeEnum();
                if (type != null) {
                    contentType = type.getRawValue();
                }
            }
            AppUtils.trackMixpanelEvent(new UiEvent.SignUp(loginProvider, OnboardingEvent.detailsPage, contentType, bool));
            // An early return, so only the details-page event is sent.
            return;
        } else if (resolveController instanceof SettingsTabFragment) {
            signUp = new UiEvent.SignUp(loginProvider, OnboardingEvent.settingPage, null, bool);
        } else {
            signUp = new UiEvent.SignUp(loginProvider, OnboardingEvent.onboardingFlow, null, bool);
        }
        AppUtils.trackMixpanelEvent(signUp);
    }

    /**
     * Sends ClickAd for a creative shown at origin, copying the creative's ids, campaign name,
     * source and content key fields into the event.
     */
    public final void trackAdImpression(String origin, RGAdPlacementCreative adPlacementCreative) {
        int id = adPlacementCreative.id;
        String campaignName = adPlacementCreative.campaignName;
        int campaignId = adPlacementCreative.campaignId;
        int advertiserId = adPlacementCreative.advertiserId;
        // The numeric creative type id is turned into a description by the impression-context
        // helper.
        String description = RGAdPlacementCreative_ImpressionContextKt.getDescription(adPlacementCreative.adCreativeTypeId);
        String sourceId = adPlacementCreative.sourceId;
        String sourcePrefix = adPlacementCreative.getSourcePrefix();
        RGConfigContentKey contentKey = adPlacementCreative.contentKey;
        // The content id and content type are null when the creative has no content key. The type
        // is also null when the key has no content type.
        String contentId = contentKey == null ? null : contentKey.contentId;
        RGMediaContentType keyContentType;
        String contentType;
        if (contentKey != null && (keyContentType = contentKey.contentType) != null) {
            contentType = keyContentType.getRawValue();
        } else {
            contentType = null;
        }
        ArrayList<String> sources = SourceSettings.Holder.INSTANCE.getSources();
        // True only when the stored source list exists and contains the creative's source prefix.
        // A null list counts as not installed.
        boolean isSourceInstalled = sources == null ? false : sources.contains(adPlacementCreative.getSourcePrefix());
        AppUtils.trackMixpanelEvent(new UiEvent.ClickAd(origin, id, campaignName, campaignId, advertiserId, description, sourceId, sourcePrefix, contentId, contentType, isSourceInstalled));
    }

    /**
     * Builds, but does not send, a listing-menu event for the title stored under pKey. Returns
     * null when the key is empty, its prefix is not a known content type, or no MediaTitle has
     * that _pKey.
     */
    public final UiEvent buildMediaEvent(String pKey, PagedCollection pagedCollection, boolean pinned, CellPosition cellPosition) {
        MediaTitle mediaTitle;
        if (pKey.length() != 0) {
            // The content type is the part of the key before the first dash.
            int dashIndex = pKey.indexOf('-');
            // With no dash the whole key is the prefix. A key whose prefix is unknown skips the
            // Realm query entirely.
            String typePrefix = dashIndex < 0 ? pKey : pKey.substring(0, dashIndex);
            if (RGMediaContentType.Companion.fromRawValue(typePrefix) != null) {
                Realm realm = RealmProvider.instance.getRealm();
                // findFirst gives null when no row matches, which leads to the null return below.
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            } else {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        if (mediaTitle == null) {
            return null;
        }
        MixpanelListingAttributes buildTrackingInfo = buildTrackingInfo(mediaTitle, pagedCollection, cellPosition);
        // When pinned is true the result is OpenListingOptionMenu; otherwise it is
        // CloseListingOptionMenu with the same fields.
        if (pinned) {
            return new UiEvent.OpenListingOptionMenu(mediaTitle.getContentTypeEnum().getRawValue(), mediaTitle.getPrimaryKey(), mediaTitle.getName(), buildTrackingInfo.section, buildTrackingInfo.row, buildTrackingInfo.page, buildTrackingInfo.idSimilar, buildTrackingInfo.availability, buildTrackingInfo.trackingState, cellPosition);
        }
        return new UiEvent.CloseListingOptionMenu(mediaTitle.getContentTypeEnum().getRawValue(), mediaTitle.getPrimaryKey(), mediaTitle.getName(), buildTrackingInfo.section, buildTrackingInfo.row, buildTrackingInfo.page, buildTrackingInfo.idSimilar, buildTrackingInfo.availability, buildTrackingInfo.trackingState, cellPosition);
    }

    /** buildMediaEvent under the name the action sheet calls it by: true opens the listing menu, false closes it. */
    public final UiEvent buildListingEvent(String pKey, PagedCollection pagedCollection, boolean opened, CellPosition cellPosition) {
        // Callers receive null when the title cannot be found, so a result must be checked before
        // use.
        return buildMediaEvent(pKey, pagedCollection, opened, cellPosition);
    }

    /**
     * Works out where a title appears for listing events. The collection's type gives the row,
     * page, row type and similar-title id, the current screen gives the browse source, and the
     * stored title gives availability and watch state.
     */
    public final MixpanelListingAttributes buildTrackingInfo(MediaTitle mediaTitle, PagedCollection pagedCollection, CellPosition cellPosition) {
        BrowseSource browseSource;
        BrowseSource browse = BrowseSource.browse;
        BrowseSource discover = BrowseSource.discover;
        BrowseSource watchNext = BrowseSource.watchNext;
        BrowseSource na = BrowseSource.na;
        // Both helpers repeat the key lookup, returning notAvailable and none when the key matches
        // nothing.
        AvailabilityState availability = getAvailability(mediaTitle.getPKey());
        WatchStatus trackingState = getUserStatus(mediaTitle.getPKey());
        String rowType;
        String idSimilar;
        String page;
        String row;
        // The instanceof checks run in order, so a collection that matches more than one type
        // takes the first matching branch.
        if (pagedCollection instanceof MediaTitle) {
            MediaTitle similarMedia = (MediaTitle) pagedCollection;
            // For a similar-titles collection, row and page both hold the parent title's primary
            // key, and idSimilar holds its pKey.
            row = similarMedia.getPrimaryKey();
            page = similarMedia.getPrimaryKey();
            idSimilar = similarMedia.getPKey();
            rowType = "similar_media";
        } else if (pagedCollection instanceof PersonContent) {
            PersonContent personContent = (PersonContent) pagedCollection;
            // A person collection uses the person's rgId for both row and page.
            row = personContent.getRgId();
            page = personContent.getRgId();
            rowType = "person";
            idSimilar = "";
        } else if (pagedCollection instanceof BestOfItem) {
            // Best-of collections use the kind's value as both page and row.
            page = ((BestOfItem) pagedCollection).kind.value;
            idSimilar = "";
            rowType = "best_of";
            row = page;
        } else if (pagedCollection instanceof CollectionRow) {
            CollectionRow collectionRow = (CollectionRow) pagedCollection;
            // Collection rows use their rgId for row and page and their kind's value as the row
            // type.
            row = collectionRow.rgId;
            rowType = collectionRow.kind.value;
            idSimilar = "";
            page = row;
        } else if (pagedCollection instanceof TrackedTvListModel) {
            // Branches on the mode's ordinal, so the result follows the enum's declaration order:
            // 0 gives all, 1 continue watching, 2 coming soon, and any other value an empty row.
            int ordinal = ((TrackedTvListModel) pagedCollection).mode.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        row = "";
                    } else {
                        row = "watchnext_tv_coming_soon";
                    }
                } else {
                    row = "watchnext_tv_continue_watching";
                }
            } else {
                row = "watchnext_tv_all";
            }
            page = row;
            rowType = "";
            idSimilar = "";
        } else if (pagedCollection instanceof MovieListing) {
            // Movie listings carry no row details.
            row = "";
            rowType = "";
            page = "";
            idSimilar = "";
        } else {
            // Any other collection uses its subtitle for both row and page. A null collection or a
            // null subtitle gives empty strings.
            if (pagedCollection == null || (row = pagedCollection.getSubtitle()) == null) {
                row = "";
            }
            if (pagedCollection != null) {
                page = pagedCollection.getSubtitle();
                if (page == null) {
                    page = "";
                }
            } else {
                page = "";
            }
            rowType = "";
            idSimilar = "";
        }
        // Resolves the current controller with ActionSheetFragment's class name as the filter
        // list. Its type then picks the browse source.
        ViewController resolveController = AppUtils.resolveController$default(AppUtils.primary, false, Collections.singletonList(ActionSheetFragment.class.getName()), 1);
        if (resolveController instanceof DiscoverTabFragment) {
            browseSource = discover;
        } else if (resolveController instanceof MediaDetailsFragment) {
            browseSource = BrowseSource.details;
        } else if (resolveController instanceof SearchFragment) {
            browseSource = BrowseSource.search;
        } else if (resolveController instanceof CollectionFragment) {
            // On a collection screen the source follows the collection type: person for people,
            // discover or browse for a row depending on its sort mode, browse for a media
            // collection, watchNext for tracked TV and movie listings, and na otherwise.
            if (pagedCollection instanceof PersonContent) {
                browseSource = BrowseSource.person;
            } else if (pagedCollection instanceof CollectionRow) {
                browseSource = ((CollectionRow) pagedCollection).sort == BrowseMode.discover ? discover : browse;
            } else if (pagedCollection instanceof BrowseMediaCollection) {
                browseSource = browse;
            } else if (!(pagedCollection instanceof TrackedTvListModel) && !(pagedCollection instanceof MovieListing)) {
                browseSource = na;
            } else {
                browseSource = watchNext;
            }
        } else if (resolveController instanceof RouletteFragment) {
            browseSource = BrowseSource.roulette;
        } else {
            // WatchNextFragment maps to watchNext. Any other controller, or none, maps to na.
            browseSource = resolveController instanceof WatchNextFragment ? watchNext : na;
        }
        // The placement passes through unchanged into the attributes.
        return new MixpanelListingAttributes(browseSource, row, rowType, page, idSimilar, availability, trackingState, cellPosition);
    }

    /**
     * Sends ClickWantToSee when isWTS is true and ClickSeenIt otherwise. Both carry the title
     * found by pKey, enabled as given, the prompt surface, and placement from buildTrackingInfo.
     * Nothing is sent when the key finds no stored title.
     */
    public final void trackMediaSelect(String pKey, PagedCollection pagedCollection, PromptSurface promptSurface, boolean enabled, boolean isWTS, CellPosition cellPosition) {
        MediaTitle mediaTitle;
        if (pKey.length() != 0) {
            int dashIndex = pKey.indexOf('-');
            String typePrefix = dashIndex < 0 ? pKey : pKey.substring(0, dashIndex);
            if (RGMediaContentType.Companion.fromRawValue(typePrefix) != null) {
                Realm realm = RealmProvider.instance.getRealm();
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            } else {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        if (mediaTitle == null) {
            return;
        }
        MixpanelListingAttributes buildTrackingInfo = buildTrackingInfo(mediaTitle, pagedCollection, cellPosition);
        UiEvent clickEvent;
        if (isWTS) {
            clickEvent = new UiEvent.ClickWantToSee(mediaTitle.getPrimaryKey(), enabled, buildTrackingInfo.section, buildTrackingInfo.row, buildTrackingInfo.page, buildTrackingInfo.idSimilar, buildTrackingInfo.availability, promptSurface, buildTrackingInfo.trackingState, cellPosition);
        } else {
            clickEvent = new UiEvent.ClickSeenIt(mediaTitle.getPrimaryKey(), enabled, buildTrackingInfo.section, buildTrackingInfo.row, buildTrackingInfo.page, buildTrackingInfo.idSimilar, buildTrackingInfo.availability, promptSurface, buildTrackingInfo.trackingState, cellPosition);
        }
        AppUtils.trackMixpanelEvent(clickEvent);
    }

    /**
     * Resolves the link to a Show, looks up the stored title by the show's key, and sends
     * ClickSeenAll with isWTS and placement. It returns without sending if either step finds
     * nothing.
     */
    public final void trackMediaDeepLink(String link, PagedCollection pagedCollection, PromptSurface promptSurface, boolean isWTS, CellPosition cellPosition) {
        MediaTitle mediaTitle = null;
        // findOrCreate receives only the link; its other two arguments are null.
        Show show = Show.Companion.findOrCreate(link, null, null);
        if (show == null) {
            return;
        }
        String pKey = show.getKey();
        // The same prefix check as the other lookups, so an empty key or an unknown prefix leaves
        // mediaTitle null.
        if (pKey.length() != 0) {
            int dashIndex = pKey.indexOf('-');
            String typePrefix = dashIndex < 0 ? pKey : pKey.substring(0, dashIndex);
            if (RGMediaContentType.Companion.fromRawValue(typePrefix) != null) {
                Realm realm = RealmProvider.instance.getRealm();
                MediaTitle found = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
                if (found != null) {
                    mediaTitle = found;
                }
            }
        }
        if (mediaTitle == null) {
            return;
        }
        MixpanelListingAttributes buildTrackingInfo = buildTrackingInfo(mediaTitle, pagedCollection, cellPosition);
        AppUtils.trackMixpanelEvent(new UiEvent.ClickSeenAll(isWTS, mediaTitle.getPrimaryKey(), buildTrackingInfo.section, buildTrackingInfo.row, buildTrackingInfo.page, buildTrackingInfo.idSimilar, buildTrackingInfo.availability, promptSurface, buildTrackingInfo.trackingState, cellPosition));
    }

    /**
     * Returns the single strongest user state for the title: watchlisted beats seen, and seen
     * beats tracking. A title with none of these, or a key that finds nothing, gives none. For
     * example, a title that is both watchlisted and seen reports watchlisted.
     */
    public final WatchStatus getUserStatus(String pKey) {
        WatchStatus none = WatchStatus.none;
        MediaTitle mediaTitle;
        if (pKey.length() != 0) {
            int dashIndex = pKey.indexOf('-');
            String typePrefix = dashIndex < 0 ? pKey : pKey.substring(0, dashIndex);
            if (RGMediaContentType.Companion.fromRawValue(typePrefix) != null) {
                Realm realm = RealmProvider.instance.getRealm();
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            } else {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        if (mediaTitle == null) {
            return none;
        }
        if (mediaTitle.isWatchlisted()) {
            return WatchStatus.watchlisted;
        }
        if (mediaTitle.isSeen()) {
            return WatchStatus.seen;
        }
        return mediaTitle.isTracking() ? WatchStatus.tracking : none;
    }

    /**
     * Maps the stored title's streaming availability to an AvailabilityState. An empty key, an
     * unknown prefix or a missing title all report notAvailable.
     */
    public final AvailabilityState getAvailability(String pKey) {
        MediaTitle mediaTitle;
        AvailabilityState notAvailable = AvailabilityState.notAvailable;
        AvailabilityState availabilityState = AvailabilityState.rentBuy;
        if (pKey.length() != 0) {
            int dashIndex = pKey.indexOf('-');
            String typePrefix = dashIndex < 0 ? pKey : pKey.substring(0, dashIndex);
            if (RGMediaContentType.Companion.fromRawValue(typePrefix) != null) {
                Realm realm = RealmProvider.instance.getRealm();
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            } else {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        if (mediaTitle == null) {
            return notAvailable;
        }
        // Switches on ordinals, so the mapping depends on the availability enum's declaration
        // order. Ordinals 0 to 2 give rentBuy, 3 notOnServices, 4 notAvailable, 5 comingSoon and 6
        // onServices. Any other ordinal throws NoWhenBranchMatchedException.
        switch (mediaTitle.getStreamingAvailability().ordinal()) {
            case 0:
            case 1:
            case 2:
                return availabilityState;
            case 3:
                return AvailabilityState.notOnServices;
            case 4:
                return notAvailable;
            case 5:
                return AvailabilityState.comingSoon;
            case 6:
                return AvailabilityState.onServices;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Sends ClickRemoteButtonFunction for a key pressed on the given cast device. Each key is
     * compared with equals against one singleton instance at a time, and InputOption is matched by
     * type.
     */
    public final void trackRemoteKeyPress(RemoteKey key, CastDevice castDevice) {
        String str;
        if (key.equals(RemoteKey.UpKey.INSTANCE)) {
            str = "arrow_up";
        } else if (key.equals(RemoteKey.DownKey.INSTANCE)) {
            str = "arrow_down";
        } else if (key.equals(RemoteKey.LeftKey.INSTANCE)) {
            str = "arrow_left";
        } else if (key.equals(RemoteKey.RightKey.INSTANCE)) {
            str = "arrow_right";
        } else if (key.equals(RemoteKey.HomeKey.INSTANCE)) {
            str = "home";
        } else if (key.equals(RemoteKey.BackKey.INSTANCE)) {
            str = "back";
        } else if (key.equals(RemoteKey.SettingsKey.INSTANCE)) {
            str = "settings";
        } else if (key.equals(RemoteKey.OkKey.INSTANCE)) {
            str = "ok";
        } else if (key.equals(RemoteKey.PowerKey.INSTANCE)) {
            str = "power";
        } else if (key.equals(RemoteKey.KeyboardKey.INSTANCE)) {
            str = "keyboard";
        } else if (key.equals(RemoteKey.PlayPauseKey.INSTANCE)) {
            str = "pause_play";
        } else if (key.equals(RemoteKey.PauseKey.INSTANCE)) {
            str = "pause";
        } else if (key.equals(RemoteKey.PlayKey.INSTANCE)) {
            str = "play";
        } else if (key.equals(RemoteKey.ReplayKey.INSTANCE)) {
            str = "replay";
        } else if (key.equals(RemoteKey.OptionsKey.INSTANCE)) {
            str = "options";
        } else if (key.equals(RemoteKey.RewindKey.INSTANCE)) {
            str = "rewind";
        } else if (key.equals(RemoteKey.ForwardKey.INSTANCE)) {
            str = "forward";
        } else if (key.equals(RemoteKey.VolumeMuteKey.INSTANCE)) {
            str = "volume_mute";
        } else if (key.equals(RemoteKey.VolumeDownKey.INSTANCE)) {
            str = "volume_down";
        } else if (key.equals(RemoteKey.VolumeUpKey.INSTANCE)) {
            str = "volume_up";
        } else if (key.equals(RemoteKey.ChannelDownKey.INSTANCE)) {
            str = "channel_down";
        } else if (key.equals(RemoteKey.ChannelUpKey.INSTANCE)) {
            str = "channel_up";
        } else if (key.equals(RemoteKey.InputKey.INSTANCE)) {
            str = "input";
        } else if (key.equals(RemoteKey.TunerKey.INSTANCE)) {
            str = "input_tuner";
        } else if (key.equals(RemoteKey.Hdmi1Key.INSTANCE)) {
            str = "input_hdmi_1";
        } else if (key.equals(RemoteKey.Hdmi2Key.INSTANCE)) {
            str = "input_hdmi_2";
        } else if (key.equals(RemoteKey.Hdmi3Key.INSTANCE)) {
            str = "input_hdmi_3";
        } else if (key.equals(RemoteKey.Hdmi4Key.INSTANCE)) {
            str = "input_hdmi_4";
        } else if (key.equals(RemoteKey.Av1Key.INSTANCE)) {
            str = "input_av_1";
        } else if (key instanceof RemoteKey.InputOption) {
            // Input options build their name from the option id; for example, id 5 gives input_5.
            str = "input_" + ((RemoteKey.InputOption) key).getId();
        } else {
            // Any key that is neither a listed singleton nor an InputOption throws instead of
            // sending.
            throw new NoWhenBranchMatchedException();
        }
        // The id, model, note and tag fall back to empty strings. The name, installed apps and
        // uuid are sent exactly as the device returns them.
        String deviceId = castDevice.getDeviceId();
        if (deviceId == null) {
            deviceId = "";
        }
        String deviceModel = castDevice.getDeviceModel();
        if (deviceModel == null) {
            deviceModel = "";
        }
        String deviceName = castDevice.getDeviceName();
        String deviceNote = castDevice.getDeviceNote();
        if (deviceNote == null) {
            deviceNote = "";
        }
        String deviceTag = castDevice.getDeviceTag();
        if (deviceTag == null) {
            deviceTag = "";
        }
        String label = castDevice.getPlatform().label;
        ArrayList<String> installedApps = castDevice.getInstalledApps();
        String deviceUuid = castDevice.getDeviceUuid();
        AppUtils.trackMixpanelEvent(new UiEvent.ClickRemoteButtonFunction(str, deviceId, deviceModel, deviceName, deviceNote, deviceTag, label, installedApps, deviceUuid));
    }

    /** trackMediaEvent as AppUtils.selectWatchOption calls it on the class. */
    public static void trackWatchAction(RGMediaContentType type, String rgId, String sourceId, ScreenSource screenSource, boolean isPlayback, CastDevice castDevice, Boolean isWatched, CardPlacement cardPlacement) {
        // Forwards every argument unchanged, including a null device, which makes the playback
        // target current.
        INSTANCE.trackMediaEvent(type, rgId, sourceId, screenSource, isPlayback, castDevice, isWatched, cardPlacement);
    }

    /** trackContentEvent without a device, as AppUtils.openContentUri calls it on the class. */
    public static void trackContentEvent(RGMediaContentType type, String rgId, String sourceContentId, String sourceId, boolean isAutoPlay) {
        // Passing a null device always makes the target current and the replay flag null.
        INSTANCE.trackContentEvent(type, rgId, sourceContentId, sourceId, isAutoPlay, null, null);
    }
}
