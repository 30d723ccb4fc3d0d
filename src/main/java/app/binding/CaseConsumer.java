/*
 * Bundles several Rx callbacks behind one Consumer type: an integer fixed at construction picks
 * the branch, and accept casts the two captured objects to that branch's types. The branches
 * forward errors to weakly held callbacks, probe a typed address, swipe a feed card left, commit a
 * dropdown filter choice, add confirmed devices to a collection, deactivate a device on failure,
 * log cast deep-link failures, find or create stored device records for discovery, and remove a
 * show from the tracked episode lists. Which object lands in first or second depends on which
 * constructor ran, so each branch's reads must match the constructor its caller used.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import app.base.BaseFragment;
import com.yuyakaido.android.cardstackview.Direction;
import app.cast.CastService;
import app.cast2.RokuDiscoveryClient;
import app.browse.collection.ListingTracker;
import com.brisavo.reelgood.R;
import app.content.MediaTitle;
import app.content.Show;
import app.content.StoreEntry;
import app.deeplink.ResponseHandler;
import app.casting.DeactivateDeviceTransaction;
import app.casting.InsertRecordAction;
import app.casting.ReportCastingAction;
import app.casting.RokuDevice;
import app.casting.RokuDevice2;
import cast.DiscoveryListener;
import cast.Platform;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.home2.FeedAdapter;
import app.home2.RankingEntry;
import app.browse2.FilterOptionView;
import io.reactivex.functions.Consumer;
import helpers.AppHelpers;
import io.reactivex.internal.functions.Functions;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.view.ErrorLogger;
import app.onboarding.share.CardStackView;
import app.filter2.Option;
import realmaccess.RealmProvider;
import cast.discovery.DeviceCollection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui.CastManualIpFragment;
import util.AppUtils;

/**
 * Consumer that runs one of several callbacks, chosen by the case index given at construction.
 */
public final class CaseConsumer implements Consumer {
    /**
     * Chooses the branch: 0 through 8 have their own cases, and every other value runs the default
     * removal of a show from the tracked lists.
     */
    public final int caseIndex;
    /**
     * The types of first and second depend on caseIndex and on which constructor stored them.
     */
    public final Object first;
    public final Object second;

    /**
     * This constructor puts its first argument in second and its second argument in first; Java
     * picks the WeakReference overload below instead whenever the first argument's static type is
     * WeakReference.
     */
    public CaseConsumer(Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public final void accept(Object obj) {
        // rokuDevice2 stays null unless case 8 finds or creates a record; each search in the
        // default branch reuses number.
        RokuDevice2 rokuDevice2 = null;
        Number number;
        int i = this.caseIndex;
        switch (i) {
            case 0:
                // In case 0 the callback may be null; it is called with the owner and the error
                // only while the owner is still reachable.
                Function2 function2 = (Function2) this.second;
                WeakReference weakRef = (WeakReference) this.first;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(weakRef, "$weakSelf");
                if (function2 != null) {
                    Object obj2 = weakRef.get();
                    if (obj2 != null) {
                        Intrinsics.checkNotNullExpressionValue(th, "it");
                        function2.invoke(obj2, th);
                    }
                }
                return;
            case 1:
                WeakReference weakRef2 = (WeakReference) this.first;
                // In case 1 the address comes from the edit field's current text rather than from
                // the emitted obj.
                Fragment rokuManualIpFragment = (CastManualIpFragment) this.second;
                CharSequence charSequence = (CharSequence) obj;
                int i2 = CastManualIpFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(weakRef2, "$weakSelf");
                Intrinsics.checkNotNullParameter(rokuManualIpFragment, "this$0");
                // The probe runs only while the weakly held fragment is alive, and its disposable
                // then joins that fragment's CompositeDisposable, so disposing that set also
                // cancels the probe.
                BaseFragment baseFragment = (CastManualIpFragment) weakRef2.get();
                if (baseFragment != null) {
                    View view = rokuManualIpFragment.getView();
                    String ipAddress = ((EditText) (view != null ? view.findViewById(R.id.castManualIPEditText) : null)).getText().toString();
                    // The probe result is observed on the main thread and passed to a
                    // ResponseHandler built with case index 1, the same address and the fragment;
                    // because no error handler is given, RxJava routes a probe error to its global
                    // error handling.
                    Disposable disposable = CastService.INSTANCE.probeDevice(ipAddress, Platform.roku)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseHandler(weakRef2, ipAddress, rokuManualIpFragment, 1),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    CompositeDisposable compositeDisposable = baseFragment.compositeDisposable;
                    Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
                    compositeDisposable.add(disposable);
                    return;
                }
                return;
            case 2:
                WeakReference weakSelf = (WeakReference) this.first;
                // Case 2 works like BranchConsumer case 3 but swipes left; the feed source is told
                // of the swipe even when the card stack view is gone.
                RankingEntry item = (RankingEntry) this.second;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(weakSelf, "$weakSelf");
                Intrinsics.checkNotNullParameter(item, "$item");
                FeedAdapter feedAdapter = (FeedAdapter) weakSelf.get();
                if (feedAdapter != null) {
                    CardStackView cardStackView = (CardStackView) feedAdapter.host.get();
                    if (cardStackView != null) {
                        cardStackView.swipeTo(Direction.Left);
                    }
                    feedAdapter.feedSource.onSwiped(item, Direction.Left);
                    return;
                }
                return;
            case 3:
                WeakReference weakSelf2 = (WeakReference) this.first;
                // On a tap, case 3 applies the option's changes through the view's commit callback
                // and then closes the dropdown with toggle(false); once the view is collected,
                // nothing happens.
                Option.DropdownOption option = (Option.DropdownOption) this.second;
                Unit unit2 = (Unit) obj;
                int i3 = FilterOptionView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(weakSelf2, "$weakSelf");
                Intrinsics.checkNotNullParameter(option, "$option");
                FilterOptionView filterOptionView = (FilterOptionView) weakSelf2.get();
                if (filterOptionView != null) {
                    filterOptionView.getConfig().commit.invoke(option.changes.invoke());
                    filterOptionView.getConfig().toggle.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 4:
                // Cases 4 and 5 differ only in the device type: obj is the check result, and the
                // captured device is added to the collection only when it is true.
                DeviceCollection deviceCollection = (DeviceCollection) this.second;
                RokuDevice2 device = (RokuDevice2) this.first;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(deviceCollection, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    Intrinsics.checkNotNullExpressionValue(device, "device");
                    deviceCollection.addDevice(device);
                    return;
                }
                return;
            case 5:
                DeviceCollection deviceCollection2 = (DeviceCollection) this.second;
                RokuDevice rokuDevice = (RokuDevice) this.first;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(deviceCollection2, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                if (bool2.booleanValue()) {
                    Intrinsics.checkNotNullExpressionValue(rokuDevice, "device");
                    deviceCollection2.addDevice(rokuDevice);
                    return;
                }
                return;
            case 6:
                // On failure, case 6 first deactivates the device for the key in Realm and only
                // then forwards the error to the emitter.
                io.reactivex.ObservableEmitter emitter = (io.reactivex.ObservableEmitter) this.second;
                String key = (String) this.first;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                Intrinsics.checkNotNullParameter(key, "$key");
                DeactivateDeviceTransaction deactivateDeviceTransaction = new DeactivateDeviceTransaction(key);
                ErrorLogger.runWithRealm(RealmProvider.instance, ReportCastingAction.INSTANCE, deactivateDeviceTransaction);
                // An emitter that its subscriber has already disposed receives nothing, so the
                // error is forwarded only while someone is listening.
                if (!emitter.isDisposed()) {
                    emitter.onError(th2);
                    return;
                }
                return;
            case 7:
                // Case 7 only logs the failed cast deep link at debug level, with the media key,
                // content type and store name; no state changes.
                MediaTitle media = (MediaTitle) this.second;
                StoreEntry platform = (StoreEntry) this.first;
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(media, "$media");
                Intrinsics.checkNotNullParameter(platform, "$platform");
                timber.log.Timber.Forest.d(th3, "Casting Deeplink API Failed. Media: " + media.getPrimaryKey() + ", Content Type: "
                        + media.getContentTypeEnum() + " Source: " + platform.getStoreName() + " Platform: roku");
                return;
            case 8:
                // Case 8 works like BranchConsumer case 5 for the other device record type and
                // creation action: an empty key skips the lookup, and nothing is reported.
                String key2 = (String) this.second;
                RokuDiscoveryClient rokuDiscoveryClient = (RokuDiscoveryClient) this.first;
                Throwable th4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(key2, "$key");
                Intrinsics.checkNotNullParameter(rokuDiscoveryClient, "this$0");
                // The inner expression is 1 for an empty key, so comparing it with 0 passes only
                // for a non-empty key.
                if ((key2.length() == 0 ? 1 : 0) == 0) {
                    Realm realm = RealmProvider.instance.getRealm();
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, RokuDevice2.class);
                    query.equalTo("_pKey", key2);
                    rokuDevice2 = (RokuDevice2) (RealmModel) query.findFirst();
                    if (rokuDevice2 == null) {
                        // No stored device for this key yet: create it, then read it back.
                        AppUtils.runInTransaction(realm, new InsertRecordAction(key2, null, realm));
                        realm.checkIfValid();
                        RealmQuery query2 = new RealmQuery<>(realm, RokuDevice2.class);
                        query2.equalTo("_pKey", key2);
                        rokuDevice2 = (RokuDevice2) (RealmModel) query2.findFirst();
                    }
                }
                if (rokuDevice2 != null) {
                    DiscoveryListener discoveryListener = rokuDiscoveryClient.discoveryListener;
                    if (discoveryListener != null) {
                        discoveryListener.onDeviceDiscovered(rokuDevice2);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The default branch removes the show from the tracked lists, at most one entry
                // per list: the first whose key matches.
                String showPKey = (String) this.second;
                Show show = (Show) this.first;
                Intrinsics.checkNotNullParameter(showPKey, "$showPKey");
                Intrinsics.checkNotNullParameter(show, "$show");
                ListingTracker empty = ListingTracker.empty;
                // All-tracked episodes are matched against showPKey; a null list value skips this
                // list.
                ArrayList<MediaTitle> value = ListingTracker.instance.allTracked.episodes.getValue();
                if (value != null) {
                    Iterator<MediaTitle> it = value.iterator();
                    int i4 = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            number = null;
                            break;
                        }
                        // i4 is the index of the element being tested, so a match on the third
                        // element records 2.
                        int i5 = i4 + 1;
                        if (Intrinsics.areEqual(it.next().getKey(), showPKey)) {
                            number = Integer.valueOf(i4);
                            break;
                        }
                        i4 = i5;
                    }
                    if (number != null) {
                        int intValue = number.intValue();
                        ListingTracker empty2 = ListingTracker.empty;
                        // removeFromList receives the list holder, not the list read from it,
                        // together with the index found.
                        AppHelpers.removeFromList(ListingTracker.instance.allTracked.episodes, intValue);
                    }
                }
                ListingTracker empty3 = ListingTracker.empty;
                // Coming-soon entries are matched against show.getKey() instead of showPKey, and
                // unit3 becomes non-null only when an entry was removed here.
                ArrayList<MediaTitle> value2 = ListingTracker.instance.comingSoon.episodes.getValue();
                Unit unit3 = null;
                if (value2 != null) {
                    Iterator<MediaTitle> it2 = value2.iterator();
                    int i6 = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            number = null;
                            break;
                        }
                        int i7 = i6 + 1;
                        if (Intrinsics.areEqual(it2.next().getKey(), show.getKey())) {
                            number = Integer.valueOf(i6);
                            break;
                        }
                        i6 = i7;
                    }
                    if (number != null) {
                        int intValue2 = number.intValue();
                        ListingTracker empty4 = ListingTracker.empty;
                        AppHelpers.removeFromList(ListingTracker.instance.comingSoon.episodes, intValue2);
                        unit3 = Unit.INSTANCE;
                    }
                }
                // Only look in the watch-next list when nothing was removed from coming soon.
                if (unit3 == null) {
                    ListingTracker empty5 = ListingTracker.empty;
                    // If coming soon held the show, it was removed there and this list is left
                    // alone; if it did not, or its value was null, watch-next is searched by
                    // showPKey.
                    ArrayList<MediaTitle> value3 = ListingTracker.instance.watchNext.episodes.getValue();
                    if (value3 != null) {
                        Iterator<MediaTitle> it3 = value3.iterator();
                        int i8 = 0;
                        while (true) {
                            if (!it3.hasNext()) {
                                number = null;
                                break;
                            }
                            int i9 = i8 + 1;
                            if (Intrinsics.areEqual(it3.next().getKey(), showPKey)) {
                                number = Integer.valueOf(i8);
                                break;
                            }
                            i8 = i9;
                        }
                        // With no match in watch-next, the branch ends without removing anything
                        // from that list.
                        if (number == null) {
                            return;
                        }
                        int intValue3 = number.intValue();
                        ListingTracker empty6 = ListingTracker.empty;
                        AppHelpers.removeFromList(ListingTracker.instance.watchNext.episodes, intValue3);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Keeps the natural order, reference into first and obj into second, matching cases 0 through
     * 3, which read a WeakReference from first.
     */
    public CaseConsumer(WeakReference reference, Object obj, int i) {
        this.caseIndex = i;
        this.first = reference;
        this.second = obj;
    }
}
