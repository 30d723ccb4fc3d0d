/*
 * Static helpers on RGRouter that turn app actions into screens: they build fragments or action
 * sheets, hand them to RGRouter.INSTANCE or FragmentRouter.instance, and on many paths record a
 * UiEvent through AppUtils.trackMixpanelEvent. launch chooses the first screen from onboarding,
 * region and source flags kept in RGKit preferences. It also reseeds RGRouter.eventQueue with
 * one-time prompts and, once setup is complete, shows the main tabs and runs postLaunchRouting.
 * handleDeepLink turns a URI string into a deferred action of the same Function0 kind that launch
 * stores in RGRouter.dismissCallback. Shared state lives in singletons: the prompt queue, the
 * browse feed relays, SourceSettings and the preference flags that make popups appear once.
 */
package app.deeplink;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import adplacement.MediaRow;
import adplacement.PersonListing;
import adplacement.ScreenType;
import app.analytics.tracking.AnalyticsTracker;
import app.avatar.CaseMapper;
import app.base.NavigationBarFragment;
import app.binding.BindingUtils;
import app.binding.DispatchTask;
import app.binding.EventConsumer;
import app.browse.BrowseFeed;
import app.browse.PushNotifications;
import app.browse.SourceRepository;
import app.browse.collection.BestOfItem;
import app.browse.collection.BestOfLoader;
import app.browse.collection.BrowseMediaCollection;
import app.browse.collection.CollectionRow;
import app.browse.collection.ListingTracker;
import app.browse.collection.MovieListing;
import app.browse.collection.SourceSettings;
import app.browse.collection.TrackedTvListModel;
import app.catalog.Labels;
import app.catalog.MessageChannel;
import app.catalog.NotificationKind;
import app.catalog.NotificationSettings;
import app.catalog.NotificationSettingsOption;
import app.catalog.SourceCategory;
import app.content.MediaTitle;
import app.content.PersonContent;
import app.core.RGKit;
import app.dispatch.CallbackAdapter;
import app.dispatch.TabContainer;
import app.dispatch.ViewController;
import app.drawable.ItemMapper;
import app.event.ClickFirstEpisodeUnavailableModal;
import app.event.ClickHowToPlayToTvAction;
import app.event.PromptStage;
import app.event.SearchSource;
import app.event.UiEvent;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.RealmCreator;
import app.fragments.FragmentHost;
import app.fragments.FragmentRouter;
import grid2.CellPosition;
import app.json.JsonUtils;
import app.model.SheetItem;
import app.model.Deeplink;
import app.model.DeeplinkType;
import app.model.LaunchOption;
import app.model.LinkTarget;
import app.model.Locality;
import app.model.OneTimePrompt;
import app.dispatch.TabBarFragment;
import app.notifications.NotificationPreferences;
import com.jakewharton.rxrelay2.BehaviorRelay;
import app.ui.CollectionFragment;
import app.ui.DiscoverTabFragment;
import app.ui.FeedbackFragment;
import app.ui.MediaDetailsFragment;
import app.ui.OnboardingFragment;
import app.ui.RatingPopupFragment;
import app.ui.RegionSelectionFragment;
import app.ui.SearchFragment;
import app.ui.ServiceOfflineFragment;
import app.ui.SettingsTabFragment;
import app.ui.WatchNextFragment;
import app.ui.WebViewFragment;
import app.util.AppUtils;
import app.view.ErrorLogger;
import app.view2.ViewUtils;
import realmaccess.RealmProvider;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.config.SheetConfig;
import ui.actionsheet.config.SheetOptions;
import ui.actionsheet.callbacks.ButtonRenderer;
import ui.actionsheet.callbacks.DismissListener;
import ui.actionsheet.callbacks.ImageClickListener;
import ui.actionsheet.callbacks.ItemClickListener;
import ui.actionsheet.callbacks.ItemVisibilityCheck;
import ui.actionsheet.callbacks.SheetListener;

public final class RGRouter2 {
    /**
     * Puts the url under the "url" argument of a new WebViewFragment and presents it. The rGRouter
     * argument is not read; the singleton RGRouter.INSTANCE receives the fragment.
     */
    public static final void presentWebView(RGRouter rGRouter, String str) {
        RGRouter router = RGRouter.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        RGRouter.present$default(router, webViewFragment, true, false, false, 12);
    }

    /** Opens the url in the in-app web page (presentWebView): the status page. */
    public static final void openUrl(RGRouter rGRouter, String str) {
        presentWebView(rGRouter, str);
    }

    /**
     * Logs UiEvent.Stop before presenting a fresh RatingPopupFragment. maybeAskFeedback below
     * calls this only after its launch-count and age checks pass.
     */
    public static final void presentRatingPopup(RGRouter rGRouter) {
        AppUtils.trackMixpanelEvent(UiEvent.Stop.INSTANCE);
        RGRouter.present$default(RGRouter.INSTANCE, new RatingPopupFragment(), false, false, false, 14);
    }

    /**
     * Tracks UiEvent.CancelAction first, then presents a new SearchFragment with the same
     * presentation flags as presentWebView.
     */
    public static final void presentSearch(RGRouter rGRouter) {
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        AppUtils.trackMixpanelEvent(UiEvent.CancelAction.INSTANCE);
        SearchFragment searchFragment = new SearchFragment();
        RGRouter.present$default(RGRouter.INSTANCE, searchFragment, true, false, false, 12);
    }

    /**
     * Reports through AnalyticsTracker.trackPlayerOpened, then presents a new FeedbackFragment
     * with the same flags as presentWebView and presentSearch.
     */
    public static final void presentFeedback(RGRouter rGRouter) {
        AnalyticsTracker.trackPlayerOpened(AnalyticsTracker.INSTANCE, null, 1);
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        RGRouter.present$default(RGRouter.INSTANCE, feedbackFragment, true, false, false, 12);
    }

    /**
     * Hands the URI to whichever app takes a VIEW intent, started from the application object
     * rather than an activity. Nothing happens when RGApplication.instance is null. An
     * ActivityNotFoundException, thrown when no app can take the URI, is caught and dropped, so
     * the caller is never told that nothing opened.
     */
    public static final void openExternalUrl(RGRouter rGRouter, String str) {
        Application application = RGApplication.instance;
        if (application != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            intent.setFlags(268435456);
            try {
                application.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
            }
        }
    }

    /**
     * Selects tab 1 of the host's current fragment when that fragment is a TabContainer;
     * presentMainTabs puts the watch-next tab at index 1. With no FragmentRouter, no host, or a
     * top fragment of another type, nothing changes.
     */
    public static final void switchToWatchNextTab(RGRouter rGRouter) {
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        TabContainer tabContainer = null;
        FragmentHost fragmentHost;
        ViewController findFragment;
        if (fragmentRouter != null && (fragmentHost = fragmentRouter.host) != null) {
            findFragment = fragmentHost.findFragment();
        } else {
            findFragment = null;
        }
        if (findFragment != null) {
            if (findFragment instanceof TabContainer) {
                tabContainer = (TabContainer) findFragment;
            }
            if (tabContainer != null) {
                tabContainer.selectTab(1);
            }
        }
    }

    /**
     * Picks one of four ListingTracker lists. z2 chooses the on-sources pair over the off-sources
     * pair, and z3 chooses the to-see list over the seen one. For example, z2 false and z3 true
     * gives offSourcesToSee. The chosen list's subtitle is logged as the row of a ClickRow event
     * before the list opens.
     */
    public static final void openWatchNext(RGRouter rGRouter, boolean z2, boolean z3) {
        ListingTracker listingTracker = ListingTracker.INSTANCE;
        MovieListing listing;
        if (z2) {
            if (z3) {
                listing = ListingTracker.listings.onSourcesToSee;
            } else {
                listing = ListingTracker.listings.onSourcesSeen;
            }
        } else if (z3) {
            listing = ListingTracker.listings.offSourcesToSee;
        } else {
            listing = ListingTracker.listings.offSourcesSeen;
        }
        // The subtitle is checked just below; a null here throws before anything is tracked or
        // shown.
        String row = listing.getSubtitle();
        ClickFirstEpisodeUnavailableModal watchNext = ClickFirstEpisodeUnavailableModal.watchNext;
        Intrinsics.checkNotNullParameter(row, "row");
        AppUtils.trackMixpanelEvent(new UiEvent.ClickRow(row, "user_list", watchNext, null, null, null));
        // RGRouter.dismiss receives the new CollectionFragment here and in the other browse
        // helpers. The MediaRow pairs the listing with the browse page screen type.
        RGRouter.INSTANCE.dismiss(CollectionFragment.newInstance(listing, new MediaRow(listing, ScreenType.browsePage)));
    }

    // Each set bit of the mask leaves the matching parameter at its default.
    public static ActionSheetFragment showDialog(RGRouter rGRouter, String str, String str2, String str3, String str4, boolean z2, List list, List list2, ItemClickListener itemClickListener, ImageClickListener imageClickListener, ItemVisibilityCheck itemVisibilityCheck, UiEvent uiEvent, SheetListener sheetListener, DismissListener dismissListener, ButtonRenderer buttonRenderer, SheetOptions sheetOptions, int i2) {
        // Worked example: presentNotificationSettings passes 31550, which sets bits 2, 8, 16, 32,
        // 256, 512, 4096, 8192 and 16384. Those reset the subtitle, str4, the flag, the buttons,
        // the image listener, the visibility check, the dismiss listener, the renderer and the
        // options. Bits 1, 64 and 1024 are clear, so the title, the option titles and the close
        // event pass through.
        String str5 = (i2 & 1) != 0 ? null : str;
        String str6 = (i2 & 2) != 0 ? null : str2;
        String str7 = (i2 & 8) != 0 ? null : str4;
        boolean z3 = (i2 & 16) != 0 ? false : z2;
        List list3;
        // An unset list falls back to EmptyList rather than null, so the non-null checks below
        // pass.
        if ((i2 & 32) != 0) {
            list3 = EmptyList.INSTANCE;
        } else {
            list3 = list;
        }
        List list4;
        if ((i2 & 64) != 0) {
            list4 = EmptyList.INSTANCE;
        } else {
            list4 = list2;
        }
        ImageClickListener imageClickListener2 = (i2 & 256) != 0 ? null : imageClickListener;
        ItemVisibilityCheck itemVisibilityCheck2 = (i2 & 512) != 0 ? null : itemVisibilityCheck;
        UiEvent uiEvent2 = (i2 & 1024) != 0 ? null : uiEvent;
        DismissListener dismissListener2 = (i2 & 4096) != 0 ? null : dismissListener;
        ButtonRenderer buttonRenderer2 = (i2 & 8192) != 0 ? null : buttonRenderer;
        SheetOptions sheetOptions2 = (i2 & 16384) != 0 ? null : sheetOptions;
        Intrinsics.checkNotNullParameter(list3, "buttons");
        Intrinsics.checkNotNullParameter(list4, "titles");
        // str3 and the sheet listener are always passed as null here, so a sheet built through
        // showDialog only gets the tracking listener that makeActionSheetConfig derives from
        // uiEvent.
        SheetConfig config = makeActionSheetConfig(rGRouter, str5, str6, null, str7, z3, list3, list4, itemClickListener, imageClickListener2, itemVisibilityCheck2, uiEvent2, null, dismissListener2, buttonRenderer2, sheetOptions2);
        ActionSheetFragment actionSheetFragment = new ActionSheetFragment();
        // The sheet gets its config before RGRouter presents it, and the same fragment is returned
        // to the caller.
        actionSheetFragment.updateSheet(config);
        RGRouter.present$default(RGRouter.INSTANCE, actionSheetFragment, false, false, false, 6);
        return actionSheetFragment;
    }

    /**
     * Builds the item list the sheet shows: the given SheetItems first, then one ButtonItem per
     * title, so title i ends up at position buttons.size() + i. For example, two buttons and
     * titles [Yes, No] give four items, with Yes at position 2. listener is required; the other
     * callbacks may be null.
     */
    public static final SheetConfig makeActionSheetConfig(RGRouter rGRouter, String str, String str2, String str3, String str4, boolean z2, List<? extends SheetItem> buttons, List<String> titles, ItemClickListener listener, ImageClickListener imageClickListener, ItemVisibilityCheck itemVisibilityCheck, final UiEvent uiEvent, SheetListener sheetListener, DismissListener dismissListener, ButtonRenderer buttonRenderer, SheetOptions sheetOptions) {
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(buttons, "buttons");
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(listener, "listener");
        ArrayList list = new ArrayList<>();
        // Both lists are copied into new ArrayLists, so later changes to the caller's lists do not
        // reach the sheet.
        list.addAll(new ArrayList(buttons));
        ArrayList textItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titles, 10));
        for (String title : titles) {
            textItems.add(new SheetItem.ButtonItem(title));
        }
        list.addAll(textItems);
        String str5 = str == null ? null : str;
        String str6 = str2 == null ? null : str2;
        String str7 = str3 == null ? null : str3;
        String str8 = str4 == null ? null : str4;
        // The tracking listener exists only when a uiEvent is given. It logs that event when the
        // sheet reports dismissing with its flag true, and does nothing when the flag is false.
        SheetListener trackingListener = uiEvent == null ? null : new SheetListener() {
            @Override
            public final void onDismissing(ActionSheetFragment actionSheetFragment, boolean z3) {
                if (z3) {
                    AppUtils.trackMixpanelEvent(uiEvent);
                }
            }
        };
        // A caller's own sheetListener takes precedence and replaces the tracking one outright, so
        // uiEvent is then never logged by this config.
        SheetListener sheetListener2 = sheetListener == null ? trackingListener : sheetListener;
        DismissListener dismissListener2 = dismissListener == null ? null : dismissListener;
        ImageClickListener imageClickListener2 = imageClickListener == null ? null : imageClickListener;
        ButtonRenderer buttonRenderer2 = buttonRenderer == null ? null : buttonRenderer;
        ItemVisibilityCheck itemVisibilityCheck2 = itemVisibilityCheck == null ? null : itemVisibilityCheck;
        SheetOptions sheetOptions2 = sheetOptions == null ? null : sheetOptions;
        // The four leading arguments share the String type, so only their order keeps the title,
        // subtitle and other texts in their proper slots.
        return new SheetConfig(str5, str6, str7, str8, list, sheetListener2, dismissListener2, itemVisibilityCheck2, listener, imageClickListener2, buttonRenderer2, true, sheetOptions2, z2);
    }

    /**
     * Opens the recently-added listing, narrowed by the filters when any are given. A non-empty
     * map logs a ClickCollection event built from the filtered collection's subtitle and heading,
     * then opens a freshly filtered copy. An empty map opens the base listing untouched and logs
     * nothing. Unlike the all-media, movies and TV variants, this one tracks on every screen.
     */
    public static final void browseFilteredRecent(RGRouter rGRouter, Map<FilterKey, ? extends FilterOption2> map, CellPosition cellPosition) {
        ScreenType screenType = ScreenType.browsePage;
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(map, "filters");
        if (map.keySet().size() > 0) {
            BrowseFeed browseFeed = BrowseFeed.INSTANCE;
            BrowseMediaCollection browseMediaCollection = BrowseFeed.recentlyAddedListing;
            // withFilters is called twice with the same map, once for the event fields and once
            // for the opened screen, so both must stay in step if filtering changes.
            BrowseMediaCollection e4 = browseMediaCollection.withFilters(map);
            ClickHowToPlayToTvAction clickHowToPlayToTvAction = ClickHowToPlayToTvAction.addedRecent;
            String subtitle = e4.getSubtitle();
            String heading = e4.getHeading();
            // A null subtitle or heading throws here, before anything is logged or opened.
            Intrinsics.checkNotNullParameter(subtitle, "rgId");
            Intrinsics.checkNotNullParameter(heading, "name");
            AppUtils.trackMixpanelEvent(new UiEvent.ClickCollection(clickHowToPlayToTvAction, subtitle, heading, cellPosition));
            BrowseMediaCollection e5 = browseMediaCollection.withFilters(map);
            RGRouter.INSTANCE.dismiss(CollectionFragment.newInstance(e5, new MediaRow(e5, screenType)));
        } else {
            RGRouter router = RGRouter.INSTANCE;
            BrowseFeed browseFeed2 = BrowseFeed.INSTANCE;
            BrowseMediaCollection browseMediaCollection2 = BrowseFeed.recentlyAddedListing;
            router.dismiss(CollectionFragment.newInstance(browseMediaCollection2, new MediaRow(browseMediaCollection2, screenType)));
        }
    }

    /**
     * Same shape as browseFilteredRecent, but over BrowseFeed.allMediaListing. The click is logged
     * only when the current controller is not a DiscoverTabFragment.
     */
    public static final void browseFilteredAllMedia(RGRouter rGRouter, Map<FilterKey, ? extends FilterOption2> map, CellPosition cellPosition) {
        ScreenType screenType = ScreenType.browsePage;
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(map, "filters");
        if (map.keySet().size() > 0) {
            BrowseFeed browseFeed = BrowseFeed.INSTANCE;
            BrowseMediaCollection browseMediaCollection = BrowseFeed.allMediaListing;
            BrowseMediaCollection e4 = browseMediaCollection.withFilters(map);
            RGRouter router = RGRouter.INSTANCE;
            if (!(router.currentController() instanceof DiscoverTabFragment)) {
                ClickHowToPlayToTvAction clickHowToPlayToTvAction = ClickHowToPlayToTvAction.allMedia;
                String subtitle = e4.getSubtitle();
                String heading = e4.getHeading();
                Intrinsics.checkNotNullParameter(subtitle, "rgId");
                Intrinsics.checkNotNullParameter(heading, "name");
                AppUtils.trackMixpanelEvent(new UiEvent.ClickCollection(clickHowToPlayToTvAction, subtitle, heading, cellPosition));
            }
            BrowseMediaCollection e5 = browseMediaCollection.withFilters(map);
            router.dismiss(CollectionFragment.newInstance(e5, new MediaRow(e5, screenType)));
        } else {
            RGRouter router2 = RGRouter.INSTANCE;
            BrowseFeed browseFeed2 = BrowseFeed.INSTANCE;
            BrowseMediaCollection browseMediaCollection2 = BrowseFeed.allMediaListing;
            router2.dismiss(CollectionFragment.newInstance(browseMediaCollection2, new MediaRow(browseMediaCollection2, screenType)));
        }
    }

    /**
     * Movies variant of the filtered browse. The event is skipped while a MediaDetailsFragment is
     * the current controller, and an empty map opens BrowseFeed.moviesListing as it is.
     */
    public static final void browseFilteredAllMovies(RGRouter rGRouter, Map<FilterKey, ? extends FilterOption2> map, CellPosition cellPosition) {
        ScreenType screenType = ScreenType.browsePage;
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(map, "filters");
        if (map.keySet().size() > 0) {
            BrowseFeed browseFeed = BrowseFeed.INSTANCE;
            BrowseMediaCollection browseMediaCollection = BrowseFeed.moviesListing;
            BrowseMediaCollection e4 = browseMediaCollection.withFilters(map);
            RGRouter router = RGRouter.INSTANCE;
            if (!(router.currentController() instanceof MediaDetailsFragment)) {
                ClickHowToPlayToTvAction clickHowToPlayToTvAction = ClickHowToPlayToTvAction.allMovies;
                String subtitle = e4.getSubtitle();
                String heading = e4.getHeading();
                Intrinsics.checkNotNullParameter(subtitle, "rgId");
                Intrinsics.checkNotNullParameter(heading, "name");
                AppUtils.trackMixpanelEvent(new UiEvent.ClickCollection(clickHowToPlayToTvAction, subtitle, heading, cellPosition));
            }
            BrowseMediaCollection e5 = browseMediaCollection.withFilters(map);
            router.dismiss(CollectionFragment.newInstance(e5, new MediaRow(e5, screenType)));
        } else {
            RGRouter router2 = RGRouter.INSTANCE;
            BrowseFeed browseFeed2 = BrowseFeed.INSTANCE;
            BrowseMediaCollection browseMediaCollection2 = BrowseFeed.moviesListing;
            router2.dismiss(CollectionFragment.newInstance(browseMediaCollection2, new MediaRow(browseMediaCollection2, screenType)));
        }
    }

    /**
     * TV variant, identical to the movies one except that it reads BrowseFeed.tvListing and tags
     * the event with allTV.
     */
    public static final void browseFilteredAllTv(RGRouter rGRouter, Map<FilterKey, ? extends FilterOption2> map, CellPosition cellPosition) {
        ScreenType screenType = ScreenType.browsePage;
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(map, "filters");
        if (map.keySet().size() > 0) {
            BrowseFeed browseFeed = BrowseFeed.INSTANCE;
            BrowseMediaCollection browseMediaCollection = BrowseFeed.tvListing;
            BrowseMediaCollection e4 = browseMediaCollection.withFilters(map);
            RGRouter router = RGRouter.INSTANCE;
            if (!(router.currentController() instanceof MediaDetailsFragment)) {
                ClickHowToPlayToTvAction clickHowToPlayToTvAction = ClickHowToPlayToTvAction.allTV;
                String subtitle = e4.getSubtitle();
                String heading = e4.getHeading();
                Intrinsics.checkNotNullParameter(subtitle, "rgId");
                Intrinsics.checkNotNullParameter(heading, "name");
                AppUtils.trackMixpanelEvent(new UiEvent.ClickCollection(clickHowToPlayToTvAction, subtitle, heading, cellPosition));
            }
            BrowseMediaCollection e5 = browseMediaCollection.withFilters(map);
            router.dismiss(CollectionFragment.newInstance(e5, new MediaRow(e5, screenType)));
        } else {
            RGRouter router2 = RGRouter.INSTANCE;
            BrowseFeed browseFeed2 = BrowseFeed.INSTANCE;
            BrowseMediaCollection browseMediaCollection2 = BrowseFeed.tvListing;
            router2.dismiss(CollectionFragment.newInstance(browseMediaCollection2, new MediaRow(browseMediaCollection2, screenType)));
        }
    }

    /**
     * Opens the list of all tracked titles from ListingTracker without logging any event.
     */
    public static final void presentAllTracked(RGRouter rGRouter) {
        RGRouter router = RGRouter.INSTANCE;
        ListingTracker listingTracker = ListingTracker.INSTANCE;
        TrackedTvListModel trackedTvListModel = ListingTracker.listings.allTracked;
        router.dismiss(CollectionFragment.newInstance(trackedTvListModel, new MediaRow(trackedTvListModel, ScreenType.browsePage)));
    }

    /**
     * Looks the key up in the current value of BrowseFeed.selectedListings and opens that row as a
     * collection. Nothing opens when the relay holds no map yet or the key is absent. With z2 true
     * the row opens silently; otherwise a ClickCollection may be logged first.
     */
    public static final void openMediaByKey(RGRouter rGRouter, String str, boolean z2, CellPosition cellPosition) {
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(str, "pKey");
        BrowseFeed browseFeed = BrowseFeed.INSTANCE;
        BehaviorRelay<Map<String, CollectionRow>> selectedListings = BrowseFeed.selectedListings;
        Map<String, CollectionRow> map = selectedListings.getValue();
        if (map != null) {
            CollectionRow collectionRow = map.get(str);
            if (collectionRow != null) {
                if (!z2) {
                    // The event is keyed by the row's rgId, which is looked up again in the same
                    // map. If that second lookup misses, the event is skipped while the screen
                    // still opens.
                    String str2 = collectionRow.rgId;
                    Intrinsics.checkNotNullParameter(str2, "rgId");
                    Map<String, CollectionRow> map2 = selectedListings.getValue();
                    CollectionRow collectionRow2;
                    if (map2 == null) {
                        collectionRow2 = null;
                    } else {
                        collectionRow2 = map2.get(str2);
                    }
                    // Tracking fires only on the Discover tab, so opening the same row from
                    // elsewhere is silent even when z2 is false.
                    if (collectionRow2 != null && RGRouter.INSTANCE.currentController() instanceof DiscoverTabFragment) {
                        ClickHowToPlayToTvAction clickHowToPlayToTvAction = ClickHowToPlayToTvAction.discover;
                        String heading = collectionRow2.getHeading();
                        AppUtils.trackMixpanelEvent(new UiEvent.ClickCollection(clickHowToPlayToTvAction, str2, heading, cellPosition));
                    }
                }
                RGRouter.INSTANCE.dismiss(CollectionFragment.newInstance(collectionRow, new MediaRow(collectionRow, ScreenType.browsePage)));
            }
        }
    }

    /**
     * Removes every listed prompt from RGRouter.eventQueue by publishing a filtered copy of the
     * current list, keeping the order of the rest. A relay with no value yet ends up holding an
     * empty list, and prompts that are not queued are ignored.
     */
    public static final void removeMenuItems(RGRouter rGRouter, List<? extends OneTimePrompt> list) {
        RGRouter router = RGRouter.INSTANCE;
        BehaviorRelay eventQueue = RGRouter.eventQueue;
        // The cast relies on the queue holding an ArrayList, which is the type every value
        // published in this file has.
        Iterable iterable = (ArrayList) eventQueue.getValue();
        Collection collection;
        if (iterable == null) {
            collection = null;
        } else {
            ArrayList arrayList = new ArrayList<>();
            for (Object obj : iterable) {
                if (!list.contains((OneTimePrompt) obj)) {
                    arrayList.add(obj);
                }
            }
            collection = arrayList;
        }
        Collection remaining = collection == null ? EmptyList.INSTANCE : collection;
        // A new ArrayList is published rather than the filtered collection itself, matching the
        // type the cast above reads back.
        eventQueue.accept(new ArrayList<>(remaining));
    }

    /**
     * Red-background toast with white text; the styling and placement are done in showToast.
     */
    public static final void showErrorMessage(RGRouter rGRouter, String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        showToast(rGRouter, str, R.drawable.rg_button_red, R.color.white);
    }

    /**
     * Builds a stream over RGRouter.eventQueue. As a BehaviorRelay, the queue first gives a
     * subscriber its current list and then each later one. takeWhile ends the stream the first
     * time DispatchTask.NOT_EMPTY_LIST rejects a value. Each list is mapped by
     * CaseMapper.MIN_RANK_ITEM, filtered by a CallbackAdapter built from the requested prompts,
     * then mapped by ItemMapper.UNWRAP_ITEM to the emitted OneTimePrompt.
     */
    public static final io.reactivex.Observable<OneTimePrompt> promptsFor(RGRouter rGRouter, List<? extends OneTimePrompt> list) {
        RGRouter router = RGRouter.INSTANCE;
        BehaviorRelay eventQueue = RGRouter.eventQueue;
        DispatchTask dispatchTask = DispatchTask.NOT_EMPTY_LIST;
        // requireNonNull fails at once if the relay field is null, before any operator is built.
        Objects.requireNonNull(eventQueue);
        io.reactivex.internal.operators.observable.ObservableTakeWhile source = new io.reactivex.internal.operators.observable.ObservableTakeWhile<>(eventQueue, dispatchTask);
        CaseMapper caseMapper = CaseMapper.MIN_RANK_ITEM;
        io.reactivex.internal.operators.observable.ObservableMap mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(source, caseMapper);
        CallbackAdapter callbackAdapter = new CallbackAdapter(list, 7);
        io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(mapped, callbackAdapter);
        ItemMapper itemMapper = ItemMapper.UNWRAP_ITEM;
        return new io.reactivex.internal.operators.observable.ObservableMap<>(filtered, itemMapper);
    }

    /**
     * Converts a link string into a deferred action without running it; the caller decides when to
     * invoke it. The reelgood scheme goes through DeepLinkRouter.resolveUri. The notification
     * scheme also resolves the URI, but logs OpenNotification and targets LinkTarget.notification.
     * Every other URI is matched by its path with DeepLinkRouter.matchRoute. A route that resolves
     * to no Deeplink returns null.
     */
    public static final Function0<Unit> handleDeepLink(RGRouter rGRouter, String str) {
        LinkTarget linkTarget = LinkTarget.web;
        Function0<Unit> action = null;
        Uri uri = null;
        try {
            uri = Uri.parse(str);
        } catch (Error unused) {
        }
        if (uri != null) {
            String scheme = uri.getScheme();
            boolean isAppScheme = Intrinsics.areEqual(scheme, "reelgood");
            String empty = "";
            RGRouter.SheetPresenter sheetPresenter;
            Deeplink deeplink;
            UiEvent.OpenUrl openUrl;
            if (isAppScheme) {
                sheetPresenter = RGRouter.SheetPresenter.INSTANCE;
                deeplink = DeepLinkRouter.resolveUri(sheetPresenter, uri);
                if (deeplink == null) {
                    return action;
                }
                DeeplinkType deeplinkType = deeplink.type;
                String str2 = deeplink.rgId;
                String str3 = deeplink.optionalId;
                String str4 = deeplink.originalUrl;
                // A missing original URL is logged as the empty string, so OpenUrl always gets a
                // value.
                String str5 = str4 != null ? str4 : empty;
                Intrinsics.checkNotNullParameter(deeplinkType, "type");
                openUrl = new UiEvent.OpenUrl(deeplinkType.value, str2, str3, str5);
            } else {
                if (Intrinsics.areEqual(scheme, "notification")) {
                    RGRouter.SheetPresenter sheetPresenter2 = RGRouter.SheetPresenter.INSTANCE;
                    Deeplink notificationLink = DeepLinkRouter.resolveUri(sheetPresenter2, uri);
                    if (notificationLink == null) {
                        return action;
                    }
                    DeeplinkType deeplinkType2 = notificationLink.type;
                    String str6 = notificationLink.rgId;
                    String episodeId;
                    // The optional id is reported as the episode only for episode links and as the
                    // season only for season links. Every other type, or a missing id, sends empty
                    // strings. For example, a season link with optionalId "7" logs episode "" and
                    // season "7".
                    if (deeplinkType2 != DeeplinkType.episode || (episodeId = notificationLink.optionalId) == null) {
                        episodeId = "";
                    }
                    String seasonId;
                    if (deeplinkType2 != DeeplinkType.season || (seasonId = notificationLink.optionalId) == null) {
                        seasonId = "";
                    }
                    Map<String, Object> map = notificationLink.additionalProps;
                    Intrinsics.checkNotNullParameter(deeplinkType2, "type");
                    AppUtils.trackMixpanelEvent(new UiEvent.OpenNotification(deeplinkType2.value, str6, episodeId, seasonId, map));
                    // Returning here means the generic OpenUrl event below is never logged for
                    // notification links.
                    return DeepLinkRouter.createAction(sheetPresenter2, notificationLink, LinkTarget.notification);
                }
                sheetPresenter = RGRouter.SheetPresenter.INSTANCE;
                String path = uri.getPath();
                if (path == null) {
                    path = "";
                }
                // A single leading slash is dropped before matching, so a path "/movie/abc" is
                // matched as "movie/abc". A null path is matched as the empty string.
                deeplink = DeepLinkRouter.matchRoute(sheetPresenter, kotlin.text.StringsKt.indexOf(path, "/", 0, false) == 0 ? kotlin.text.StringsKt.drop(path, 1) : path, uri, false);
                if (deeplink == null) {
                    return action;
                }
                DeeplinkType deeplinkType3 = deeplink.type;
                String str7 = deeplink.rgId;
                String str8 = deeplink.optionalId;
                String str9 = deeplink.originalUrl;
                String str10 = str9 != null ? str9 : empty;
                Intrinsics.checkNotNullParameter(deeplinkType3, "type");
                openUrl = new UiEvent.OpenUrl(deeplinkType3.value, str7, str8, str10);
            }
            AppUtils.trackMixpanelEvent(openUrl);
            // Web links and the reelgood scheme both use LinkTarget.web; only notifications use a
            // different target.
            action = DeepLinkRouter.createAction(sheetPresenter, deeplink, linkTarget);
        }
        return action;
    }

    /**
     * Picks and shows the first screen. A non-null function0 replaces RGRouter.dismissCallback so
     * postLaunchRouting can run it later. The prompt queue is reseeded on every call, even when
     * context is null and no screen changes. Without completed onboarding, OnboardingFragment is
     * shown. With onboarding and source selection complete, the option decides the next screen.
     * With onboarding done but sources not picked, the region is resolved first, sometimes by
     * calling launch again.
     */
    public static final void launch(RGRouter rGRouter, Context context, LaunchOption launchOption, Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(launchOption, "option");
        if (function0 != null) {
            RGRouter completionRouter = RGRouter.INSTANCE;
            RGRouter.dismissCallback = function0;
        }
        RGRouter router = RGRouter.INSTANCE;
        BehaviorRelay eventQueue = RGRouter.eventQueue;
        // Seeds the queue with four prompts in this order, then drops those already presented.
        // Once the first notifications prompt has been presented, the fourth slot holds
        // notificationsReminder instead, so it is queued only while the reminder itself is still
        // pending.
        OneTimePrompt[] oneTimePromptArr = new OneTimePrompt[4];
        OneTimePrompt account = OneTimePrompt.account;
        boolean z2 = false;
        oneTimePromptArr[0] = account;
        oneTimePromptArr[1] = OneTimePrompt.addServices;
        oneTimePromptArr[2] = OneTimePrompt.watchlistMedia;
        OneTimePrompt oneTimePrompt = OneTimePrompt.notifications;
        oneTimePromptArr[3] = oneTimePrompt.wasPresented() ? OneTimePrompt.notificationsReminder : oneTimePrompt;
        Iterable listOfElements = kotlin.collections.CollectionsKt.listOf(oneTimePromptArr);
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : listOfElements) {
            if (!((OneTimePrompt) obj).wasPresented()) {
                arrayList.add(obj);
            }
        }
        // Publishing replaces any earlier queue. Prompts queued before this call are lost, while
        // ones appended later in this flow, such as the region prompt, survive.
        eventQueue.accept(new ArrayList<>(arrayList));
        if (context != null) {
            RGKit rGKit = RGKit.instance;
            SharedPreferences preferences = rGKit.getPreferences();
            // Each flag reads false when RGKit has no preferences, which sends a missing store
            // down the onboarding path.
            boolean z3 = preferences == null ? false : preferences.getBoolean("RG_DID_COMPLETE_ONBOARDING", false);
            SharedPreferences preferences2 = rGKit.getPreferences();
            boolean z4 = preferences2 == null ? false : preferences2.getBoolean("RG_DID_COMPLETE_REGION_SELECTION", false);
            SharedPreferences preferences3 = rGKit.getPreferences();
            boolean z5 = preferences3 == null ? false : preferences3.getBoolean("RG_DID_COMPLETE_SOURCE_SELECTION", false);
            timber.log.Timber.Forest.d(Intrinsics.stringPlus("Launching with option: ", launchOption));
            NavigationBarFragment navigationBarFragment;
            FragmentRouter fragmentRouter;
            if (z3) {
                if (z5) {
                    SharedPreferences preferences4 = rGKit.getPreferences();
                    if (preferences4 != null) {
                        // The tooltip flag is cleared on every launch that reaches this point and
                        // set again only for RegionChanged.
                        BindingUtils.putPreference(preferences4, Boolean.FALSE, "RG_SHOULD_PRESENT_REGION_CHANGED_TOOLTIP");
                    }
                    // Default skips this block and goes straight to the main tabs; RegionChanged
                    // reaches them too, after its setup.
                    if (!(launchOption instanceof LaunchOption.Default)) {
                        if (launchOption instanceof LaunchOption.RegionChanged) {
                            SharedPreferences preferences5 = rGKit.getPreferences();
                            if (preferences5 != null) {
                                BindingUtils.putPreference(preferences5, Boolean.TRUE, "RG_SHOULD_PRESENT_REGION_CHANGED_TOOLTIP");
                            }
                            RGRouter router2 = RGRouter.INSTANCE;
                            // The region prompt is appended after the seeding above, so it
                            // survives this launch and follows any prompts still pending.
                            AppUtils.appendToList(RGRouter.eventQueue, OneTimePrompt.region);
                        } else {
                            if (launchOption instanceof LaunchOption.External) {
                                RGRouter.ReviewPresenter reviewPresenter = RGRouter.ReviewPresenter.INSTANCE;
                                LaunchOption.External external = (LaunchOption.External) launchOption;
                                // External launches hand the target to JsonUtils.present with
                                // RGRouter.ReviewPresenter and return. The main tabs are not built
                                // and postLaunchRouting does not run, so a stored dismissCallback
                                // stays set.
                                JsonUtils.present(reviewPresenter, external.target, external.source, Locality.externally, false);
                                return;
                            }
                            if (launchOption instanceof LaunchOption.Activity) {
                                RGRouter router3 = RGRouter.INSTANCE;
                                LaunchOption.Activity activity = (LaunchOption.Activity) launchOption;
                                RGApplication application = RGApplication.instance;
                                if (application == null) {
                                    return;
                                }
                                // The offline notice takes the place of the main tabs.
                                if (FragmentRouter.instance != null) {
                                    FragmentRouter.replace(FragmentRouter.instance, new ServiceOfflineFragment(), null, 2);
                                }
                                return;
                            }
                            // Among the remaining options only Ignored falls through to the main
                            // tabs; any other subtype returns with the screen unchanged.
                            if (!(launchOption instanceof LaunchOption.Ignored)) {
                                return;
                            }
                        }
                    }
                    // Tabs are installed first; then postLaunchRouting schedules the stored
                    // callback, if there is one.
                    presentMainTabs(rGRouter, null);
                    postLaunchRouting(rGRouter);
                    return;
                }
                // Source selection is not complete at this point. When ErrorLogger.isEnabled() and
                // SourceSettings reports new sources, region and source selection are both marked
                // done and launch runs again, this time taking the completed branch above. It
                // passes Default when the stored region equals the IP location, and
                // RegionChanged(region, ipLocation) otherwise.
                boolean enabled = ErrorLogger.isEnabled();
                String str = "";
                if (enabled) {
                    SourceSettings.Companion companion = SourceSettings.Companion;
                    SourceSettings sourceSettings = SourceSettings.instance;
                    if (!sourceSettings.getNewSources().isEmpty()) {
                        SharedPreferences preferences6 = rGKit.getPreferences();
                        if (preferences6 != null) {
                            BindingUtils.putPreference(preferences6, Boolean.TRUE, "RG_DID_COMPLETE_REGION_SELECTION");
                        }
                        SharedPreferences preferences7 = rGKit.getPreferences();
                        if (preferences7 != null) {
                            BindingUtils.putPreference(preferences7, Boolean.TRUE, "RG_DID_COMPLETE_SOURCE_SELECTION");
                        }
                        Object region = sourceSettings.region.getValue();
                        SourceRepository sourceRepository = SourceRepository.INSTANCE;
                        if (Intrinsics.areEqual(region, SourceRepository.ipLocationSubject.getValue())) {
                            launch$default(rGRouter, context, null, null, 6);
                            return;
                        }
                        String regionValue = sourceSettings.region.getValue();
                        if (regionValue == null) {
                            regionValue = "";
                        }
                        String ipLocation = SourceRepository.ipLocationSubject.getValue();
                        if (ipLocation == null) {
                            ipLocation = str;
                        }
                        // Example: a stored region "gb" with an IP location "us" relaunches with
                        // RegionChanged("gb", "us"). Missing values become empty strings.
                        launch$default(rGRouter, context, new LaunchOption.RegionChanged(regionValue, ipLocation), null, 4);
                        return;
                    }
                }
                // Second shortcut past the region screen: if the stored region is non-empty and
                // matches the IP location while region selection is not yet recorded, region
                // selection is marked complete and launch runs again with Default.
                if (ErrorLogger.isEnabled()) {
                    SourceSettings.Companion companion2 = SourceSettings.Companion;
                    SourceSettings sourceSettings2 = SourceSettings.instance;
                    String U = sourceSettings2.region.getValue();
                    // A null region gives a null Boolean, which never equals TRUE, so a missing
                    // region skips this shortcut just like an empty one.
                    Boolean valueOf = U == null ? null : Boolean.valueOf(U.length() > 0 ? true : z2);
                    Boolean bool = Boolean.TRUE;
                    if (Intrinsics.areEqual(valueOf, bool) && !z4) {
                        Object region2 = sourceSettings2.region.getValue();
                        SourceRepository sourceRepository2 = SourceRepository.INSTANCE;
                        if (Intrinsics.areEqual(region2, SourceRepository.ipLocationSubject.getValue())) {
                            SharedPreferences preferences8 = rGKit.getPreferences();
                            if (preferences8 == null) {
                                launch$default(rGRouter, context, null, null, 6);
                                return;
                            }
                            BindingUtils.putPreference(preferences8, bool, "RG_DID_COMPLETE_REGION_SELECTION");
                            launch$default(rGRouter, context, null, null, 6);
                            return;
                        }
                    }
                }
                // Otherwise region selection is reset to false. If the IP location is one of the
                // supported region codes, that region is loaded ("us" if the location is missing
                // on the second read), and EventConsumer.CASE_4 receives the result on the main
                // thread. The screen is left as it is here.
                SharedPreferences preferences9 = rGKit.getPreferences();
                if (preferences9 != null) {
                    BindingUtils.putPreference(preferences9, Boolean.FALSE, "RG_DID_COMPLETE_REGION_SELECTION");
                }
                SourceRepository sourceRepository3 = SourceRepository.INSTANCE;
                List<String> regionCodes = SourceRepository.settings.getRegionCodes();
                String U2 = SourceRepository.ipLocationSubject.getValue();
                if (regionCodes.contains(U2 != null ? U2 : str)) {
                    String U3 = SourceRepository.ipLocationSubject.getValue();
                    io.reactivex.disposables.Disposable disposable = sourceRepository3.loadRegion(U3 == null ? "us" : U3).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(EventConsumer.CASE_4, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    RGRouter router4 = RGRouter.INSTANCE;
                    // The subscription is added to RGRouter.disposables, which ties its lifetime
                    // to the router's other subscriptions.
                    RGRouter.disposables.add(disposable);
                    return;
                }
                // A location outside the supported codes falls back to manual region choice inside
                // a navigation stack, with "onboarding" as the mp_section argument.
                navigationBarFragment = new NavigationBarFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mp_section", "onboarding");
                RegionSelectionFragment regionSelectionFragment = new RegionSelectionFragment();
                regionSelectionFragment.setArguments(bundle);
                navigationBarFragment.pushController(regionSelectionFragment);
                fragmentRouter = FragmentRouter.instance;
                // Without a FragmentRouter the region stack is built but never shown.
                if (fragmentRouter == null) {
                    return;
                }
            } else {
                navigationBarFragment = new NavigationBarFragment();
                navigationBarFragment.pushController(new OnboardingFragment());
                fragmentRouter = FragmentRouter.instance;
                if (fragmentRouter == null) {
                    return;
                }
            }
            // Both the onboarding and the region branches end here. The stack replaces the host's
            // content first and is then attached to the router.
            fragmentRouter.host.replaceFragment(navigationBarFragment, null);
            navigationBarFragment.attachRouter(fragmentRouter);
        }
    }

    public static void launch$default(RGRouter rGRouter, Context context, LaunchOption launchOption, Function0 function0, int i2) {
        // Only bit 2 of the mask is read: when set, the option becomes LaunchOption.Default; when
        // clear, the given option is kept. The callback argument is not forwarded, because null is
        // passed in every case, so these relaunches leave RGRouter.dismissCallback as it was.
        // Example: mask 6 has bit 2 set and launches with Default, while mask 4 leaves it clear
        // and keeps the RegionChanged option that launch passes.
        launch(rGRouter, context, (i2 & 2) != 0 ? LaunchOption.Default.INSTANCE : launchOption, null);
    }

    /**
     * After the main tabs are shown: runs the deep link's action that waited for the start
     * (RGRouter.dismissCallback, kept while LaunchFragment showed), then clears it.
     */
    public static final void postLaunchRouting(RGRouter rGRouter) {
        // With no stored callback nothing is scheduled. Otherwise PostLaunchRoutingAction receives
        // the callback through RGKit.delayedExecutionOnMain with a zero delay.
        Function0<Unit> callback = RGRouter.dismissCallback;
        if (callback != null) {
            RGKit.instance.delayedExecutionOnMain(0L, new PostLaunchRoutingAction(callback, null));
        }
    }

    /**
     * Replaces the host's content with a three-tab bar: Discover at 0, Watch Next at 1 and
     * Settings at 2. num picks the starting tab. When num is null, the index is 1 if
     * SourceSettings.watchNextHome is true and 0 otherwise, including when that relay has no
     * value. Nothing happens without a FragmentRouter, and a null RGApplication.instance fails the
     * checkNotNull below.
     */
    public static final void presentMainTabs(RGRouter rGRouter, Integer num) {
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        if (fragmentRouter != null) {
            int intValue;
            if (num == null) {
                Objects.requireNonNull(SourceSettings.Companion);
                intValue = Intrinsics.areEqual(SourceSettings.instance.watchNextHome.getValue(), Boolean.TRUE) ? 1 : 0;
            } else {
                intValue = num;
            }
            Context context = RGApplication.instance;
            Intrinsics.checkNotNull(context);
            Resources resources = context.getResources();
            // getColor with a theme argument exists only from API 23, so older versions use the
            // one-argument form.
            int color = Build.VERSION.SDK_INT >= 23 ? resources.getColor(R.color.reelgoodBlack, null) : resources.getColor(R.color.reelgoodBlack);
            Integer valueOf = Integer.valueOf((int) R.menu.bottom_nav_menu);
            Integer valueOf2 = Integer.valueOf((int) R.color.bottom_nav_color);
            Integer valueOf3 = Integer.valueOf((int) R.color.bottom_nav_color);
            Integer valueOf4 = Integer.valueOf(color);
            Integer valueOf5 = Integer.valueOf(intValue);
            Bundle bundle = new Bundle();
            // These Integers are boxed from values just computed and are never null, so every key
            // is always written.
            if (valueOf2 != null) {
                bundle.putInt("text_color_res", valueOf2.intValue());
            }
            if (valueOf3 != null) {
                bundle.putInt("icon_color_res", valueOf3.intValue());
            }
            if (valueOf4 != null) {
                bundle.putInt("background_color_res", valueOf4.intValue());
            }
            if (valueOf != null) {
                bundle.putInt("menu", valueOf.intValue());
            }
            if (valueOf5 != null) {
                bundle.putInt("tab_bar_selected_index", valueOf5.intValue());
            }
            TabBarFragment bottomNavFragment = new TabBarFragment();
            bottomNavFragment.setArguments(bundle);
            NavigationBarFragment[] navigationBarFragmentArr = new NavigationBarFragment[3];
            NavigationBarFragment discoverTab = new NavigationBarFragment();
            Bundle bundle2 = new Bundle();
            DiscoverTabFragment discoverTabFragment = new DiscoverTabFragment();
            discoverTabFragment.setArguments(bundle2);
            discoverTab.pushController(discoverTabFragment);
            navigationBarFragmentArr[0] = discoverTab;
            NavigationBarFragment watchNextTab = new NavigationBarFragment();
            Bundle bundle3 = new Bundle();
            WatchNextFragment watchNextFragment = new WatchNextFragment();
            watchNextFragment.setArguments(bundle3);
            watchNextTab.pushController(watchNextFragment);
            navigationBarFragmentArr[1] = watchNextTab;
            NavigationBarFragment settingsTab = new NavigationBarFragment();
            Bundle bundle4 = new Bundle();
            SettingsTabFragment settingsTabFragment = new SettingsTabFragment();
            settingsTabFragment.setArguments(bundle4);
            settingsTab.pushController(settingsTabFragment);
            navigationBarFragmentArr[2] = settingsTab;
            // The selected index and switchToWatchNextTab both rely on the tab order of this list.
            bottomNavFragment.setTabs(kotlin.collections.CollectionsKt.listOf(navigationBarFragmentArr));
            FragmentRouter.replace(fragmentRouter, bottomNavFragment, null, 2);
        }
    }

    /**
     * Shows a toast with background drawable i2 and text color i4. The text is centered,
     * unshadowed and 16 sp, and the toast moves to the top while an "ActionSheet" fragment is
     * present. When a root view is available, the toast is then re-anchored at the bottom with a
     * computed offset. Otherwise it shows wherever the earlier steps left it. Nothing shows
     * without a FragmentRouter host that has a context.
     */
    public static final void showToast(RGRouter rGRouter, String str, int i2, int i4) {
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        Integer bottomInset = null;
        Object shown = null;
        FragmentHost fragmentHost;
        if (fragmentRouter == null) {
            fragmentHost = null;
        } else {
            fragmentHost = fragmentRouter.host;
        }
        if (fragmentHost != null) {
            Context context = fragmentHost.getContext();
            if (context != null) {
                Toast makeText = Toast.makeText(context, str, 0);
                // getView can return null, in which case the text keeps its default look and only
                // placement applies.
                View view = makeText.getView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(android.R.id.message);
                    if (textView != null) {
                        Resources resources = context.getResources();
                        // i4 is a color resource id, resolved through the context's resources with
                        // the theme-aware call where the API allows it.
                        textView.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources.getColor(i4, null) : resources.getColor(i4));
                        textView.setTextAlignment(4);
                        textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                        textView.setTextSize(16.0f);
                    }
                }
                FragmentRouter fragmentRouter2 = FragmentRouter.instance;
                FragmentManager fragmentManager;
                FragmentHost fragmentHost2;
                if (fragmentRouter2 != null && (fragmentHost2 = fragmentRouter2.host) != null) {
                    fragmentManager = fragmentHost2.getSupportFragments();
                } else {
                    fragmentManager = null;
                }
                // This top placement is overwritten below whenever a root view exists, so it only
                // takes effect on the fallback path.
                if (fragmentManager != null && fragmentManager.findFragmentByTag("ActionSheet") != null) {
                    makeText.setGravity(49, 0, 0);
                }
                View view2 = makeText.getView();
                if (view2 != null) {
                    view2.setPadding(BindingUtils.dpToPixels(16), BindingUtils.dpToPixels(8), BindingUtils.dpToPixels(16), BindingUtils.dpToPixels(8));
                }
                View view3 = makeText.getView();
                if (view3 != null) {
                    view3.setBackgroundResource(i2);
                }
                FragmentRouter fragmentRouter3 = FragmentRouter.instance;
                FragmentHost fragmentHost3;
                if (fragmentRouter3 == null) {
                    fragmentHost3 = null;
                } else {
                    fragmentHost3 = fragmentRouter3.host;
                }
                if (fragmentHost3 != null) {
                    View rootView = fragmentHost3.getRootView();
                    if (rootView != null) {
                        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(rootView);
                        // The soft keyboard shows as system-window bottom inset beyond the stable one.
                        boolean imeVisible = windowInsets == null ? false : windowInsets.getSystemWindowInsetBottom() > windowInsets.getStableInsetBottom();
                        if (windowInsets != null) {
                            Insets insets = windowInsets.getSystemWindowInsets();
                            if (insets != null) {
                                // bottomInset holds the offset to use, and shown marks that insets
                                // were read; both stay null when the root reports no insets.
                                bottomInset = insets.bottom;
                                shown = bottomInset;
                            }
                        }
                        // Offset rules: with the keyboard up and a readable inset, the full system
                        // bottom inset is used; with the keyboard up but no inset, 64 dp is kept;
                        // otherwise 8 dp is used. Example: a system bottom of 900 px over a stable
                        // 126 px counts as keyboard up, so the toast sits 900 px above the bottom.
                        int dpToPixels = BindingUtils.dpToPixels(64);
                        int dpToPixels2 = BindingUtils.dpToPixels(8);
                        int offset = dpToPixels;
                        if (imeVisible) {
                            if (shown != null) {
                                offset = bottomInset;
                            }
                        } else {
                            offset = dpToPixels2;
                        }
                        makeText.setGravity(81, 0, offset);
                        makeText.show();
                        // shown is set to the root view so that the fallback below does not show
                        // the toast a second time.
                        shown = rootView;
                    }
                }
                if (shown == null) {
                    makeText.show();
                }
            }
        }
    }

    /**
     * Builds the settings sheet for one notification kind, chosen by ordinal: 0 for new episodes,
     * 1 for to-see movies, 2 for announcements. The kind's current channels from
     * SourceSettings.platformInfo, described with Labels.describeChannel, go into the close event
     * that the sheet logs on a tracked dismissal. Any other ordinal gets an empty title and no
     * close event.
     */
    public static final void presentNotificationSettings(RGRouter rGRouter, final NotificationKind notificationKind) {
        int ordinal = notificationKind.ordinal();
        UiEvent closeEvent = null;
        List list = null;
        String str;
        ArrayList arrayList;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    str = "";
                } else {
                    SourceSettings.Companion companion = SourceSettings.Companion;
                    NotificationSettings settings = SourceSettings.instance.platformInfo.getValue();
                    if (settings != null) {
                        Iterable announcements = settings.announcements;
                        if (announcements != null) {
                            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(announcements, 10));
                            list = arrayList;
                            for (MessageChannel messageChannel : (Iterable<MessageChannel>) announcements) {
                                arrayList.add(Labels.describeChannel(messageChannel));
                            }
                        }
                    }
                    // A missing settings object or channel list yields an empty list rather than
                    // null, so the event always carries a list.
                    List channels = list == null ? EmptyList.INSTANCE : list;
                    closeEvent = new UiEvent.CloseAnnouncementNotificationsSettings(channels);
                    str = "Announcements & Newsletter Notifications";
                }
            } else {
                SourceSettings.Companion companion = SourceSettings.Companion;
                NotificationSettings settings = SourceSettings.instance.platformInfo.getValue();
                if (settings != null) {
                    Iterable movies = settings.movies;
                    if (movies != null) {
                        arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(movies, 10));
                        list = arrayList;
                        for (MessageChannel messageChannel : (Iterable<MessageChannel>) movies) {
                            arrayList.add(Labels.describeChannel(messageChannel));
                        }
                    }
                }
                List channels = list == null ? EmptyList.INSTANCE : list;
                closeEvent = new UiEvent.CloseMovieNotificationsSettings(channels);
                str = "To-See Movie Available Notifications";
            }
        } else {
            SourceSettings.Companion companion = SourceSettings.Companion;
            NotificationSettings settings = SourceSettings.instance.platformInfo.getValue();
            if (settings != null) {
                Iterable shows = settings.shows;
                if (shows != null) {
                    arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shows, 10));
                    list = arrayList;
                    for (MessageChannel messageChannel : (Iterable<MessageChannel>) shows) {
                        arrayList.add(Labels.describeChannel(messageChannel));
                    }
                }
            }
            List channels = list == null ? EmptyList.INSTANCE : list;
            closeEvent = new UiEvent.CloseEpisodeNotificationsSettings(channels);
            str = "New Episode Notifications";
        }
        MessageChannel email = MessageChannel.email;
        Iterable options;
        // The ordinal is switched on again; only case 1 (movies, email only) differs, so
        // announcements share the three-option set used for episodes.
        switch (notificationKind.ordinal()) {
            case 1:
                options = kotlin.collections.CollectionsKt.listOf(new NotificationSettingsOption(kotlin.collections.CollectionsKt.listOf(email), "Email Notifications Only"));
                break;
            default:
                MessageChannel push = MessageChannel.push;
                options = kotlin.collections.CollectionsKt.listOf(new NotificationSettingsOption[]{new NotificationSettingsOption(kotlin.collections.CollectionsKt.listOf(push), "Push Notifications Only"), new NotificationSettingsOption(kotlin.collections.CollectionsKt.listOf(email), "Email Notifications Only"), new NotificationSettingsOption(kotlin.collections.CollectionsKt.listOf(new MessageChannel[]{push, email}), "Both Push & Email")});
                break;
        }
        // choices is a copy of the options in display order. The click listener maps a row index
        // straight back into it, so the titles must be built from the same list in the same order.
        ArrayList optionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
        final List choices = optionList;
        for (NotificationSettingsOption option : (Iterable<NotificationSettingsOption>) options) {
            optionList.add(option);
        }
        RGRouter router = RGRouter.INSTANCE;
        ArrayList titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(optionList, 10));
        for (NotificationSettingsOption option : (ArrayList<NotificationSettingsOption>) optionList) {
            titles.add(option.title);
        }
        // Example: for episodes the rows are Push, Email, Both and No Notifications. A tap on
        // index 3 clears all channels, and index 1 applies [email]. Mask 31550 is traced at
        // showDialog.
        showDialog(router, str, null, null, null, false, null, kotlin.collections.CollectionsKt.plus(titles, "No Notifications"), new ItemClickListener() {
            @Override
            public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem textItem, int i2, int i4) {
                // Taps change no preferences unless ErrorLogger.isEnabled().
                if (!ErrorLogger.isEnabled()) {
                    return;
                }
                NotificationPreferences preferences;
                List types;
                // The appended No Notifications row sits right after the last choice, so its index
                // equals choices.size(). Any lower index selects that choice's channel list.
                if (i2 == choices.size()) {
                    preferences = NotificationPreferences.INSTANCE;
                    types = EmptyList.INSTANCE;
                } else {
                    preferences = NotificationPreferences.INSTANCE;
                    types = ((NotificationSettingsOption) choices.get(i2)).types;
                }
                preferences.update(types, notificationKind);
            }
        }, null, null, closeEvent, null, null, null, null, 31550);
    }

    /**
     * Logs a ClickPerson event chosen by the current screen, then opens the person's collection.
     * Details and Search use the person's getBio value as the name. Discover uses source best_of
     * and prefers the title of the matching entry in the people BestOfLoader, falling back to
     * getBio. Any other screen logs nothing.
     */
    public static final void presentPerson(RGRouter rGRouter, String str, CellPosition cellPosition) {
        Intrinsics.checkNotNullParameter(str, "rgId");
        PersonContent personContent = RealmCreator.RealmCreatorHelpers.findOrCreate$default(RealmCreator.RealmCreatorHelpers.INSTANCE, PersonContent.class, PersonContent.SCHEMA, str, null, false, null, 16);
        if (personContent != null) {
            ViewController currentController = RGRouter.INSTANCE.currentController();
            SearchSource searchSource;
            if (currentController instanceof MediaDetailsFragment) {
                searchSource = SearchSource.details;
            } else if (currentController instanceof SearchFragment) {
                searchSource = SearchSource.search;
            } else {
                if (currentController instanceof DiscoverTabFragment) {
                    BrowseFeed browseFeed = BrowseFeed.INSTANCE;
                    Map<String, BestOfLoader> map = BrowseFeed.trackedShows.getValue();
                    String title = null;
                    Iterable loaders;
                    BestOfLoader bestOfLoader = null;
                    // The first loader whose kind is SourceCategory.people is used; later people
                    // loaders are ignored.
                    if (map != null && (loaders = map.values()) != null) {
                        for (Object next : loaders) {
                            if (((BestOfLoader) next).kind == SourceCategory.people) {
                                bestOfLoader = (BestOfLoader) next;
                                break;
                            }
                        }
                    }
                    BehaviorRelay<ArrayList<BestOfItem>> items;
                    Iterable itemList;
                    if (bestOfLoader != null && (items = bestOfLoader.items) != null) {
                        itemList = items.getValue();
                    } else {
                        itemList = null;
                    }
                    if (itemList != null) {
                        BestOfItem bestOfItem = null;
                        for (Object next : itemList) {
                            if (Intrinsics.areEqual(((BestOfItem) next).key, str)) {
                                bestOfItem = (BestOfItem) next;
                                break;
                            }
                        }
                        if (bestOfItem != null) {
                            title = bestOfItem.title;
                        }
                    }
                    if (title == null) {
                        title = personContent.getBio();
                    }
                    SearchSource discover = SearchSource.discover;
                    Intrinsics.checkNotNullParameter(title, "name");
                    AppUtils.trackMixpanelEvent(new UiEvent.ClickPerson(str, title, discover, cellPosition, "best_of"));
                }
                // Discover has already logged its own event, so searchSource stays null and the
                // generic event below is skipped.
                searchSource = null;
            }
            if (searchSource != null) {
                String bio = personContent.getBio();
                Intrinsics.checkNotNullParameter(bio, "name");
                AppUtils.trackMixpanelEvent(new UiEvent.ClickPerson(str, bio, searchSource, cellPosition, null));
            }
        }
        // The person is looked up a second time for opening, so the collection opens whenever this
        // lookup returns a person, independent of the tracking branch above.
        PersonContent personContent2 = RealmCreator.RealmCreatorHelpers.findOrCreate$default(RealmCreator.RealmCreatorHelpers.INSTANCE, PersonContent.class, PersonContent.SCHEMA, str, null, false, null, 16);
        if (personContent2 != null) {
            RGRouter.INSTANCE.dismiss(CollectionFragment.newInstance(personContent2, new PersonListing(personContent2, ScreenType.browsePage)));
        }
    }

    /**
     * Shows the notifications prompt at most once per preference key. The stage starts as
     * firstTime. The main and reminder keys only log OpenNotificationPrompt, while the tracking
     * key with a media key str2 loads that title from Realm and switches the stage to movie or
     * show. The prompt is scheduled 1000 ms later and the key is stored as true at once, so it
     * counts as presented even if presentNotificationsPrompt then returns early because
     * notifications are on.
     */
    public static final void presentPopupOnce(RGRouter rGRouter, String str, String str2) {
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(str, "key");
        RGKit rGKit = RGKit.instance;
        SharedPreferences preferences = rGKit.getPreferences();
        Boolean bool = preferences == null ? null : Boolean.valueOf(preferences.getBoolean(str, false));
        Boolean bool2 = Boolean.TRUE;
        // A null preferences store reads as not presented and is never written, so in that case
        // the popup is scheduled on every call.
        if (Intrinsics.areEqual(bool, bool2)) {
            return;
        }
        Ref.ObjectRef<PromptStage> stageRef = new Ref.ObjectRef<>();
        PromptStage firstTime = PromptStage.firstTime;
        stageRef.element = firstTime;
        // The key's hashCode narrows the branch and equals confirms it, so an unknown key keeps
        // firstTime and logs nothing.
        int hashCode = str.hashCode();
        if (hashCode != -2114593637) {
            if (hashCode != -1464185443) {
                if (hashCode == -484819826 && str.equals("RG_DID_PRESENT_MAIN_NOTIFICATIONS_REMINDER_POPUP")) {
                    PromptStage secondTime = PromptStage.secondTime;
                    AppUtils.trackMixpanelEvent(new UiEvent.OpenNotificationPrompt(secondTime));
                }
            } else if (str.equals("RG_DID_PRESENT_MAIN_NOTIFICATIONS_POPUP")) {
                AppUtils.trackMixpanelEvent(new UiEvent.OpenNotificationPrompt(firstTime));
            }
        } else if (str.equals("RG_DID_PRESENT_TRACKING_NOTIFICATIONS_POPUP") && str2 != null) {
            MediaTitle mediaTitle;
            if (str2.length() != 0) {
                // Only the part before the first hyphen is tested as a content type; for "abc-123"
                // that is "abc", and a string with no hyphen is tested whole. If
                // RGMediaContentType does not recognise it, no Realm query is made and the stage
                // stays firstTime.
                String str3 = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(str2, new String[]{"-"}, false, 0));
                if (RGMediaContentType.Companion.fromValue(str3) != null) {
                    Realm realm = RealmProvider.instance.getRealm();
                    // The query matches _pKey against the whole of str2, not just the prefix.
                    mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", str2).findFirst();
                } else {
                    mediaTitle = null;
                }
            } else {
                mediaTitle = null;
            }
            if (mediaTitle != null) {
                RGMediaContentType type = mediaTitle.getContentTypeEnum();
                switch (type) {
                    case movie: {
                        PromptStage movie = PromptStage.movie;
                        AppUtils.trackMixpanelEvent(new UiEvent.OpenNotificationPrompt(movie));
                        stageRef.element = movie;
                        break;
                    }
                    case show: {
                        PromptStage show = PromptStage.show;
                        AppUtils.trackMixpanelEvent(new UiEvent.OpenNotificationPrompt(show));
                        stageRef.element = show;
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // The holder itself is handed over, not its value, so the continuation reads the stage
        // when it runs a second later.
        rGKit.delayedExecutionOnMain(1000L, new PresentNotificationsPopupContinuation(rGRouter, stageRef, null));
        SharedPreferences preferences2 = rGKit.getPreferences();
        if (preferences2 != null) {
            BindingUtils.putPreference(preferences2, bool2, str);
        }
    }

    /**
     * Shows a sheet with only a title and a body and no buttons. The listener logs uiEvent, when
     * one is given, on a dismissal reported with its flag true. Unlike showDialog, this builds
     * SheetConfig directly and passes true as its last argument.
     */
    public static final void showAlert(RGRouter rGRouter, String str, String str2, final UiEvent uiEvent) {
        Intrinsics.checkNotNullParameter(str, "title");
        ArrayList<SheetItem> arrayList = new ArrayList<>();
        SheetListener sheetListener = new SheetListener() {
            @Override
            public final void onDismissing(ActionSheetFragment actionSheetFragment, boolean z2) {
                if (z2) {
                    UiEvent uiEvent2 = uiEvent;
                    if (uiEvent2 != null) {
                        AppUtils.trackMixpanelEvent(uiEvent2);
                    }
                }
            }
        };
        SheetConfig config = new SheetConfig(str, str2, null, null, arrayList, sheetListener, null, null, null, null, null, true, null, true);
        RGRouter router = RGRouter.INSTANCE;
        ActionSheetFragment actionSheetFragment = new ActionSheetFragment();
        actionSheetFragment.updateSheet(config);
        RGRouter.present$default(router, actionSheetFragment, false, false, false, 6);
    }

    /**
     * Bit 1 of the mask swaps in an empty map, which sends browseFilteredRecent down its
     * unfiltered, untracked path; the movies and TV versions below do the same.
     */
    public static void browseFilteredRecent$default(RGRouter rGRouter, Map map, CellPosition cellPosition, int i2) {
        browseFilteredRecent(rGRouter, (i2 & 1) != 0 ? kotlin.collections.MapsKt.emptyMap() : map, cellPosition);
    }

    public static void browseFilteredAllMovies$default(RGRouter rGRouter, Map map, CellPosition cellPosition, int i2) {
        browseFilteredAllMovies(rGRouter, (i2 & 1) != 0 ? kotlin.collections.MapsKt.emptyMap() : map, cellPosition);
    }

    public static void browseFilteredAllTv$default(RGRouter rGRouter, Map map, CellPosition cellPosition, int i2) {
        browseFilteredAllTv(rGRouter, (i2 & 1) != 0 ? kotlin.collections.MapsKt.emptyMap() : map, cellPosition);
    }

    /**
     * White-background toast with dark text, the neutral counterpart of showErrorMessage.
     */
    public static final void showMessage(RGRouter rGRouter, String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        showToast(rGRouter, str, R.drawable.rg_button_white, R.color.reelgoodBlack);
    }

    /**
     * Shows the rating popup once, and only after at least five launches and at least 172800
     * seconds (two days) since RG_FIRST_LAUNCH_DATE, compared in epoch seconds. Example: a count
     * of 6 with a first launch 200000 s ago passes, while a count of 4 does not. A missing
     * first-launch date reads as 0 and passes the age test. Missing preferences skip the popup
     * entirely.
     */
    public static final void maybeAskFeedback(RGRouter rGRouter) {
        RGKit rGKit = RGKit.instance;
        SharedPreferences preferences = rGKit.getPreferences();
        Boolean bool = preferences == null ? null : Boolean.valueOf(preferences.getBoolean("RG_DID_PRESENT_ASK_FEEDBACK_POPUP", false));
        Boolean bool2 = Boolean.TRUE;
        if (!Intrinsics.areEqual(bool, bool2)) {
            SharedPreferences preferences2 = rGKit.getPreferences();
            if (preferences2 != null && Integer.valueOf(preferences2.getInt("RG_LAUNCH_APPLICATION_COUNT", 0)).intValue() >= 5) {
                SharedPreferences preferences3 = rGKit.getPreferences();
                if (preferences3 != null) {
                    int intValue = Integer.valueOf(preferences3.getInt("RG_FIRST_LAUNCH_DATE", 0)).intValue();
                    if (ViewUtils.toEpochSeconds(new Date()) - intValue >= 172800) {
                        presentRatingPopup(RGRouter.INSTANCE);
                        SharedPreferences preferences4 = rGKit.getPreferences();
                        if (preferences4 != null) {
                            // The flag is stored only after presenting, so the popup is not
                            // offered again once shown.
                            BindingUtils.putPreference(preferences4, bool2, "RG_DID_PRESENT_ASK_FEEDBACK_POPUP");
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks whether to turn notifications on, unless they already are; nothing is logged or shown
     * in that case. Mask 32572 leaves bits 1, 2 and 64 clear, so the title, message and the two
     * row titles pass through. It sets bit 1024, so no close event is tracked.
     */
    public static final void presentNotificationsPrompt(RGRouter rGRouter, final PromptStage promptStage) {
        Intrinsics.checkNotNullParameter(rGRouter, "<this>");
        Intrinsics.checkNotNullParameter(promptStage, "section");
        if (PushNotifications.INSTANCE.areNotificationsEnabled()) {
            return;
        }
        showDialog(rGRouter, "Stay updated?", "Get notifications for shows and movies you are tracking.", null, null, false, null, kotlin.collections.CollectionsKt.listOf(new String[]{"Yes", "Not Now"}), new ItemClickListener() {
            @Override
            public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem textItem, int i2, int i4) {
                // Row 0 (Yes) logs an accepted ClickNotificationPrompt and row 1 (Not Now) a
                // declined one; any other index logs nothing.
                if (i2 != 0) {
                    if (i2 == 1) {
                        PromptStage stage = promptStage;
                        Intrinsics.checkNotNullParameter(stage, "section");
                        AppUtils.trackMixpanelEvent(new UiEvent.ClickNotificationPrompt(false, stage));
                    }
                } else {
                    PromptStage stage = promptStage;
                    Intrinsics.checkNotNullParameter(stage, "section");
                    AppUtils.trackMixpanelEvent(new UiEvent.ClickNotificationPrompt(true, stage));
                    if (!PushNotifications.INSTANCE.areNotificationsEnabled()) {
                        RGKit rGKit = RGKit.instance;
                        // RGKit.context starts the settings screen instead of an activity; a null
                        // context means the tap is only logged.
                        Context context = RGKit.context;
                        if (context != null) {
                            // The intent carries both the app_package/app_uid extras and
                            // android.provider.extra.APP_PACKAGE, covering the extras read by
                            // older and newer system settings screens.
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", context.getPackageName());
                            intent.putExtra("app_uid", context.getApplicationInfo().uid);
                            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                            intent.setFlags(268435456);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }, null, null, null, null, null, null, null, 32572);
    }

    // ---- The names callers use for these functions; each passes on to the one that does it.

    /** Runs the start routing again from the application context */
    public static final void openStartScreen(RGRouter rGRouter) {
        // Mask 6 selects LaunchOption.Default, and no completion callback reaches launch.
        launch$default(rGRouter, RGApplication.instance, null, null, 6);
    }

    public static void relaunch(RGRouter rGRouter, Context context, LaunchOption launchOption, Function0 function0, int mask) {
        // The mask and callback go to launch$default unchanged; only bit 2 of the mask is read
        // there.
        launch$default(rGRouter, context, launchOption, function0, mask);
    }

    public static final void showNotificationPrompt(RGRouter rGRouter, PromptStage promptStage) {
        presentNotificationsPrompt(rGRouter, promptStage);
    }

    public static final void showError(RGRouter rGRouter, String str) {
        // Same red toast as showErrorMessage; a null message throws there.
        showErrorMessage(rGRouter, str);
    }

    /** The movies browse */
    public static void presentBrowse(RGRouter rGRouter, Map map, CellPosition cellPosition, int mask) {
        // When bit 1 of the mask is set, browseFilteredAllMovies receives an empty map and opens
        // the unfiltered movies listing.
        browseFilteredAllMovies$default(rGRouter, map, cellPosition, mask);
    }

    /** The TV browse */
    public static void openBrowse(RGRouter rGRouter, Map map, CellPosition cellPosition, int mask) {
        // When bit 1 of the mask is set, browseFilteredAllTv receives an empty map and opens the
        // unfiltered TV listing.
        browseFilteredAllTv$default(rGRouter, map, cellPosition, mask);
    }

    public static final SheetConfig buildDialog(RGRouter rGRouter, String str, String str2, String str3, String str4, boolean z2, List<? extends SheetItem> buttons, List<String> titles, ItemClickListener listener, ImageClickListener imageClickListener, ItemVisibilityCheck itemVisibilityCheck, UiEvent uiEvent, SheetListener sheetListener, DismissListener dismissListener, ButtonRenderer buttonRenderer, SheetOptions sheetOptions) {
        // Pure pass-through: every argument keeps its position in makeActionSheetConfig.
        return makeActionSheetConfig(rGRouter, str, str2, str3, str4, z2, buttons, titles, listener, imageClickListener, itemVisibilityCheck, uiEvent, sheetListener, dismissListener, buttonRenderer, sheetOptions);
    }

    /**
     * Opens the in-app inbox at one kind of message (the settings' announcements row): a text
     * sheet with the messages of that kind, newest first, each its title over its text; opening
     * marks them read. With none it says there are no messages yet.
     */
    public static final void openInbox(RGRouter rGRouter, NotificationKind kind) {
        // The list returned by markRead sets both the messages shown and their printed order.
        List<app.catalog.InboxMessage> messages = app.store.InboxStore.markRead(kind);
        StringBuilder text = new StringBuilder();
        for (app.catalog.InboxMessage message : messages) {
            // Messages are separated by a blank line, and each title sits on its own line above
            // its text, with either part skipped when null. Example: [(A, B), (null, C)] renders
            // as "A\nB\n\nC".
            if (text.length() > 0) {
                text.append("\n\n");
            }
            if (message.title != null) {
                text.append(message.title);
            }
            if (message.message != null) {
                if (message.title != null) {
                    text.append('\n');
                }
                text.append(message.message);
            }
        }
        Application application = RGApplication.instance;
        // Only announcements use the localized settings string as the title, and only when the
        // application object exists; every other case shows kind.value.
        String title = kind == NotificationKind.announcement && application != null
                ? application.getString(R.string.settings_announcements) : kind.value;
        // An empty text, whether from no messages or from messages with no title and no text,
        // shows the fixed placeholder. showAlert gets no event, so a dismissal logs nothing.
        showAlert(rGRouter, title, text.length() == 0 ? "No messages yet." : text.toString(), null);
    }
}
