/*
 * Holds four different RxJava mapping functions in one class: the int type picks the branch, and
 * the two captured objects are cast to whatever that branch needs. Type 0 turns platform/line
 * pairs into popup action items, and type 1 turns play-on sections into a flat list of views. Type
 * 2 tests whether a filter map touches any non-source filter, and any other type turns an Outcome
 * into a load state after messaging the stored device. Callers must supply first, second and the
 * input in the shapes the chosen branch casts to, or apply throws ClassCastException.
 */
package app.deeplink;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Pair;
import app.browse.SourceRepository;
import cast.DeviceKind;
import cast.LoadState;
import cast.Outcome;
import cast.OutgoingMessage;
import app.casting.CreateDeviceGroupAction;
import app.casting.WebOsDevice;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.NoWhenBranchMatchedException;
import app.filter.QueryParam;
import kotlin.jvm.functions.Function2;
import io.realm.Realm;
import io.realm.RealmQuery;
import app.adholder.PlayOnView;
import app.popup.PopupFragment2;
import io.reactivex.functions.Function;
import realmaccess.RealmProvider;
import search.SearchParams;
import util.AppUtils;
import app.util.ResourceCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared mapper; {@code type} selects which mapping runs on the two captured values.
 */
public final class SourcesFunction implements Function {
    /**
     * Branch selector: 0, 1 and 2 each choose their own mapping, and every other value falls
     * through to the device branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public SourcesFunction(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                {
                    // Type 0: first is the id handed to each action and second is the selection
                    // callback; the input is a list of pairs of platform id and text lines.
                    String rgId = (String) this.first;
                    Function2 sourcePlatformSelection = (Function2) this.second;
                    Iterable sources = (List) obj;
                    // The list is presized from the input size (10 when the size is unknown), and
                    // one action item is made per pair, in input order.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sources, 10));
                    for (Pair pair : (Iterable<Pair>) sources) {
                        String platformId = (String) pair.getFirst();
                        // Each item gets the platform's display name, its lines joined with
                        // newlines as subtitle, the platform's source image, and a
                        // SourcePlatformAction built from the platform id, rgId and the callback.
                        arrayList.add(new PopupFragment2.Config.Item.ActionItem(SourceRepository.instance.displayName(platformId),
                                CollectionsKt.joinToString((Iterable) pair.getSecond(), "\n", "", "", -1, "...", null), true, true,
                                new PopupFragment2.Config.Item.Image.SourceImage(platformId),
                                new SourcePlatformAction(platformId, rgId, sourcePlatformSelection)));
                    }
                    return arrayList;
                }
            case 1:
                {
                    // Type 1: first is the PlayOnView that creates item views and second is the
                    // Context for the wrapper layouts; the input is the list of sections.
                    PlayOnView playOnView = (PlayOnView) this.first;
                    Context context = (Context) this.second;
                    Iterable sections = (List) obj;
                    // A new CompositeDisposable replaces the view's lifecycleDisposable before any
                    // item view is made, and every item view created below is handed this same
                    // container.
                    CompositeDisposable disposable = new CompositeDisposable();
                    playOnView.lifecycleDisposable = disposable;
                    ArrayList arrayList = new ArrayList<>();
                    for (PlayOnView.PlayOnSection section : (Iterable<PlayOnView.PlayOnSection>) sections) {
                        // Layout depends on the section width's ordinal: 0 adds item views
                        // directly, 1 and 2 wrap items in horizontal rows, and any other ordinal
                        // throws.
                        int ordinal = section.width.ordinal();
                        ArrayList views;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                // One item per row, padded with empty views up to the row size.
                                Iterable rows = CollectionsKt.chunked(section.items, 1);
                                views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                                for (List row : (Iterable<List>) rows) {
                                    LinearLayout linearLayout = new LinearLayout(context);
                                    // setShowDividers(2) is SHOW_DIVIDER_MIDDLE and
                                    // setOrientation(0) is HORIZONTAL, so the 8dp vertical divider
                                    // appears only between children of a row.
                                    linearLayout.setShowDividers(2);
                                    Resources resources = context.getResources();
                                    ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValues;
                                    linearLayout.setDividerDrawable(resources.getDrawable(com.brisavo.reelgood.R.drawable.rg_divider_vertical_8dp,
                                            null));
                                    linearLayout.setOrientation(0);
                                    Iterator iterator = row.iterator();
                                    while (iterator.hasNext()) {
                                        // LayoutParams(-1, -2, 1.0F) means match-parent width,
                                        // wrap-content height and weight 1, so items share the row
                                        // width equally.
                                        linearLayout.addView(playOnView.createItemView((PlayOnView.Item) iterator.next(), disposable),
                                                new LinearLayout.LayoutParams(-1, -2, 1.0F));
                                    }
                                    if (row.size() < 1) {
                                        int missing = 1 - row.size();
                                        if (missing > 0) {
                                            int added = 0;
                                            do {
                                                added++;
                                                linearLayout.addView(new View(context),
                                                        new LinearLayout.LayoutParams(-1, -2, 1.0F));
                                            } while (added < missing);
                                        }
                                    }
                                    // One LinearLayout is added per chunk, so views has one entry
                                    // per row.
                                    views.add(linearLayout);
                                }
                            } else {
                                Iterable items = section.items;
                                views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                                for (PlayOnView.Item item : (Iterable<PlayOnView.Item>) items) {
                                    LinearLayout linearLayout = new LinearLayout(context);
                                    linearLayout.setShowDividers(2);
                                    Resources resources = context.getResources();
                                    ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValues;
                                    linearLayout.setDividerDrawable(resources.getDrawable(com.brisavo.reelgood.R.drawable.rg_divider_vertical_8dp,
                                            null));
                                    linearLayout.setOrientation(0);
                                    // Ordinal 1 wraps every item singly in a row built the same
                                    // way as the ordinal-2 rows.
                                    linearLayout.addView(playOnView.createItemView(item, disposable), new LinearLayout.LayoutParams(-1, -2, 1.0F));
                                    views.add(linearLayout);
                                }
                            }
                        } else {
                            Iterable items = section.items;
                            views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                            for (PlayOnView.Item item : (Iterable<PlayOnView.Item>) items) {
                                // Ordinal 0: item views go into the result bare, with no wrapper
                                // layout.
                                views.add(playOnView.createItemView(item, disposable));
                            }
                        }
                        // Sections are flattened in order, giving one list of views across all
                        // sections.
                        CollectionsKt.addAll(arrayList, views);
                    }
                    return arrayList;
                }
            case 2:
                {
                    // Type 2: first is the filter options and second is the query params that are
                    // not source filters; the input is the new filter map.
                    List options = (List) this.first;
                    Iterable notSourcesFilterIdentifiers = (List) this.second;
                    Map newFilters = (Map) obj;
                    // filterSearchParams must return a LinkedHashMap or the cast fails; only its
                    // keys are used, copied into a list.
                    Iterable keys = ((LinkedHashMap) SearchParams.filterSearchParams(newFilters, options)).keySet();
                    ArrayList filterKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                    for (String key : (Iterable<String>) keys) {
                        filterKeys.add(key);
                    }
                    ArrayList identifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notSourcesFilterIdentifiers, 10));
                    for (QueryParam param : (Iterable<QueryParam>) notSourcesFilterIdentifiers) {
                        identifiers.add(param.identifier);
                    }
                    // Returns a Boolean that is true when any filter key equals one of the params'
                    // identifiers. Example: keys [genre, year] and identifiers [year] give true,
                    // and an empty filter map gives false.
                    return !CollectionsKt.intersect(filterKeys, identifiers).isEmpty();
                }
            default:
                {
                    // Default branch: first is the device key and second is the app id; the input
                    // is an Outcome.
                    String pKey = (String) this.first;
                    String webOSAppId = (String) this.second;
                    Outcome response = (Outcome) obj;
                    LoadState result;
                    // Success carries a Boolean: true sends the app payload and ends Idle, and
                    // false sends an app-store request and ends Searching. PairingRequired ends
                    // Stopped with no message, and any other outcome throws.
                    if (response instanceof Outcome.Success) {
                        if ((Boolean) ((Outcome.Success) response).value) {
                            WebOsDevice device;
                            // An empty key skips the database entirely, so no message is sent, but
                            // the load state is still returned.
                            if (pKey.length() == 0) {
                                device = null;
                            } else {
                                Realm realm = RealmProvider.instance.getRealm();
                                realm.checkIfValid();
                                RealmQuery<WebOsDevice> query = new RealmQuery<>(realm, WebOsDevice.class);
                                // Looks up the stored device whose _pKey equals the key.
                                query.equalTo("_pKey", pKey);
                                device = query.findFirst();
                                if (device == null) {
                                    // No stored device yet: create it, then look it up again.
                                    AppUtils.runInTransaction(realm, new CreateDeviceGroupAction(pKey, null, realm));
                                    // A fresh query is needed after the transaction because the
                                    // first one ran before the record existed.
                                    realm.checkIfValid();
                                    RealmQuery<WebOsDevice> query2 = new RealmQuery<>(realm, WebOsDevice.class);
                                    query2.equalTo("_pKey", pKey);
                                    device = query2.findFirst();
                                }
                            }
                            // The re-query can still find nothing, so sending is guarded; the
                            // returned state does not depend on whether a message went out.
                            if (device != null) {
                                device.sendPayload(webOSAppId, null, null);
                            }
                            result = LoadState.Idle.INSTANCE;
                        } else {
                            WebOsDevice device;
                            if (pKey.length() == 0) {
                                device = null;
                            } else {
                                Realm realm = RealmProvider.instance.getRealm();
                                realm.checkIfValid();
                                RealmQuery<WebOsDevice> query = new RealmQuery<>(realm, WebOsDevice.class);
                                query.equalTo("_pKey", pKey);
                                device = query.findFirst();
                                if (device == null) {
                                    // Same find-or-create lookup as the true branch, done before
                                    // the app-store request.
                                    AppUtils.runInTransaction(realm, new CreateDeviceGroupAction(pKey, null, realm));
                                    realm.checkIfValid();
                                    RealmQuery<WebOsDevice> query2 = new RealmQuery<>(realm, WebOsDevice.class);
                                    query2.equalTo("_pKey", pKey);
                                    device = query2.findFirst();
                                }
                            }
                            if (device != null) {
                                // The request goes through the device's remote, addressed with
                                // DeviceKind.device, instead of as a payload sent on the device
                                // itself.
                                device.getRemote().send(new OutgoingMessage.AppStoreRequest(webOSAppId), DeviceKind.device, null);
                            }
                            result = LoadState.Searching.INSTANCE;
                        }
                    } else {
                        if (!(response instanceof Outcome.PairingRequired)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        result = LoadState.Stopped.INSTANCE;
                    }
                    return result;
                }
        }
    }
}
