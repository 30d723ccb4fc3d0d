/*
 * Holds one source's listing of a title as a Realm record that owns a list of StoreEntry offers.
 * The per-listing costs come from the offers: for each cost field, the offer values are sorted and
 * the smallest non-zero one is returned. getSortRank ranks the listing by the priority its source
 * has in SourceRepository. openMatchingStore opens the web link or the store of the offer that
 * matches a given source and package. setSourceId writes the source id to both titleKey and
 * titleName, so lookups by key and by name see the same value.
 */
package app.content;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.catalog.AvailabilityType;
import app.catalog.SourceSettings;
import core.ContextHolder;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.content_TitleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.browse.SourceRepository;

public class Title extends RealmObject implements content_TitleRealmProxyInterface {
    @PrimaryKey
    @RealmField("_pKey")
    public String titleId;
    public String titleKey;
    public String titleName;
    /**
     * Offers of this listing. The initializer sets it to an empty RealmList, so on a new object
     * the cost and type methods see an empty list rather than null.
     */
    public RealmList<StoreEntry> stores;

    /**
     * Copies each offer's price into a list, sorts it ascending and returns the first value that
     * is not 0.0. With prices 0.0, 3.99 and 2.99, the sorted list is 0.0, 2.99, 3.99 and the
     * result is 2.99. An empty list or all zeros gives 0.0. It backs getRentalCostHd.
     */
    public final double firstNonZeroPrice() {
        Iterable<StoreEntry> entries = this.getStores();
        Collection<Double> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (StoreEntry it : entries) {
            destination.add(it.getPrice());
        }

        Iterator iterator = kotlin.collections.CollectionsKt.sorted(destination).iterator();
        Object value = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Number) next).doubleValue() != 0.0) {
                value = next;
                break;
            }
        }
        Double rtn = (Double) value;
        return rtn != null ? rtn.doubleValue() : 0.0;
    }

    /**
     * Same search over the offers' discount column, which holds the SD rental cost, so it backs
     * getRentalCostSd.
     */
    public final double firstNonZeroDiscount() {
        Iterable<StoreEntry> entries = this.getStores();
        Collection<Double> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (StoreEntry it : entries) {
            destination.add(it.getDiscount());
        }

        Iterator iterator = kotlin.collections.CollectionsKt.sorted(destination).iterator();
        Object value = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Number) next).doubleValue() != 0.0) {
                value = next;
                break;
            }
        }
        Double rtn = (Double) value;
        return rtn != null ? rtn.doubleValue() : 0.0;
    }

    /**
     * Same search over listPrice, the HD purchase cost, for getPurchaseCostHd.
     */
    public final double firstNonZeroListPrice() {
        Iterable<StoreEntry> entries = this.getStores();
        Collection<Double> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (StoreEntry it : entries) {
            destination.add(it.getListPrice());
        }

        Iterator iterator = kotlin.collections.CollectionsKt.sorted(destination).iterator();
        Object value = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Number) next).doubleValue() != 0.0) {
                value = next;
                break;
            }
        }
        Double rtn = (Double) value;
        return rtn != null ? rtn.doubleValue() : 0.0;
    }

    /**
     * Same search over the rating column, which holds the SD purchase cost, for getPurchaseCostSd.
     */
    public final double firstNonZeroRating() {
        Iterable<StoreEntry> entries = this.getStores();
        Collection<Double> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (StoreEntry it : entries) {
            destination.add(it.getRating());
        }

        Iterator iterator = kotlin.collections.CollectionsKt.sorted(destination).iterator();
        Object value = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Number) next).doubleValue() != 0.0) {
                value = next;
                break;
            }
        }
        Double rtn = (Double) value;
        return rtn != null ? rtn.doubleValue() : 0.0;
    }

    /**
     * Looks the source up by titleName in SourceRepository.sourcesByName and returns its
     * priorityIndex. An unknown source or a null index gives Integer.MAX_VALUE, which places the
     * listing after ranked ones in an ascending sort.
     */
    public final int getSortRank() {
        Map<String, SourceSettings> p = SourceRepository.sourcesByName;
        String name = this.getTitleName();
        SourceSettings setting = p.get(name);
        if (setting != null) {
            Integer value = setting.priorityIndex;
            if (value != null) return value;
        }
        return Integer.MAX_VALUE;
    }

    public void openMatchingStore(String storeName, String pack) {
        // Acts only when storeName equals this listing's titleName; otherwise the call does
        // nothing.
        if (!Intrinsics.areEqual(storeName, this.getTitleName())) {
            return;
        }
        // Only the first offer whose packageName equals pack is handled, since the loop ends after
        // it; with no match, nothing opens.
        for (StoreEntry it : (RealmList<StoreEntry>) getStores()) {
            if (!Intrinsics.areEqual(it.getPackageName(), pack)) {
                continue;
            }
            // A non-empty web link is opened first, and if no activity handles it, control drops
            // to openInStore for the same offer. If no context is held, the method returns without
            // trying the store.
            if (it.getWebUrl().length() > 0) {
                try {
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(it.getWebUrl()));
                    i.setFlags(268435456);
                    Context m = ContextHolder.context;
                    if (m == null) return;
                    m.startActivity(i);
                    return;
                }
                catch (ActivityNotFoundException activityNotFound) {
                    // No app handles the link; fall back to the store
                }
            }
            it.openInStore();
            break;
        }

    }

    {
      // Proxies get their object context before the defaults are set. The three String columns
      // start as "" and the offers as a new, unmanaged RealmList.
      if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
      String p3 = "";
      this.setTitleId(p3);
      this.setTitleKey(p3);
      this.setTitleName(p3);

      RealmList l = new RealmList();
      this.setStores(l);
    }

    // Gets
    @Override
    public String getTitleId() {
        return this.titleId;
    }

    @Override
    public String getTitleKey() {
        return this.titleKey;
    }

    @Override
    public String getTitleName() {
        return this.titleName;
    }

    @Override
    public RealmList getStores() {
        return this.stores;
    }
    // Sets
    @Override
    public void setTitleId(String id) {
        titleId = id;
    }

    @Override
    public void setTitleKey(String key) {
        titleKey = key;
    }

    @Override
    public void setTitleName(String name) {
        titleName = name;
    }

    @Override
    public void setStores(RealmList thing) {
        stores = thing;
    }

    /**
     * Maps each offer through resolveStore in list order and keeps duplicates, so two offers of
     * the same type give two entries; unknown codes come out as AvailabilityType.free.
     */
    public final List<AvailabilityType> getStoreTypes() {
        Iterable<StoreEntry> entries = this.getStores();
        ArrayList<AvailabilityType> destinationsink = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (StoreEntry it : entries) {
            AvailabilityType store = it.resolveStore();
            destinationsink.add(store);
        }
        return destinationsink;
    }

    /**
     * The key: the content key and the source id joined by "-".
     */
    public String getPrimaryKey() {
        return getTitleId();
    }

    public void setPrimaryKey(String primaryKey) {
        setTitleId(primaryKey);
    }

    /** The source: the key that the service option rows name and picture the listing by, and the name it is ranked by. */
    public String getSourceId() {
        return getTitleKey();
    }

    public void setSourceId(String sourceId) {
        setTitleKey(sourceId);
        setTitleName(sourceId);
    }

    /**
     * Each of the four cost getters recomputes its value from the offers on every call; nothing is
     * cached.
     */
    public final double getRentalCostHd() {
        return firstNonZeroPrice();
    }

    public final double getRentalCostSd() {
        return firstNonZeroDiscount();
    }

    public final double getPurchaseCostHd() {
        return firstNonZeroListPrice();
    }

    public final double getPurchaseCostSd() {
        return firstNonZeroRating();
    }
    /** The source of this listing (MediaMappers pairs it with its access types). */
    public String getSourceName() {
        return getSourceId();
    }

    /** The listing's access types, one per store (MediaMappers reads them as an ArrayList). */
    public List<AvailabilityType> getAccessTypes() {
        return getStoreTypes();
    }

    // The names the playback and provider rows read a source title by.

    public RealmList<StoreEntry> getEntries() {
        return getStores();
    }

    public RealmList<StoreEntry> getStoreEntries() {
        return getStores();
    }

    public String getSource() {
        return getSourceId();
    }

    public String getSourceKey() {
        return getSourceId();
    }

    /**
     * Returns titleName, which setSourceId keeps equal to the source id in titleKey.
     */
    public String getName() {
        return getTitleName();
    }

    public int getSortOrder() {
        return getSortRank();
    }

    /** This title and its later changes. */
    public io.reactivex.Flowable<Title> loadOffers() {
        return asFlowable();
    }

    /** The store offers of this source, under the name the swipe mappers read. */
    public RealmList<StoreEntry> getOffers() {
        return getStores();
    }
}
