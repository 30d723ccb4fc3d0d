/*
 * Rebuilds the browse rows and the list of allowed keys from raw row maps, and runs with a Realm.
 * It first pushes an empty list into BrowseFeed.allowedKeys. Then, for each map, it parses an
 * RGBrowseRowsConfiguration with Moshi and resolves its CollectionKind. Keys missing from
 * BrowseFeed.selectedListings get a new CollectionRow in BrowseMode.browse, with the list position
 * as rowIndex, and keys already present get their browseConfig replaced. Every key whose kind was
 * resolved, new or existing, is then appended to allowedKeys through SubjectUtils.appendToList, in
 * input order.
 */
package app.browse;

import app.browse.collection.CollectionRow;
import app.catalog.BrowseMode;
import app.catalog.CollectionKind;
import app.compat.AppUtils;
import app.logging.ErrorReporter;
import app.rx.SubjectUtils;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGBrowseRowsConfiguration;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BrowseRowsRefresher extends Lambda implements Function1 {
    public final List<Map<String, Object>> rows;
    public final BrowseFeed store;

    @Override
    public Object invoke(Object realm) {
        Iterator<IndexedValue<Map<String, Object>>> iterator;
        IndexedValue<Map<String, Object>> indexedRow;
        Intrinsics.checkNotNullParameter((Realm) realm, "it");
        // The reset comes before the loop so the appends below start from an empty list and not
        // from the previous run's keys.
        BrowseFeed.allowedKeys.accept(new ArrayList<>());
        iterator = CollectionsKt.withIndex(this.rows).iterator();

        while (true) {
            while (iterator.hasNext()) {
                indexedRow = iterator.next();
                String json = AppUtils.safeMapToString(indexedRow.getValue());
                RGBrowseRowsConfiguration.Companion companion = RGBrowseRowsConfiguration.Companion;
                CollectionRow existingRow = null;
                Object parsed;
                try {
                    // A parse failure is reported and treated as null, so only that map is skipped
                    // and the remaining rows are still processed.
                    parsed = companion.getMoshi().adapter(RGBrowseRowsConfiguration.class).nullSafe().fromJson(json);
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                    parsed = null;
                }
                RGBrowseRowsConfiguration config = (RGBrowseRowsConfiguration) parsed;
                if (config != null) {
                    String rawValue = config.listingKey.listingType;
                    CollectionKind kind = null;
                    // Linear scan over the enum constants by rawValue; an unknown listing type
                    // leaves kind null, and the row is neither stored nor allowed.
                    for (CollectionKind candidate : CollectionKind.values()) {
                        if (Intrinsics.areEqual(candidate.rawValue, rawValue)) {
                            kind = candidate;
                            break;
                        }
                    }
                    if (kind != null) {
                        com.jakewharton.rxrelay2.BehaviorRelay<Map<String, CollectionRow>> listings = BrowseFeed.selectedListings;
                        Map<String, CollectionRow> cache = listings.getValue();
                        Set<String> cachedKeys;
                        Boolean isCached;
                        // A relay with no map yet yields null, which the check below treats as not
                        // cached.
                        if (cache != null && (cachedKeys = cache.keySet()) != null) {
                            isCached = cachedKeys.contains(config.listingKey.pKey);
                        } else {
                            isCached = null;
                        }

                        if (Intrinsics.areEqual(isCached, Boolean.TRUE)) {
                            cache = listings.getValue();
                            if (cache != null) {
                                existingRow = cache.get(config.listingKey.pKey);
                            }
                            if (existingRow != null) {
                                existingRow.browseConfig = config;
                            }
                        } else {
                            // Here new rows use BrowseMode.browse, while BrowseRowsBuilder uses
                            // BrowseMode.all for the same step.
                            CollectionRow newRow = new CollectionRow(config.listingKey.pKey, config.listingKey.listingIdentifier, kind, BrowseMode.browse, config.disabledFilters, null, 32);
                            newRow.rowIndex = indexedRow.getIndex();
                            newRow.browseConfig = config;
                            SubjectUtils.putInMap(listings, newRow, config.listingKey.pKey);
                        }

                        // Runs after either branch, but only once kind has resolved, so rows that
                        // fail to parse or have an unknown type never reach allowedKeys.
                        SubjectUtils.appendToList(BrowseFeed.allowedKeys, config.listingKey.pKey);
                    }
                }
            }

            return Unit.INSTANCE;
        }
    }

    public BrowseRowsRefresher(List<? extends Map<String, ? extends Object>> list, BrowseFeed browseFeed) {
        super(1);
        this.rows = (List<Map<String, Object>>) (List) list;
        this.store = browseFeed;
    }
}
