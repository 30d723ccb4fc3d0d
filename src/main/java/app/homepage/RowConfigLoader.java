/*
 * Rebuilds the homepage row state from a list of raw row maps each time the function is invoked;
 * its argument is ignored. Each map is re-serialized to JSON and parsed into a row configuration;
 * listing rows and carousel creatives are matched to a CollectionKind and either added to
 * BrowseFeed.selectedListings or have their existing entry updated, while best-of rows register a
 * BestOfLoader in BrowseFeed.trackedShows. Accepted listing keys and configurations are appended
 * to HomepageRowClient's pending relays in input order.
 */
package app.homepage;

import app.browse.BrowseFeed;
import app.browse.collection.BestOfLoader;
import app.browse.collection.CollectionRow;
import app.catalog.BrowseMode;
import app.catalog.CollectionKind;
import app.catalog.SourceCategory;
import app.json.JsonUtils;
import logging.ErrorReporter;
import app.util2.AppUtils;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGHomepageRowConfiguration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RowConfigLoader extends Lambda implements Function1 {

    public final List<Map<String, Object>> rows;
    public final HomepageRowClient owner;

    public RowConfigLoader(HomepageRowClient owner, List<? extends Map<String, ? extends Object>> rows) {
        super(1);
        this.owner = owner;
        // Unchecked cast: the maps are only read and re-serialized here, never written through.
        this.rows = (List<Map<String, Object>>) rows;
    }

    @Override
    public Object invoke(Object it) {
        final BrowseMode bmode = BrowseMode.discover;
        // Both relays are emptied first so this run's results replace, rather than extend, the
        // previous load.
        HomepageRowClient.pendingKeys.accept(new ArrayList<>());
        HomepageRowClient.pendingRows.accept(new ArrayList<>());
        Iterable<IndexedValue<Map<String, Object>>> drift = CollectionsKt.withIndex(this.rows);
        Iterator<IndexedValue<Map<String, Object>>> iter = drift.iterator();
        while (iter.hasNext()) {
            IndexedValue<Map<String, Object>> rows = iter.next();
            String json = JsonUtils.safeMapToString(rows.getValue());
            RGHomepageRowConfiguration rowConfig;
            try {
                // nullSafe lets a JSON null parse to null; a parse exception is reported and also
                // leaves null, and either way the map is skipped below with no trace in
                // pendingRows.
                rowConfig = RGHomepageRowConfiguration.Companion.getMoshi().adapter(RGHomepageRowConfiguration.class).nullSafe().fromJson(json);
            } catch (Exception e) {
                ErrorReporter.instance.report(e);
                rowConfig = null;
            }
            if (rowConfig == null) continue;
            switch (rowConfig.component) {
                case discoveryRow: {
                    if (rowConfig.listingKey == null) continue;
                    CollectionKind kind = null;
                    // Linear scan of the enum; the first constant whose rawValue equals
                    // listingType wins, and an unknown type skips the row entirely.
                    for (CollectionKind candidate : CollectionKind.values()) {
                        if (Objects.equals(candidate.rawValue, rowConfig.listingKey.listingType)) {
                            kind = candidate;
                            break;
                        }
                    }
                    if (kind == null) continue;
                    // Checked after the kind lookup, since the title below is read from data.
                    if (rowConfig.data == null) continue;
                    Map<String, CollectionRow> listings = BrowseFeed.selectedListings.getValue();
                    // A null listings map counts as a miss here, so a discovery row is created
                    // even before any listings have loaded.
                    boolean exists = listings != null && listings.keySet().contains(rowConfig.listingKey.pKey);
                    if (!exists) {
                        // 48 leaves the last two constructor arguments at their defaults
                        CollectionRow collection = new CollectionRow(rowConfig.listingKey.pKey, rowConfig.listingKey.listingIdentifier, kind, bmode, null, null, 48);
                        // The index is the map's position in the input, counting skipped rows, so
                        // if the first map fails to parse the second row still gets index 1.
                        collection.rowIndex = rows.getIndex();
                        collection.title = rowConfig.data.description;
                        collection.homepageConfig = rowConfig;
                        AppUtils.putInMap(BrowseFeed.selectedListings, collection, rowConfig.listingKey.pKey);
                    } else {
                        Map<String, CollectionRow> current = BrowseFeed.selectedListings.getValue();
                        CollectionRow collection = current != null ? current.get(rowConfig.listingKey.pKey) : null;
                        if (collection != null) {
                            collection.homepageConfig = rowConfig;
                        }
                    }
                    // Recorded whether the row was created or already present.
                    AppUtils.appendToList(HomepageRowClient.pendingKeys, rowConfig.listingKey.pKey);
                    break;
                }
                case carouselCreative: {
                    // Each missing link in data.creative.listingKey drops the carousel without
                    // recording a key or configuration.
                    if (rowConfig.data == null) continue;
                    if (rowConfig.data.creative == null) continue;
                    if (rowConfig.data.creative.listingKey == null) continue;
                    CollectionKind kind = null;
                    for (CollectionKind candidate : CollectionKind.values()) {
                        if (Objects.equals(candidate.rawValue, rowConfig.data.creative.listingKey.listingType)) {
                            kind = candidate;
                            break;
                        }
                    }
                    if (kind == null) continue;
                    Map<String, CollectionRow> listings = BrowseFeed.selectedListings.getValue();
                    // Stays null when no listings are loaded yet; only a definite miss creates a row
                    Boolean exists = listings != null ? listings.keySet().contains(rowConfig.data.creative.listingKey.pKey) : null;
                    // Only Boolean.FALSE creates a row; a null result falls into the else branch,
                    // where the lookup finds nothing and only the key is recorded.
                    if (Boolean.FALSE.equals(exists)) {
                        // 48 leaves the last two constructor arguments at their defaults
                        CollectionRow collection = new CollectionRow(rowConfig.data.creative.listingKey.pKey, rowConfig.data.creative.listingKey.listingIdentifier, kind, bmode, null, null, 48);
                        collection.rowIndex = rows.getIndex();
                        // The title comes from the outer data, not from the creative.
                        collection.title = rowConfig.data.description;
                        collection.homepageConfig = rowConfig;
                        AppUtils.putInMap(BrowseFeed.selectedListings, collection, rowConfig.data.creative.listingKey.pKey);
                    } else {
                        Map<String, CollectionRow> current = BrowseFeed.selectedListings.getValue();
                        CollectionRow collection = current != null ? current.get(rowConfig.data.creative.listingKey.pKey) : null;
                        if (collection != null) {
                            collection.homepageConfig = rowConfig;
                        }
                    }
                    AppUtils.appendToList(HomepageRowClient.pendingKeys, rowConfig.data.creative.listingKey.pKey);
                    break;
                }
                case peopleBestOf: {
                    BestOfLoader loader = new BestOfLoader(SourceCategory.people);
                    // Fixed map keys mean a second people row replaces the first loader instead of
                    // adding another; the same holds for service.
                    AppUtils.putInMap(BrowseFeed.trackedShows, loader, "people");
                    break;
                }
                case serviceBestOf: {
                    BestOfLoader loader = new BestOfLoader(SourceCategory.service);
                    AppUtils.putInMap(BrowseFeed.trackedShows, loader, "service");
                    break;
                }
            }
            // Reached only through a break or an unmatched component; every continue above skips
            // this append.
            AppUtils.appendToList(HomepageRowClient.pendingRows, rowConfig);
        }
        return Unit.INSTANCE;
    }
}
