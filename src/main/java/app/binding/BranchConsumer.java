/*
 * Adapts several unrelated Rx callbacks to one Consumer type: the constructor stores an integer
 * selector and two captured objects, and accept casts those objects to the types the chosen branch
 * expects before acting on the emitted value. The branches forward a value to a weakly held
 * callback, save a manually entered device address and restart discovery, bind a loaded title to a
 * poster view, swipe a feed card right, bind a cell into a row holder, find or create a stored
 * device record for discovery, report unsupported deep links, and mark media completed before
 * reloading tracked lists. Only the callers fix which types go with each index, so a mismatch
 * shows up as a ClassCastException inside accept.
 */
package app.binding;

import android.view.View;

import adplacement.MediaCellModel;
import adplacement.MediaCellView;
import adplacement.MediaCollectionItem;
import app.browse.MarkMediaCompleted;
import app.browse.RGTrackingService;
import com.yuyakaido.android.cardstackview.Direction;
import app.media.cards.MediaPosterView;
import app.cast.CastService;
import app.catalog.DeeplinkHandler;
import app.cast2.DialDiscoveryClient;
import app.browse.collection.ListingTracker;
import app.browse.collection.TrackedTvListModel;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;
import app.content.MediaTitle;
import deeplink.Router;
import deeplink.RouterMessages;
import app.casting.NewSettingsCreator;
import app.casting.RokuDevice;
import cast.DiscoveryListener;
import app.event.ClickRegionSelector;
import app.event.UiEvent;
import app.home2.FeedAdapter;
import app.home2.RankingEntry;
import app.filter.PagedCollection;
import io.reactivex.functions.Consumer;
import helpers.AppHelpers;
import app.ui.holders.CardHolder;
import app.ui.holders.TextRowHolder;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.view.ErrorLogger;
import app.notification.NotificationCenter;
import app.onboarding.share.CardStackView;
import realmaccess.RealmProvider;
import com.jakewharton.rxrelay2.BehaviorRelay;
import app.ui.CastManualIpFragment;
import app.ui.RouletteFragment;
import util.AppUtils;

/**
 * Consumer that runs one of several callbacks, chosen by the case index given at construction.
 */
public final class BranchConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0 through 6 have their own cases, and every other value,
     * negatives included, runs the default branch.
     */
    public final int caseIndex;
    /**
     * The meaning of first and second depends on caseIndex; for example, in case 0 first is a
     * WeakReference to the owner and second is the callback that takes the owner and the value.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the arguments in the order given, so obj becomes first and obj2 becomes second;
     * CaseConsumer's Object constructor does the reverse.
     */
    public BranchConsumer(Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.caseIndex;
        // rokuDevice stays null unless case 5 finds or creates a record; case 5 writes z, and case
        // 6 reads it while it is still true.
        RokuDevice rokuDevice = null;
        boolean z = true;
        switch (i) {
            case 0:
                // Case 0 delivers the value only while the weakly held owner is alive; once the
                // owner is collected, the value is dropped without error.
                WeakReference weakRef = (WeakReference) this.first;
                Function2 function2 = (Function2) this.second;
                Intrinsics.checkNotNullParameter(weakRef, "$weakSelf");
                Intrinsics.checkNotNullParameter(function2, "$consumer");
                Object obj2 = weakRef.get();
                if (obj2 != null) {
                    function2.invoke(obj2, obj);
                    return;
                }
                return;
            case 1:
                // In case 1, obj is the validation result for the typed address; the add button's
                // loading state is cleared whether the address was valid or not.
                final CastManualIpFragment rokuManualIpFragment = (CastManualIpFragment) this.first;
                final String str2 = (String) this.second;
                Boolean bool = (Boolean) obj;
                int i2 = CastManualIpFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(rokuManualIpFragment, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$ipAddress");
                View view = rokuManualIpFragment.getView();
                // getView returns null once the fragment's view is gone, so the button lookup and
                // the reset are then skipped.
                RGButton addButton = view == null ? null : (RGButton) view.findViewById(R.id.castManualIPAddButton);
                if (addButton != null) {
                    addButton.setLoading(false);
                }
                Intrinsics.checkNotNullExpressionValue(bool, "isValid");
                // Only a valid address is saved; an invalid one leaves the stored map, discovery
                // and the dialog as they were.
                if (bool.booleanValue()) {
                    CastService castService = CastService.INSTANCE;
                    BehaviorRelay<Map<String, ArrayList<String>>> behaviorRelay = CastService.manualCastDevices;
                    // The relay may not hold a value yet, so an empty insertion-ordered map is
                    // started, and the address list under the device-type key is likewise created
                    // on first use.
                    Map<String, ArrayList<String>> value = behaviorRelay.getValue();
                    if (value == null) {
                        value = new LinkedHashMap<>();
                    }
                    ArrayList<String> arrayList = value.get("roku");
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    arrayList.add(str2);
                    // distinct keeps the first occurrence of each address, so re-adding a listed
                    // address changes nothing: [a, b] plus a stays [a, b].
                    List list = CollectionsKt.distinct(arrayList);
                    value.put("roku", new ArrayList<>(list));
                    // Pushing the updated map back through the relay publishes it to the relay's
                    // subscribers.
                    behaviorRelay.accept(value);
                    // Discovery restarts with the new address in place, and only then is the
                    // success message shown and the dialog closed.
                    castService.startDiscovery(5, ClickRegionSelector.addManualIP);
                    RouterMessages.showMessage(Router.instance, "Roku successfully added!");
                    rokuManualIpFragment.dismiss(null);
                    return;
                }
                return;
            case 2:
                WeakReference weakRef2 = (WeakReference) this.first;
                MediaPosterView mediaListingItemView = (MediaPosterView) this.second;
                // In case 2, obj is an Optional that may hold the loaded title; an empty Optional
                // leaves the poster view unchanged.
                final Optional optional = (Optional) obj;
                int i3 = RouletteFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(weakRef2, "$weakSelf");
                Intrinsics.checkNotNullParameter(mediaListingItemView, "$mediaListingItemView");
                final MediaTitle mediaTitle = (MediaTitle) optional.value;
                if (mediaTitle != null) {
                    final MediaCellModel mediaCellModel = new MediaCellModel(mediaTitle, null);
                    // The cell model holds its parent only weakly, and the view holds the model
                    // weakly; if the owner is already collected, the parent reference simply holds
                    // null.
                    mediaCellModel.parentProvider = new WeakReference(weakRef2.get());
                    mediaListingItemView.bind(mediaCellModel, null);
                    mediaListingItemView.setParentImpressionContextProvider(new WeakReference<>(mediaCellModel));
                    return;
                }
                return;
            case 3:
                WeakReference weakSelf = (WeakReference) this.first;
                RankingEntry item = (RankingEntry) this.second;
                // Case 3 ignores the emitted Unit: it swipes the current card right on screen and
                // then reports the swipe for item to the feed source, mirroring CaseConsumer case
                // 2, which swipes left.
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(weakSelf, "$weakSelf");
                Intrinsics.checkNotNullParameter(item, "$item");
                FeedAdapter feedAdapter = (FeedAdapter) weakSelf.get();
                if (feedAdapter != null) {
                    CardStackView cardStackView = (CardStackView) feedAdapter.host.get();
                    if (cardStackView != null) {
                        cardStackView.swipeTo(Direction.Right);
                    }
                    // The feed source is told of the swipe even when the card stack view is gone,
                    // so the data side still records it when only the on-screen swipe is skipped.
                    feedAdapter.feedSource.onSwiped(item, Direction.Right);
                    return;
                }
                return;
            case 4:
                final CardHolder textRowHolder = (TextRowHolder) this.first;
                final MediaCollectionItem mediaCollectionItem = (MediaCollectionItem) this.second;
                // Case 4 binds the emitted cell view with the captured collection item; a null
                // cell view is skipped.
                MediaCellView mediaCellView = (MediaCellView) obj;
                TextRowHolder.Companion companion = TextRowHolder.Companion;
                Intrinsics.checkNotNullParameter(textRowHolder, "this$0");
                if (mediaCellView != null) {
                    textRowHolder.bind(mediaCellView, mediaCollectionItem);
                    return;
                }
                return;
            case 5:
                // Case 5 looks up the stored device for the key, creates it if absent, and then
                // hands it to the discovery listener; an empty key skips the lookup and leaves
                // rokuDevice null, so nothing is reported.
                String str3 = (String) this.first;
                DialDiscoveryClient dialDiscoveryClient = (DialDiscoveryClient) this.second;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(str3, "$key");
                Intrinsics.checkNotNullParameter(dialDiscoveryClient, "this$0");
                // z becomes false for a non-empty key, so the lookup below runs only for such a
                // key.
                if (str3.length() != 0) {
                    z = false;
                }
                if (!z) {
                    Realm realm = RealmProvider.instance.getRealm();
                    // checkIfValid makes Realm throw if this instance is closed or used from the
                    // wrong thread, before any query is built.
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, RokuDevice.class);
                    query.equalTo("_pKey", str3);
                    rokuDevice = (RokuDevice) (RealmModel) query.findFirst();
                    if (rokuDevice == null) {
                        // No stored device for this key yet: create it, then read it back.
                        AppUtils.runInTransaction(realm, new NewSettingsCreator(str3, null, realm));
                        // The record is queried again after the transaction so the listener gets
                        // the managed object for the new row; if that query still finds nothing,
                        // nothing is reported.
                        realm.checkIfValid();
                        RealmQuery query2 = new RealmQuery<>(realm, RokuDevice.class);
                        query2.equalTo("_pKey", str3);
                        rokuDevice = (RokuDevice) (RealmModel) query2.findFirst();
                    }
                }
                if (rokuDevice != null) {
                    // With no listener set, the found device is not passed anywhere.
                    DiscoveryListener discoveryListener = dialDiscoveryClient.discoveryListener;
                    if (discoveryListener != null) {
                        discoveryListener.onDeviceDiscovered(rokuDevice);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                DeeplinkHandler.Destination destination = (DeeplinkHandler.Destination) this.first;
                final DeeplinkHandler deeplinkHandler = (DeeplinkHandler) this.second;
                // In case 6, obj is the failure from opening a deep link; only a service-content
                // destination that failed with LaunchFailedError, AppNotInstalledError or
                // AppNotRunningError is reported.
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(destination, "$deeplink");
                Intrinsics.checkNotNullParameter(deeplinkHandler, "this$0");
                DeeplinkHandler.DeeplinkException castedApiException = th2 instanceof DeeplinkHandler.DeeplinkException ? (DeeplinkHandler.DeeplinkException) th2 : null;
                // Tracing the condition: for LaunchFailedError or AppNotInstalledError the
                // negation is false, so the ternary yields z, which is true here; any other
                // DeeplinkException yields whether it equals AppNotRunningError; a
                // non-DeeplinkException makes the cast null and the whole test false.
                if (castedApiException != null && (destination instanceof DeeplinkHandler.Destination.ServiceContent)
                        && (!(Intrinsics.areEqual(castedApiException, DeeplinkHandler.DeeplinkException.LaunchFailedError.INSTANCE) ? true : Intrinsics.areEqual(castedApiException, DeeplinkHandler.DeeplinkException.AppNotInstalledError.INSTANCE))
                        ? Intrinsics.areEqual(castedApiException, DeeplinkHandler.DeeplinkException.AppNotRunningError.INSTANCE) : z)) {
                    DeeplinkHandler.Destination.ServiceContent serviceContent = (DeeplinkHandler.Destination.ServiceContent) destination;
                    String str4 = serviceContent.contentId;
                    String str5 = serviceContent.sourceId;
                    String str6 = serviceContent.androidLink;
                    String str7 = serviceContent.webLink;
                    // The failure is tracked as a UI event carrying the content id, source id and
                    // both links, and is then posted as a platform-not-supported notification with
                    // the handler as sender.
                    AppHelpers.trackEvent(new UiEvent.DeepLinkingUnsupported(str4, str5, str6, str7));
                    NotificationCenter.Companion.getInstance().postNotification(deeplinkHandler, NotificationCenter.NotificationType.PLATFORM_NOT_SUPPORTED, null);
                    return;
                }
                return;
            default:
                // The default branch marks the media keyed by first as completed through the
                // tracking service, inside a Realm operation, then reloads the first page of the
                // coming-soon and all-tracked lists.
                String str8 = (String) this.first;
                RGTrackingService trackingService = (RGTrackingService) this.second;
                MarkMediaCompleted markMediaCompleted = new MarkMediaCompleted(str8, trackingService);
                ErrorLogger.runWithRealm(RealmProvider.instance, null, markMediaCompleted);
                ListingTracker empty = ListingTracker.empty;
                ListingTracker listingTracker = ListingTracker.instance;
                TrackedTvListModel trackedTvListModel = listingTracker.comingSoon;
                // requireNonNull throws a NullPointerException when a list model is missing,
                // rather than handing null to loadFirstPage.
                Objects.requireNonNull(trackedTvListModel);
                PagedCollection.PagedCollectionHelpers.loadFirstPage(trackedTvListModel);
                TrackedTvListModel trackedTvListModel2 = listingTracker.allTracked;
                Objects.requireNonNull(trackedTvListModel2);
                PagedCollection.PagedCollectionHelpers.loadFirstPage(trackedTvListModel2);
                return;
        }
    }
}
