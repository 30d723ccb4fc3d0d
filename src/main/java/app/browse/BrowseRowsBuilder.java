/*
 * Turns a list of raw row maps into browse rows held in the shared BrowseFeed.selectedListings
 * relay, and runs as a one-argument function that is given a Realm. Each map is serialized to a
 * JSON string, parsed with the Moshi adapter for RGBrowseRowsConfiguration, and matched to a
 * CollectionKind by its listing type. A listing key not yet in the relay's map gets a new
 * CollectionRow in BrowseMode.all, stamped with the map's position in the input list. A key
 * already present only has its browseConfig replaced. Rows that fail to parse or carry an unknown
 * type are skipped.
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

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BrowseRowsBuilder extends Lambda implements Function1 {
    public final List<Map<String, Object>> rawRows;
    public final BrowseFeed store;

    @Override
    public Object invoke(Object realm) {

        Intrinsics.checkNotNullParameter((Realm) realm, "it");

        Iterator<IndexedValue<Map<String, Object>>> iterator;
        IndexedValue<Map<String, Object>> indexedRow;
        // withIndex pairs each map with its zero-based position, which becomes a new row's
        // rowIndex; skipped maps still use up an index, so the stored indexes can have gaps.
        iterator = CollectionsKt.withIndex(rawRows).iterator();

        while (true) {
            while (iterator.hasNext()) {
                indexedRow = iterator.next();
                String json = AppUtils.safeMapToString(indexedRow.getValue());
                RGBrowseRowsConfiguration.Companion companion = RGBrowseRowsConfiguration.Companion;
                CollectionRow existingRow = null;
                Object parsed;
                try {
                    // A parse exception is reported and treated as null, so one malformed map
                    // skips only its own row and the loop carries on.
                    parsed = companion.getMoshi().adapter(RGBrowseRowsConfiguration.class).nullSafe().fromJson(json);
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                    parsed = null;
                }
                RGBrowseRowsConfiguration config = (RGBrowseRowsConfiguration) parsed;
                if (config != null) {
                    String rawValue = config.listingKey.listingType;
                    CollectionKind kind = null;
                    // Linear scan comparing each enum constant's rawValue to the listing type;
                    // with no match kind stays null and the row is dropped.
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

                        // isCached is null when the relay holds no map yet, and the check below
                        // treats that the same as false, so a new row is created.
                        if (cache != null && (cachedKeys = cache.keySet()) != null) {
                            isCached = cachedKeys.contains(config.listingKey.pKey);
                        } else {
                            isCached = null;
                        }

                        if (!Intrinsics.areEqual(isCached, Boolean.TRUE)) {
                            // New rows start in BrowseMode.all; putInMap then stores the row under
                            // its pKey in the relay's map.
                            CollectionRow newRow = new CollectionRow(config.listingKey.pKey, config.listingKey.listingIdentifier, kind, BrowseMode.all, config.disabledFilters, null, 32);
                            newRow.rowIndex = indexedRow.getIndex();
                            newRow.browseConfig = config;
                            SubjectUtils.putInMap(listings, newRow, config.listingKey.pKey);
                        } else {
                            // The map is read from the relay again before the lookup; if no row is
                            // found under the key, nothing is updated.
                            cache = listings.getValue();
                            if (cache != null) {
                                existingRow = cache.get(config.listingKey.pKey);
                            }
                            if (existingRow != null) {
                                existingRow.browseConfig = config;
                            }
                        }
                    }
                }
            }

            return Unit.INSTANCE;
        }
    }

    public BrowseRowsBuilder(List<? extends Map<String, ? extends Object>> list, BrowseFeed browseFeed) {
        super(1);
        this.rawRows = (List<Map<String, Object>>) (List) list;
        this.store = browseFeed;
    }
}
