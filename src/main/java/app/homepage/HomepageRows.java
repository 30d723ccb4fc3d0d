package app.homepage;

import app.browse.collection.BestOfLoader;
import app.browse.collection.CollectionRow;
import app.content.MediaTitle;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigListingKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGHomepageRowConfiguration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Discover tab's rows from HomepageInitializer's four sources: each homepage row configuration,
 * in order, as the object its row is built from (HomeRowsViewModel's RowsMapper). A listing row
 * (DiscoveryRow, CarouselCreative) is its CollectionRow in selectedListings, by its listing key;
 * BecauseYouWatched is the titles of staleShows, one row each; ServiceBestOf and PeopleBestOf are the
 * BestOfLoaders in trackedShows under "service" and "people"; any other row is its configuration.
 * A row whose object is not there yet is left out (the row combiner, FilterValueMapper.flattenRows,
 * would drop the whole list for one null).
 */
public final class HomepageRows {

    private HomepageRows() {
    }

    public static List<Object> combine(List<RGHomepageRowConfiguration> rows, Map<String, CollectionRow> listings,
            List<MediaTitle> stale, Map<String, BestOfLoader> tracked) {
        List<Object> out = new ArrayList<>();
        for (RGHomepageRowConfiguration config : rows) {
            switch (config.component) {
                case discoveryRow:
                    add(out, listing(listings, config.listingKey));
                    break;
                case carouselCreative:
                    add(out, config.data == null || config.data.creative == null ? null : listing(listings, config.data.creative.listingKey));
                    break;
                case becauseYouWatched:
                    for (MediaTitle title : stale) add(out, title);
                    break;
                case serviceBestOf:
                    add(out, tracked.get("service"));
                    break;
                case peopleBestOf:
                    add(out, tracked.get("people"));
                    break;
                default:
                    out.add(config);
                    break;
            }
        }
        return out;
    }

    private static Object listing(Map<String, CollectionRow> listings, RGConfigListingKey key) {
        return key == null ? null : listings.get(key.pKey);
    }

    private static void add(List<Object> out, Object row) {
        if (row != null) out.add(row);
    }
}
