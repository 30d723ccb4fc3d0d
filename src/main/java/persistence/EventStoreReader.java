/*
 * Holds three untyped values whose meaning depends on the method called, and each method casts
 * them to the types it needs, so an instance built for one method fails on a cast in the other.
 * run gets two region strings and an emitter from AppCallbacks.subscribe, compares them with the
 * current settings and IP region, and emits one RegionCheckResult. b gets an event store, a map
 * and a UsageMetrics builder, and groups dropped-event rows from a cursor by log source. It then
 * adds a time window, storage size and namespace, and builds the finished UsageMetrics.
 */
package persistence;

import android.database.Cursor;

import app.browse.SourceRepository;
import kotlin.jvm.internal.Intrinsics;
import app.catalog.ProviderPackages;
import io.reactivex.functions.Action;
import metrics.GlobalMetrics;
import metrics.LogEventDropped;
import metrics.SourceMetrics;
import metrics.StorageMetrics;
import metrics.TimeWindow;
import metrics.UsageMetrics;
import reactive.DisposableObserver;
import io.reactivex.Emitter;
import regionchange.ChangeSource;
import regionchange.RegionChange;
import results.RegionCheckResult;
import app.browse.collection.SourceSettings;
import util.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class EventStoreReader implements SQLiteEventStore.b_2, Action {
    public final Object currentLocalRegion;
    public final Object currentIPRegion;
    public final Object emitter;

    public EventStoreReader(Object obj, Object obj2, Object obj3) {
        this.currentLocalRegion = obj;
        this.currentIPRegion = obj2;
        this.emitter = obj3;
    }

    @Override
    public void run() {
        // These values were captured before the requests ran; the values read below are the ones
        // present after them.
        String localRegion = (String) this.currentLocalRegion;
        String ipRegion = (String) this.currentIPRegion;
        Emitter observer = (DisposableObserver) this.emitter;
        ChangeSource locally = ChangeSource.locally;
        Intrinsics.checkNotNullParameter(localRegion, "$currentLocalRegion");
        Intrinsics.checkNotNullParameter(ipRegion, "$currentIPRegion");
        Intrinsics.checkNotNullParameter(observer, "$emitter");
        ArrayList arrayList = new ArrayList<>();
        SourceRepository repository = SourceRepository.INSTANCE;
        List<String> availableRegions = SourceRepository.availableRegions.getValue();
        String currentIpRegion = SourceRepository.ipLocationSubject.getValue();
        String fallback = "";
        if (currentIpRegion == null) {
            currentIpRegion = "";
        }
        // Records whether the new IP region is one the app offers; it is passed into both locally
        // sourced change items.
        boolean contains = availableRegions.contains(currentIpRegion);
        Objects.requireNonNull(SourceSettings.Companion);
        String settingsRegion = SourceSettings.instance.region.getValue();
        boolean variantEnabled = ProviderPackages.isEnabled();
        // With the feature on, true when the region setting moved during the requests, e.g. a
        // captured "US" against a current setting of "GB"; an empty captured region never counts.
        boolean changedExternally = variantEnabled && localRegion.length() > 0 && !Intrinsics.areEqual(localRegion, settingsRegion);
        // True when a known IP region disagrees with the current setting, with the feature on.
        boolean ipDiffersFromSettings = ProviderPackages.isEnabled() && currentIpRegion.length() > 0 && !Intrinsics.areEqual(currentIpRegion, settingsRegion);
        // True when a known IP region differs from the captured one or none was captured before.
        boolean ipChanged = currentIpRegion.length() > 0 && (ipRegion.length() == 0 || !Intrinsics.areEqual(currentIpRegion, ipRegion));
        // The same comparison as ipChanged, but it applies only with the feature off, so it and
        // the two flags above never drive the same result.
        boolean changedLocally = !ProviderPackages.isEnabled() && currentIpRegion.length() > 0 && !Intrinsics.areEqual(currentIpRegion, ipRegion);
        // At most one region change is reported, in this order of priority.
        if (changedExternally) {
            arrayList.add(new RegionChange.Item(ChangeSource.externally, localRegion, settingsRegion != null ? settingsRegion : fallback, true));
        } else if (!ipDiffersFromSettings || !ipChanged) {
            if (changedLocally) {
                arrayList.add(new RegionChange.Item(locally, localRegion, currentIpRegion, contains));
            }
        } else {
            arrayList.add(new RegionChange.Item(locally, settingsRegion != null ? settingsRegion : fallback, currentIpRegion, contains));
        }
        // One result is emitted even when the list is empty, then the stream completes, so
        // subscribers get exactly one value per run.
        observer.onNext(new RegionCheckResult(arrayList));
        observer.onComplete();
    }

    @Override
    public Object b(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.currentLocalRegion;
        Map map = (Map) this.currentIPRegion;
        UsageMetrics.Builder builder = (UsageMetrics.Builder) this.emitter;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        LogEventDropped.Reason unknownReason = LogEventDropped.Reason.REASON_UNKNOWN;
        // Columns read are 0 the log source, 1 the reason code and 2 the dropped count; codes 0 to
        // 6 map to reasons, and any other code is logged and treated as unknown.
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            int reasonCode = cursor.getInt(1);
            LogEventDropped.Reason reason;
            switch (reasonCode) {
                case 0:
                    reason = unknownReason;
                    break;
                case 1:
                    reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                    break;
                case 2:
                    reason = LogEventDropped.Reason.CACHE_FULL;
                    break;
                case 3:
                    reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                    break;
                case 4:
                    reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                    break;
                case 5:
                    reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    break;
                case 6:
                    reason = LogEventDropped.Reason.SERVER_ERROR;
                    break;
                default:
                    MiscUtils.logWarning("SQLiteEventStore",
                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                            reasonCode);
                    reason = unknownReason;
                    break;
            }
            long droppedCount = cursor.getLong(2);
            // Rows sharing a log source share one list; entries already in the caller's map are
            // kept and added to.
            if (!map.containsKey(logSource)) {
                map.put(logSource, new ArrayList<>());
            }
            ((List) map.get(logSource)).add(new LogEventDropped(droppedCount, reason));
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            int capacity = SourceMetrics.DEFAULT_CAPACITY;
            new ArrayList<>();
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // One SourceMetrics per log source is added to the builder, so a builder that already
            // holds entries keeps them.
            SourceMetrics sourceMetrics = new SourceMetrics(key, Collections.unmodifiableList(value));
            builder.sourceMetrics.add(sourceMetrics);
        }
        long now = store.w.a();
        builder.window = (TimeWindow) store.r(new TimeWindowLoader(now));
        long pageCount = store.l();
        long currentSize = store.h().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        // The limit comes from the StoreConfigHolder.DEFAULT configuration, not from this store
        // instance.
        long maxSize = ((StoreConfig) StoreConfigHolder.DEFAULT).maxStorageSizeBytes;
        StorageMetrics storageMetrics = new StorageMetrics(currentSize, maxSize);
        builder.globalMetrics = new GlobalMetrics(storageMetrics);
        builder.appNamespace = store.z.get();
        return new UsageMetrics(builder.window, Collections.unmodifiableList(builder.sourceMetrics), builder.globalMetrics, builder.appNamespace);
    }
}
