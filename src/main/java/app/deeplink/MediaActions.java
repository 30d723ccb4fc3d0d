/*
 * Entry points for media titles: opening a title's details screen, showing the quick action sheet
 * of state and rating buttons, sharing a title, and toggling a show's seen state. Wherever a pKey
 * is resolved, the title is read from Realm only when the key's part before the first dash names a
 * known content type, and the title-dependent steps are skipped when nothing is found. Analytics
 * events are sent before navigation or dialogs, and screens are pushed or presented through the
 * shared RGRouter instance. The sheet's listeners re-read the title when tapped and send changes
 * through app.actions.MediaActions. Rx subscriptions made here are added to RGRouter.disposables.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;


import app.actions.ActionResultHandler;
import app.analytics.tracking.AnalyticsTracker;
import app.auth.login.LoginFragment;
import app.base.DefaultNavigationFragment;
import app.binding.DispatchTask;
import app.binding.LoggingConsumer;
import app.binding.ResultConsumers;
import app.browse.ApiService;
import app.browse.RGTrackingService;
import app.browse.ShowApi;
import app.browse.collection.BestOfItem;
import app.catalog.ApiVersion;
import app.catalog.InteractionTracking;
import app.catalog.SourceCategory;
import app.catalog.UserListKind;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Show;
import app.dispatch.NavigationController;
import app.dispatch.ViewController;
import app.dispatch.ViewControllerFragment;
import app.event.AvailabilityState;
import app.event.BrowseSource;
import app.event.ClickRenameDevice;
import app.event.ConfirmAnswer;
import app.event.PromoSurface;
import app.event.PromptSurface;
import app.event.ResultType;
import app.event.UiEvent;
import app.event.WatchStatus;
import app.filter.ImageSource;
import app.filter.ItemSource;
import app.filter.PagedCollection;
import grid2.CellPosition;
import app.model.SheetItem;
import app.model.MixpanelListingAttributes;
import app.model.TrackingAction;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.ui.MediaDetailsFragment;
import app.ui.ShowTrackingEpisodeSelectorFragment;
import app.util.AppUtils;
import app.view.ErrorLogger;

import kotlin.collections.CollectionsKt;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import io.reactivex.disposables.Disposable;
import kotlin.NoWhenBranchMatchedException;
import io.realm.Realm;
import kotlin.collections.CollectionsKt;
import mediadetails.sourcead.RatingButton;
import mediadetails.sourcead.TrackingButton;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import realmaccess.RealmProvider;
import kotlin.jvm.internal.Intrinsics;
import scheduling.MainThreadSchedulers;
import kotlin.text.StringsKt;
import kotlin.Pair;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ButtonRenderer;
import ui.actionsheet.callbacks.ImageClickListener;
import ui.actionsheet.callbacks.ItemClickListener;
import ui.actionsheet.callbacks.ItemVisibilityCheck;
import ui.actionsheet.config.SheetOptions;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MediaActions {
    /** The router's action-sheet presenter under the name the cell models reach it by. */
    public static final class ActionSheetPresenter {
        /**
         * Refers to the same object as RGRouter.ActionSheetPresenter.INSTANCE, so either name can
         * serve as the receiver for the methods below.
         */
        public static final RGRouter.ActionSheetPresenter INSTANCE = RGRouter.ActionSheetPresenter.INSTANCE;

        /**
         * The private constructor keeps this holder from being instantiated.
         */
        private ActionSheetPresenter() {
        }
    }

    /**
     * Presents ShowTrackingEpisodeSelectorFragment with pKey as its "pKey" argument through the
     * shared router. Unlike the other entry points, this does no Realm lookup or analytics, so a
     * key with no stored title still opens the selector.
     */
    public static final void showSheet(RGRouter.ActionSheetPresenter $this$showSheet, String pKey) {
        RGRouter rGRouter = RGRouter.instance;
        Intrinsics.checkNotNullParameter(pKey, "pKey");
        Bundle bundle = new Bundle();
        bundle.putString("pKey", pKey);
        ShowTrackingEpisodeSelectorFragment controller = new ShowTrackingEpisodeSelectorFragment();
        controller.setArguments(bundle);
        RGRouter.present$default(rGRouter, controller, true, false, false, 12);
    }

    /**
     * Opens the details screen for the title stored under pKey, after first sending a ClickListing
     * analytics event for it. The title is looked up twice with the same rules, once for the event
     * and once for navigation. An empty key, or one whose leading part is not a content type, does
     * nothing at all. promoOption goes into the event as its promo field.
     */
    public static final void showMediaOptions(RGRouter.ActionSheetPresenter $this$showMediaOptions, String pKey, PagedCollection pagedCollection, RGAdPlacementCreative promoCreative, PromoSurface promoOption, CellPosition cellPosition) {
        // A null receiver, pKey or promoOption fails here with an exception before any lookup or
        // tracking happens.
        Intrinsics.checkNotNullParameter($this$showMediaOptions, "<this>");
        Intrinsics.checkNotNullParameter(pKey, "pKey");
        Intrinsics.checkNotNullParameter(promoOption, "option");
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        MediaTitle mediaTitle = null;
        // The first part of a pKey names the content type; only such keys are looked up in Realm.
        if (!(pKey.length() == 0)) {
            // The key is split on "-" with no limit, so "abc-123" gives "abc", and a key without a
            // dash yields the whole key as its first part.
            String typeKey = CollectionsKt.firstOrNull(StringsKt.split(pKey, new String[]{"-"}, false, 0));
            // fromRawValue gives null for an unknown type name, which leaves mediaTitle null and
            // skips the event below.
            if (RGMediaContentType.Companion.fromRawValue(typeKey) != null) {
                Realm $this$realmQuery = RealmProvider.instance.getRealm();
                // findFirst returns the first MediaTitle whose _pKey equals the whole key, or null
                // when none is stored.
                mediaTitle = $this$realmQuery.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            }
        }
        if (mediaTitle != null) {
            // The fields copied below come from the listing attributes that buildTrackingInfo
            // builds from the title, the collection and the cell position.
            MixpanelListingAttributes tracking = analyticsTracker.buildTrackingInfo(mediaTitle, pagedCollection, cellPosition);
            String rawValue = mediaTitle.getContentTypeEnum().getRawValue();
            String rgId = mediaTitle.getPrimaryKey();
            String title = mediaTitle.getTitle();
            BrowseSource browseSource = tracking.section;
            String row = tracking.row;
            String rowType = tracking.rowType;
            String page = tracking.page;
            String idSimilar = tracking.idSimilar;
            AvailabilityState availability = tracking.availability;
            WatchStatus trackingState = tracking.trackingState;
            CellPosition listingCell = tracking.cellPosition;
            BestOfItem bestOfItem;
            // Only a BestOfItem collection contributes a result type and key. Any other
            // collection, including null, leaves both of them null.
            if (pagedCollection instanceof BestOfItem) {
                bestOfItem = (BestOfItem) pagedCollection;
            } else {
                bestOfItem = null;
            }
            ResultType resultType;
            if (bestOfItem != null) {
                SourceCategory sourceCategory = bestOfItem.kind;
                if (sourceCategory != null) {
                    // Ordinal 0 maps to service and 1 to person. Any further ordinal throws
                    // NoWhenBranchMatchedException, so a new SourceCategory constant would throw
                    // here.
                    int ordinal = sourceCategory.ordinal();
                    if (ordinal == 0) {
                        resultType = ResultType.service;
                    } else if (ordinal == 1) {
                        resultType = ResultType.person;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    resultType = null;
                }
            } else {
                resultType = null;
            }
            BestOfItem bestOfItem2;
            // The collection is cast again to fill the event's last field, the BestOfItem key.
            if (pagedCollection instanceof BestOfItem) {
                bestOfItem2 = (BestOfItem) pagedCollection;
            } else {
                bestOfItem2 = null;
            }
            // The event is sent before the second lookup and before any navigation.
            AppUtils.trackMixpanelEvent(new UiEvent.ClickListing(rawValue, rgId, title, browseSource, row, rowType, page, idSimilar, availability, promoOption, trackingState, listingCell, resultType, bestOfItem2 == null ? null : bestOfItem2.key));
        }
        // This second lookup follows the same rules as the first one. The title found here drives
        // the interaction request and the screen that opens.
        MediaTitle mediaTitle2 = null;
        if (!(pKey.length() == 0)) {
            String typeKey2 = CollectionsKt.firstOrNull(StringsKt.split(pKey, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromRawValue(typeKey2) != null) {
                Realm $this$realmQuery2 = RealmProvider.instance.getRealm();
                mediaTitle2 = $this$realmQuery2.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            }
        }
        if (mediaTitle2 != null) {
            String rgId = mediaTitle2.getPrimaryKey();
            RGMediaContentType type = mediaTitle2.getContentTypeEnum();
            Intrinsics.checkNotNullParameter(rgId, "rgId");
            Intrinsics.checkNotNullParameter(type, "type");
            RGTrackingService trackingService = RGTrackingService.INSTANCE;
            // The interaction request goes out only when InteractionTracking is enabled and the
            // title is a movie or a show. The path is the raw type value plus "s", so a raw value
            // "show" with id 42 would give "tracking/shows/42/interaction" on API v3.
            if (InteractionTracking.isEnabled() && (type == RGMediaContentType.movie || type == RGMediaContentType.show)) {
                // The request is handed to the tracking service's execute with a raw payload, and
                // no result is read here.
                RequestClient.DefaultImpls.execute$default(trackingService,
                        app.browse.ApiClient2.ApiHelpers.buildRequestUrl(trackingService,
                                "tracking/" + type.getRawValue() + "s/" + rgId + "/interaction", null, null, null, ApiVersion.v3, 14, null),
                        null, null, null, RequestDataType.RawPayload.INSTANCE, null, 0, null, null, null, 1006, null);
            }
            // Tracked shows open on their episodes instead of the details tab.
            boolean detailsSelected = mediaTitle2.getContentTypeEnum() != RGMediaContentType.show || !mediaTitle2.isTracking();
            // The key and the flag travel as fragment arguments. For example, a movie gets
            // detailsSelected true, an untracked show true, and a tracked show false.
            Bundle bundle = new Bundle();
            bundle.putString("pKey", pKey);
            bundle.putBoolean("detailsSelected", detailsSelected);
            ViewControllerFragment controller = new MediaDetailsFragment();
            controller.setArguments(bundle);
            RGRouter rGRouter = RGRouter.instance;
            // If the current screen sits inside a DefaultNavigationFragment, the details screen is
            // pushed onto that stack. Otherwise it is presented, including when the current
            // controller is not a ViewControllerFragment at all.
            ViewController currentController = rGRouter.currentController();
            if ((currentController instanceof ViewControllerFragment ? ((ViewControllerFragment) currentController).getNavigationController() : null) instanceof DefaultNavigationFragment) {
                rGRouter.push(controller);
            } else {
                // A controller that is not itself a NavigationController is wrapped as the root of
                // a new DefaultNavigationFragment, so the presented screen carries its own
                // navigation stack.
                if (!(controller instanceof NavigationController)) {
                    DefaultNavigationFragment navigationFragment = new DefaultNavigationFragment();
                    navigationFragment.setRootController(controller);
                    controller = navigationFragment;
                }
                RGRouter.present$default(rGRouter, controller, false, false, false, 14);
            }
        }
    }

    /**
     * Shows the quick action sheet for the title under pKey, with two state buttons in section 0
     * and love, like and dislike in section 1. The listing event is sent first, even when the
     * title is missing or is neither a movie nor a show. Movies and shows get different state
     * buttons and actions; any other content type shows nothing.
     */
    public static final void showActionSheet(RGRouter.ActionSheetPresenter $this$showActionSheet, final String pKey, final PagedCollection pagedCollection, final CellPosition cellPosition) {
        Intrinsics.checkNotNullParameter(pKey, "pKey");
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        // The event built with true is sent now. The one built with false is only handed to
        // showDialog below, and a null result in either case means no event.
        UiEvent selectedEvent = analyticsTracker.buildListingEvent(pKey, pagedCollection, true, cellPosition);
        if (selectedEvent != null) {
            AppUtils.trackMixpanelEvent(selectedEvent);
        }
        UiEvent closeEvent = analyticsTracker.buildListingEvent(pKey, pagedCollection, false, cellPosition);
        MediaTitle mediaTitle = null;
        if (!(pKey.length() == 0)) {
            String typeKey = CollectionsKt.firstOrNull(StringsKt.split(pKey, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromRawValue(typeKey) != null) {
                Realm $this$realmQuery = RealmProvider.instance.getRealm();
                mediaTitle = $this$realmQuery.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            }
        }
        // item is final so that the renderer, the click listener and the image listener below can
        // capture it. The buttons are bound to this instance.
        final MediaTitle item = mediaTitle;
        if (item != null) {
            // The click actions send the external id. The primary key is used only by the show's
            // Seen All action.
            final String itemId = item.getExternalId();
            final String itemKey = item.getPrimaryKey();
            // The movie's button labels are chosen from these flags once, at the moment the sheet
            // is built.
            boolean inWatchlist = item.isInWatchlist();
            boolean itemSeen = item.isSeen();
            String itemTitle = item.getTitle();
            // The poster url becomes the sheet's image, and tapping that image opens the details
            // screen.
            String imageUrl = ImageSource.ImageUrls.getPosterUrl(item);
            RGMediaContentType contentType = item.getContentTypeEnum();
            List sections;
            ItemClickListener itemClickListener;
            SheetOptions contentTypeHeader;
            ImageClickListener imageClick;
            ItemVisibilityCheck itemVisibility;
            ButtonRenderer buttonRenderer;
            // WhenMappings turns the content type into 1 for movie and 2 for show. Every other
            // type maps to 0, hits default and returns without a sheet.
            switch (WhenMappings.$SwitchMap$com$brisavo$rgkit$core$core$resources$enums$RGMediaContentType[contentType.ordinal()]) {
                case 1: {
                    // Section 0 holds Want to See and Seen, whose labels read Remove or Unmark
                    // when the flag is already set, and section 1 holds the three ratings. The
                    // renderer and listener address buttons by these (section, index) pairs, so
                    // reordering here needs matching changes there.
                    sections = CollectionsKt.listOf(new SheetItem.RowItem[]{
                            new SheetItem.RowItem(CollectionsKt.listOf(new SheetItem.ButtonItem[]{
                                    new SheetItem.ButtonItem(inWatchlist ? "Remove Want to See" : "Add Want to See", 80),
                                    new SheetItem.ButtonItem(itemSeen ? "Unmark Seen" : "Mark Seen", 80)}), 32, false),
                            new SheetItem.RowItem(CollectionsKt.listOf(new SheetItem.ButtonItem[]{
                                    new SheetItem.ButtonItem("Love"),
                                    new SheetItem.ButtonItem("Like"),
                                    new SheetItem.ButtonItem("Dislike")}), 4, true)});
                    // Builds each button's view from its (section, index) pair: (0,0) is a toSee
                    // TrackingButton, (0,1) is seenIt, and (1,0) to (1,2) are the love, like and
                    // dislike RatingButtons. Any other position returns null. Each view is bound
                    // to item before it is returned.
                    buttonRenderer = new ButtonRenderer() {
                        @Override
                        public final View render(Context context, ActionSheetFragment sheet, SheetItem.ButtonItem option, int section, int index) {
                            Pair<Integer, Integer> position = new Pair<>(section, index);
                            View layout;
                            TrackingButton stateButton;
                            if (Intrinsics.areEqual(position, new Pair<>(0, 0))) {
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                stateButton = new TrackingButton(context, null, 0, TrackingAction.toSee, null, false, 38);
                                layout = stateButton;
                            } else if (Intrinsics.areEqual(position, new Pair<>(0, 1))) {
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                stateButton = new TrackingButton(context, null, 0, TrackingAction.seenIt, null, false, 38);
                                layout = stateButton;
                            } else {
                                RatingButton ratingButton;
                                if (Intrinsics.areEqual(position, new Pair<>(1, 0))) {
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    ratingButton = new RatingButton(context, null, 0, RGMediaUserRatingType.love, 6);
                                    layout = ratingButton;
                                } else if (Intrinsics.areEqual(position, new Pair<>(1, 1))) {
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    ratingButton = new RatingButton(context, null, 0, RGMediaUserRatingType.like, 6);
                                    layout = ratingButton;
                                } else {
                                    if (!Intrinsics.areEqual(position, new Pair<>(1, 2))) {
                                        return null;
                                    }
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    ratingButton = new RatingButton(context, null, 0, RGMediaUserRatingType.dislike, 6);
                                    layout = ratingButton;
                                }
                                // Rating buttons are bound and returned inside this branch, so
                                // only the two state buttons reach the bind below.
                                ratingButton.bind(item);
                                return layout;
                            }
                            stateButton.bind(item);
                            return layout;
                        }
                    };
                    // Clicks re-read the title from Realm by pKey instead of using item, so each
                    // toggle starts from the state stored at tap time. If the title has been
                    // deleted since the sheet opened, the tap does nothing.
                    itemClickListener = new ItemClickListener() {
                        @Override
                        public final void onItemClick(ActionSheetFragment sheet, SheetItem.ButtonItem option, int section, int index) {
                            ClickRenameDevice clickRenameDevice = ClickRenameDevice.actionSheet;
                            PromptSurface promptSurface = PromptSurface.actionSheet;
                            String key = pKey;
                            Intrinsics.checkNotNullParameter(key, "pKey");
                            MediaTitle itemObj = null;
                            if (!(key.length() == 0)) {
                                String typeKey = CollectionsKt.firstOrNull(StringsKt.split(key, new String[]{"-"}, false, 0));
                                if (RGMediaContentType.Companion.fromRawValue(typeKey) != null) {
                                    Realm $this$realmQuery = RealmProvider.instance.getRealm();
                                    itemObj = $this$realmQuery.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                                }
                            }
                            if (itemObj != null) {
                                // Actions go by the external id with the listing's collection and
                                // cell, and they name the action sheet as their prompt surface.
                                String id = itemId;
                                PagedCollection other = pagedCollection;
                                CellPosition position = cellPosition;
                                Pair<Integer, Integer> selected = new Pair<>(section, index);
                                app.actions.MediaActions actions = app.actions.MediaActions.INSTANCE;
                                if (Intrinsics.areEqual(selected, new Pair<>(0, 0))) {
                                    // Sends the inverse of the stored flag. For example, a title
                                    // already in the watchlist is sent false, which removes it.
                                    actions.updateMovieState(id, UserListKind.watchlist, !itemObj.isInWatchlist(), other, promptSurface, position);
                                } else if (Intrinsics.areEqual(selected, new Pair<>(0, 1))) {
                                    actions.updateMovieState(id, UserListKind.seen, !itemObj.isSeen(), other, promptSurface, position);
                                } else {
                                    // Choosing the current rating again clears it.
                                    RGMediaUserRatingType rating;
                                    // With a stored like, tapping Love sends love and tapping Like
                                    // sends none.
                                    if (Intrinsics.areEqual(selected, new Pair<>(1, 0))) {
                                        rating = itemObj.getUserRatingType() != RGMediaUserRatingType.love ? RGMediaUserRatingType.love : RGMediaUserRatingType.none;
                                    } else if (Intrinsics.areEqual(selected, new Pair<>(1, 1))) {
                                        rating = itemObj.getUserRatingType() != RGMediaUserRatingType.like ? RGMediaUserRatingType.like : RGMediaUserRatingType.none;
                                    } else {
                                        // Any position outside the five buttons returns without
                                        // rating.
                                        if (!Intrinsics.areEqual(selected, new Pair<>(1, 2))) {
                                            return;
                                        }
                                        rating = itemObj.getUserRatingType() != RGMediaUserRatingType.dislike ? RGMediaUserRatingType.dislike : RGMediaUserRatingType.none;
                                    }
                                    // All three rating choices share this call, with
                                    // ClickRenameDevice.actionSheet as its source.
                                    actions.rateContent(id, rating, other, promptSurface, position, clickRenameDevice);
                                }
                            }
                        }
                    };
                    // Tapping the sheet's image calls showMediaOptions$default with the external
                    // id as the key and actionSheet as the promo surface. No creative is passed.
                    imageClick = new ImageClickListener() {
                        @Override
                        public final void onClick(ActionSheetFragment actionSheetFragment) {
                            showMediaOptions$default(RGRouter.ActionSheetPresenter.INSTANCE, item.getExternalId(), pagedCollection, null, PromoSurface.actionSheet, cellPosition, 4);
                        }
                    };
                    // VisibilityPredicate answers false for indexes 0 and 1 and true otherwise.
                    itemVisibility = VisibilityPredicate.INSTANCE;
                    contentTypeHeader = new SheetOptions(item.getContentTypeEnum());
                    break;
                }
                case 2: {
                    // Show sheets have Track and Seen All with fixed labels, whatever the tracking
                    // state, above the same rating row as movies.
                    sections = CollectionsKt.listOf(new SheetItem.RowItem[]{
                            new SheetItem.RowItem(CollectionsKt.listOf(new SheetItem.ButtonItem[]{
                                    new SheetItem.ButtonItem("Track", 80),
                                    new SheetItem.ButtonItem("Seen All", 80)}), 32, false),
                            new SheetItem.RowItem(CollectionsKt.listOf(new SheetItem.ButtonItem[]{
                                    new SheetItem.ButtonItem("Love"),
                                    new SheetItem.ButtonItem("Like"),
                                    new SheetItem.ButtonItem("Dislike")}), 4, true)});
                    // Same layout as the movie renderer, except that section 0 uses the trackShow
                    // and seenAll TrackingButtons.
                    buttonRenderer = new ButtonRenderer() {
                        @Override
                        public final View render(Context context, ActionSheetFragment sheet, SheetItem.ButtonItem option, int section, int index) {
                            Pair<Integer, Integer> position = new Pair<>(section, index);
                            View layout;
                            TrackingButton stateButton;
                            if (Intrinsics.areEqual(position, new Pair<>(0, 0))) {
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                stateButton = new TrackingButton(context, null, 0, TrackingAction.trackShow, null, false, 38);
                                layout = stateButton;
                            } else if (Intrinsics.areEqual(position, new Pair<>(0, 1))) {
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                stateButton = new TrackingButton(context, null, 0, TrackingAction.seenAll, null, false, 38);
                                layout = stateButton;
                            } else {
                                RatingButton ratingButton;
                                if (Intrinsics.areEqual(position, new Pair<>(1, 0))) {
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    ratingButton = new RatingButton(context, null, 0, RGMediaUserRatingType.love, 6);
                                    layout = ratingButton;
                                } else if (Intrinsics.areEqual(position, new Pair<>(1, 1))) {
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    ratingButton = new RatingButton(context, null, 0, RGMediaUserRatingType.like, 6);
                                    layout = ratingButton;
                                } else {
                                    if (!Intrinsics.areEqual(position, new Pair<>(1, 2))) {
                                        return null;
                                    }
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    ratingButton = new RatingButton(context, null, 0, RGMediaUserRatingType.dislike, 6);
                                    layout = ratingButton;
                                }
                                ratingButton.bind(item);
                                return layout;
                            }
                            stateButton.bind(item);
                            return layout;
                        }
                    };
                    // Like the movie listener, this re-reads the title at tap time. It returns
                    // early when the title is gone and sends tracking and seen changes through
                    // show-specific actions.
                    itemClickListener = new ItemClickListener() {
                        @Override
                        public final void onItemClick(ActionSheetFragment sheet, SheetItem.ButtonItem option, int section, int index) {
                            ClickRenameDevice clickRenameDevice = ClickRenameDevice.actionSheet;
                            PromptSurface promptSurface = PromptSurface.actionSheet;
                            String key = pKey;
                            Intrinsics.checkNotNullParameter(key, "pKey");
                            MediaTitle itemObj = null;
                            if (!(key.length() == 0)) {
                                String typeKey = CollectionsKt.firstOrNull(StringsKt.split(key, new String[]{"-"}, false, 0));
                                if (RGMediaContentType.Companion.fromRawValue(typeKey) != null) {
                                    Realm $this$realmQuery = RealmProvider.instance.getRealm();
                                    itemObj = $this$realmQuery.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                                }
                            }
                            if (itemObj == null) {
                                return;
                            }
                            // Positions are compared as (section, index) pairs that match the
                            // renderer's layout.
                            Pair<Integer, Integer> selected = new Pair<>(section, index);
                            app.actions.MediaActions actions = app.actions.MediaActions.INSTANCE;
                            if (Intrinsics.areEqual(selected, new Pair<>(0, 0))) {
                                // No current flag is passed here, unlike the movie's watchlist
                                // toggle.
                                actions.toggleShowTracking(itemId, pagedCollection, promptSurface, cellPosition);
                            } else if (Intrinsics.areEqual(selected, new Pair<>(0, 1))) {
                                // Seen All goes through toggleSeenState by primary key. Mask 16
                                // forces the last flag to false, so a show without episode
                                // tracking falls back to fetching the show and starting tracking.
                                toggleSeenState$default(RGRouter.ActionSheetPresenter.INSTANCE, itemKey, pagedCollection, promptSurface, cellPosition, false, 16);
                            } else {
                                // Choosing the current rating again clears it.
                                RGMediaUserRatingType rating;
                                if (Intrinsics.areEqual(selected, new Pair<>(1, 0))) {
                                    rating = itemObj.getUserRatingType() != RGMediaUserRatingType.love ? RGMediaUserRatingType.love : RGMediaUserRatingType.none;
                                } else if (Intrinsics.areEqual(selected, new Pair<>(1, 1))) {
                                    rating = itemObj.getUserRatingType() != RGMediaUserRatingType.like ? RGMediaUserRatingType.like : RGMediaUserRatingType.none;
                                } else {
                                    if (!Intrinsics.areEqual(selected, new Pair<>(1, 2))) {
                                        return;
                                    }
                                    // A stored dislike turns a Dislike tap into none; any other
                                    // stored rating becomes dislike.
                                    rating = itemObj.getUserRatingType() != RGMediaUserRatingType.dislike ? RGMediaUserRatingType.dislike : RGMediaUserRatingType.none;
                                }
                                actions.rateContent(itemId, rating, pagedCollection, promptSurface, cellPosition, clickRenameDevice);
                            }
                        }
                    };
                    imageClick = new ImageClickListener() {
                        @Override
                        public final void onClick(ActionSheetFragment actionSheetFragment) {
                            showMediaOptions$default(RGRouter.ActionSheetPresenter.INSTANCE, item.getExternalId(), pagedCollection, null, PromoSurface.actionSheet, cellPosition, 4);
                        }
                    };
                    // HiddenOptionPredicate uses the same index rule as VisibilityPredicate: false
                    // for 0 and 1, true otherwise.
                    itemVisibility = HiddenOptionPredicate.INSTANCE;
                    contentTypeHeader = new SheetOptions(item.getContentTypeEnum());
                    break;
                }
                default:
                    return;
            }
            // Only movies and shows reach this call. The sheet's title is the item's title and its
            // image is the poster url, and the close event, listeners, renderer and content-type
            // options all go to the router's dialog.
            RGRouter2.showDialog(RGRouter.instance, itemTitle, null, null, imageUrl, false, sections, null, itemClickListener, imageClick, itemVisibility, closeEvent, null, null, buttonRenderer, contentTypeHeader, 6230);
        }
    }

    /**
     * Finds or creates a movie for rgId and opens it by its key, with no collection or cell
     * attached. A null result does nothing.
     */
    public static final void showMediaOptionsById(RGRouter.ActionSheetPresenter $this$showMediaOptionsById, String rgId, PagedCollection pagedCollection, PromoSurface promoOption, CellPosition cellPosition) {
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        MovieItem movie = MovieItem.Companion.findOrCreate(rgId, null, null);
        if (movie != null) {
            // The movie's getId() is used as the key, and the creative is passed as null as well.
            showMediaOptions$default($this$showMediaOptionsById, movie.getId(), null, null, promoOption, null, 4);
        }
    }

    /** showMediaOptionsById under the name the deep-link opener calls it by for movies. */
    public static final void findMovieOption(RGRouter.ActionSheetPresenter $this$findMovieOption, String rgId, PagedCollection pagedCollection, PromoSurface promoOption, CellPosition cellPosition) {
        showMediaOptionsById($this$findMovieOption, rgId, pagedCollection, promoOption, cellPosition);
    }

    /** showShowOptionsById under the name the deep-link opener calls it by for shows, seasons and episodes. */
    public static final void showActionSheet(RGRouter.ActionSheetPresenter $this$showActionSheet, String rgId, PagedCollection pagedCollection, PromoSurface promoOption, CellPosition cellPosition) {
        showShowOptionsById($this$showActionSheet, rgId, pagedCollection, promoOption, cellPosition);
    }

    /** shareMedia for a title the caller already holds (the details screen's share button): by its key. */
    public static final void shareMedia(RGRouter.ActionSheetPresenter $this$shareMedia, MediaTitle media, ClickRenameDevice promptSource) {
        // The title's primary key becomes the pKey, so the title is looked up again from Realm by
        // that key.
        shareMedia($this$shareMedia, media.getPrimaryKey(), promptSource);
    }

    /**
     * Opens the system share chooser with a plain-text message for the title under pKey, after
     * sending a ClickShareMedia event. The chooser is started from the top controller, so it must
     * be a ViewControllerFragment. If it is not, or no title is stored, nothing is tracked or
     * shown.
     */
    public static final void shareMedia(RGRouter.ActionSheetPresenter $this$shareMedia, String pKey, ClickRenameDevice promptSource) {
        Intrinsics.checkNotNullParameter(pKey, "pKey");
        // The top controller is fetched before any lookup because it is needed to start the
        // chooser.
        ViewController currentController = RGRouter.instance.currentController();
        ViewControllerFragment fragment;
        if (currentController instanceof ViewControllerFragment) {
            fragment = (ViewControllerFragment) currentController;
        } else {
            fragment = null;
        }
        if (fragment == null) {
            return;
        }
        MediaTitle mediaTitle = null;
        if (!(pKey.length() == 0)) {
            String typeKey = CollectionsKt.firstOrNull(StringsKt.split(pKey, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromRawValue(typeKey) != null) {
                Realm $this$realmQuery = RealmProvider.instance.getRealm();
                mediaTitle = $this$realmQuery.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            }
        }
        MediaTitle itemObj = mediaTitle;
        if (itemObj != null) {
            RGMediaContentType type = itemObj.getContentTypeEnum();
            String rgId = itemObj.getPrimaryKey();
            String str = itemObj.getTitle();
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(rgId, "rgId");
            Intrinsics.checkNotNullParameter(str, "title");
            // The event carries the raw content type, the primary key, the title and the prompt
            // source.
            AppUtils.trackMixpanelEvent(new UiEvent.ClickShareMedia(type.getRawValue(), rgId, str, promptSource));
            // An ACTION_SEND intent of type text/plain carries the message in EXTRA_TEXT. The
            // message is built from the title, the raw content type value and the slug.
            Intent this_apply = new Intent();
            this_apply.setAction("android.intent.action.SEND");
            this_apply.putExtra("android.intent.extra.TEXT", "Check out " + itemObj.getTitle() + " on Watchfinder. See where it's streaming and more!\n\nhttps://watchfinder.example/" + itemObj.getContentTypeEnum().getRawValue() + '/' + itemObj.getSlug());
            this_apply.setType("text/plain");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            this_apply.setFlags(268435456);
            // The chooser is created with no title and started from the top fragment.
            fragment.startActivity(Intent.createChooser(this_apply, null));
        }
    }

    /**
     * Finds or creates a show for rgId and opens it by its key, keeping the given cell
     * position. A null result does nothing.
     */
    public static final void showShowOptionsById(RGRouter.ActionSheetPresenter $this$showShowOptionsById, String rgId, PagedCollection pagedCollection, PromoSurface promoOption, CellPosition cellPosition) {
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Show show = Show.Companion.findOrCreate(rgId, null, null);
        if (show != null) {
            // The show's primary key becomes the pKey, and the creative is passed as null.
            showMediaOptions$default($this$showShowOptionsById, show.getPrimaryKey(), null, null, promoOption, cellPosition, 4);
        }
    }

    /**
     * For a show that supports episode tracking and has seasons, marks every episode seen, or
     * after a confirmation dialog unmarks them all. Otherwise, unless z is true, fetches the show
     * and starts tracking it after a short delay. Logged-out users get the login prompt instead.
     * Subscriptions made here end up in RGRouter.disposables.
     */
    public static final void toggleSeenState(RGRouter.ActionSheetPresenter $this$toggleSeenState, final String rgId, final PagedCollection pagedCollection, final PromptSurface promptSurface, final CellPosition cellPosition, boolean z) {
        Intrinsics.checkNotNullParameter($this$toggleSeenState, "<this>");
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Intrinsics.checkNotNullParameter(promptSurface, "option");
        // ErrorLogger.isLoggedIn gates the whole toggle, and the prompt's origin is a user action.
        if (!ErrorLogger.isLoggedIn()) {
            LoginLauncher.showLoginPrompt$default(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
            return;
        }
        Show.Companion companion = Show.Companion;
        Observable<Object> delayedShow = null;
        // findOrCreate by rgId gives the Show, and a null result ends the call silently.
        Show item = companion.findOrCreate(rgId, null, null);
        if (item == null) {
            return;
        }
        // The show's external id is then resolved as a pKey to its MediaTitle. Both the Show and
        // this title must exist for the call to continue.
        String showKey = item.getExternalId();
        Intrinsics.checkNotNullParameter(showKey, "pKey");
        MediaTitle mediaTitle = null;
        if (!(showKey.length() == 0)) {
            String typeKey = CollectionsKt.firstOrNull(StringsKt.split(showKey, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromRawValue(typeKey) != null) {
                Realm $this$realmQuery = RealmProvider.instance.getRealm();
                mediaTitle = $this$realmQuery.where(MediaTitle.class).equalTo("_pKey", showKey).findFirst();
            }
        }
        MediaTitle mediaItem = mediaTitle;
        if (mediaItem == null) {
            return;
        }
        Disposable subscription;
        // Episode tracking needs both the title's support flag and at least one season; otherwise
        // the else branch below runs.
        if (mediaItem.supportsEpisodeTracking() && !item.getSeasons().isEmpty()) {
            // A positive unseen count, for example 3, skips this branch and marks every episode
            // seen without asking.
            if (item.getUnseenEpisodeCount() == 0) {
                // Every episode is already seen: ask before unmarking them all.
                String itemTitle = ItemSource.ItemFields.getItemRating(item);
                // In the listener below, Yes is handled as section 0 and No as section 1, and
                // other sections do nothing.
                List options = CollectionsKt.listOf(new String[]{"Yes", "No"});
                ItemClickListener selectedOption = new ItemClickListener() {
                    @Override
                    public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem option, int section, int index) {
                        if (section != 0) {
                            if (section == 1) {
                                String id = rgId;
                                ConfirmAnswer no = ConfirmAnswer.no;
                                Intrinsics.checkNotNullParameter(id, "rgId");
                                AppUtils.trackMixpanelEvent(new UiEvent.ClickUnseenAllModal(no, id));
                            }
                        } else {
                            String id = rgId;
                            ConfirmAnswer yes = ConfirmAnswer.yes;
                            Intrinsics.checkNotNullParameter(id, "rgId");
                            AppUtils.trackMixpanelEvent(new UiEvent.ClickUnseenAllModal(yes, id));
                            // untrackEpisodes may return null, in which case only the Yes event is
                            // sent.
                            Observable observable = app.actions.MediaActions.INSTANCE.untrackEpisodes(rgId, pagedCollection, promptSurface, cellPosition);
                            if (observable != null) {
                                // Next values go to LoggingConsumer, errors go to
                                // ResultConsumers.ignoreError and completion goes to DispatchTask.
                                // The router keeps the disposable.
                                Disposable unseenSubscription = observable.subscribe(LoggingConsumer.INSTANCE, ResultConsumers.ignoreError, DispatchTask.INSTANCE, Functions.emptyConsumer());
                                RGRouter.disposables.add(unseenSubscription);
                            }
                        }
                    }
                };
                SheetOptions contentTypeHeader = new SheetOptions(RGMediaContentType.show);
                // Passed to showDialog as the close event for this rgId.
                UiEvent.CloseUnseenAllModal closeUnseenAllModal = new UiEvent.CloseUnseenAllModal(rgId);
                // The dialog's title is the text ItemFields.getItemRating gives for the show, its
                // message is the unmark question, and its header uses the show content type.
                RGRouter2.showDialog(RGRouter.instance, itemTitle, "Are you sure you want to unmark all episodes?", null, null, false, null, options, selectedOption, null, null, closeUnseenAllModal, null, null, null, contentTypeHeader, 15164);
                // Returns before the shared add at the end, because the dialog's listener adds its
                // own subscription.
                return;
            }
            // If trackAllEpisodes returns null, the call ends with nothing subscribed.
            Observable seenObservable = app.actions.MediaActions.INSTANCE.trackAllEpisodes(rgId, pagedCollection, promptSurface, cellPosition);
            if (seenObservable == null) {
                return;
            }
            // Each next value goes to ActionResultHandler.allEpisodesSeenNotifier, and errors are
            // dropped by an empty consumer.
            subscription = seenObservable.subscribe(ActionResultHandler.allEpisodesSeenNotifier, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            // With z true, a show lacking episode tracking or seasons is left as it is. Calls
            // through toggleSeenState$default with mask 16 always get false here.
            if (z) {
                return;
            }
            // fetchShow may give null, which leaves delayedShow null and ends the call.
            Observable<Object> showObservable = ShowApi.INSTANCE.fetchShow(rgId);
            if (showObservable != null) {
                // The fetched value is held for 500 ms and then delivered on the main thread to
                // StartTrackingAction, with the same rgId, collection, surface and cell.
                delayedShow = showObservable.delay(500L, TimeUnit.MILLISECONDS).observeOn(MainThreadSchedulers.getMainThread());
            }
            if (delayedShow == null) {
                return;
            }
            subscription = delayedShow.subscribe(new StartTrackingAction(rgId, pagedCollection, promptSurface, cellPosition), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        // Both subscription paths above end here, so the router holds them.
        RGRouter.disposables.add(subscription);
    }

    /** showMediaOptions$default under the name the card rows call it by. */
    public static void showMediaOptionsDefault(RGRouter.ActionSheetPresenter actionSheetPresenter, String pKey, PagedCollection pagedCollection, RGAdPlacementCreative promoCreative, PromoSurface promoOption, CellPosition cellPosition, int mask) {
        showMediaOptions$default(actionSheetPresenter, pKey, pagedCollection, promoCreative, promoOption, cellPosition, mask);
    }

    /**
     * Forwards to showMediaOptions, always with a null creative.
     */
    public static void showMediaOptions$default(RGRouter.ActionSheetPresenter actionSheetPresenter, String pKey, PagedCollection pagedCollection, RGAdPlacementCreative promoCreative, PromoSurface promoOption, CellPosition cellPosition, int mask) {
        showMediaOptions(actionSheetPresenter, pKey, pagedCollection, null, promoOption, cellPosition);
    }

    public static void toggleSeenState$default(RGRouter.ActionSheetPresenter actionSheetPresenter, String rgId, PagedCollection pagedCollection, PromptSurface promptSurface, CellPosition cellPosition, boolean z, int mask) {
        // Bit 0x10 of mask forces z to false. For example, mask 16 with z true still passes false,
        // while mask 0 passes z through.
        toggleSeenState(actionSheetPresenter, rgId, pagedCollection, promptSurface, cellPosition, (mask & 0x10) != 0 ? false : z);
    }

    /**
     * Maps each RGMediaContentType ordinal to the case number used in showActionSheet's switch.
     * Types not listed keep the array default of 0.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$brisavo$rgkit$core$core$resources$enums$RGMediaContentType;

        static {
            // The array is sized to all content types, so every ordinal is a valid index.
            int[] contentTypeMapping = new int[RGMediaContentType.values().length];
            contentTypeMapping[RGMediaContentType.movie.ordinal()] = 1;
            contentTypeMapping[RGMediaContentType.show.ordinal()] = 2;
            $SwitchMap$com$brisavo$rgkit$core$core$resources$enums$RGMediaContentType = contentTypeMapping;
            int[] styleMapping = new int[3];
            styleMapping[0] = 1;
            styleMapping[1] = 2;
            styleMapping[2] = 3;
        }
    }
}
