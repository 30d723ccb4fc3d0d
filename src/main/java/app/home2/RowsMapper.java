/*
 * Turns each rows value of HomeRowsViewModel into list items, keeping input order. Visible paged
 * collections become media row items, and best-of loaders become collection section items. A
 * quadCreative configuration becomes an ad card when its show or movie can be found. Every other
 * entry adds nothing.
 */
package app.home2;

import adplacement.AdPlacementCellModel;
import app.browse.collection.BestOfLoader;
import app.browse.collection.CollectionRow;
import app.catalog.CollectionKind;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Show;
import discover.CollectionSectionViewHolder;
import discover.MediaCollectionRowHolder;
import app.filter.PagedCollection;
import app.list.ListItem;
import app.ui.holders.SimpleCardHolder;
import app.view.ErrorLogger;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGHomepageRowConfiguration;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RowsMapper extends Lambda implements Function2 {
    public static final RowsMapper instance = new RowsMapper();

    @Override
    public final Object invoke(Object obj, Object it) {
        HomeRowsViewModel $this$mapWeak = (HomeRowsViewModel) obj;
        List rgHomepageRowConfigurations = (List) it;
        Intrinsics.checkNotNullParameter($this$mapWeak, "$this$mapWeak");
        Intrinsics.checkNotNullExpressionValue(rgHomepageRowConfigurations, "newRows");
        ArrayList<ListItem> listItems = new ArrayList<>();
        // listItem is reset for each entry, so an entry that matches no branch or fails a check
        // adds nothing.
        for (Object next : rgHomepageRowConfigurations) {
            ListItem listItem = null;
            // The instanceof tests run in order, so an object that is both a PagedCollection and a
            // BestOfLoader takes this branch.
            if (next instanceof PagedCollection) {
                PagedCollection pagedCollection = (PagedCollection) next;

                Collection items = (ArrayList) pagedCollection.getItems().getValue();
                Boolean hasItems = items == null ? null : Boolean.valueOf(!items.isEmpty());
                // A row is hidden only when it has no items, is not loading and has finished
                // loading. For example, empty items with loading false and loaded true hide it,
                // while empty items with loading true, or with loaded still null, keep it.
                boolean isVisibleA = !(Intrinsics.areEqual(hasItems, Boolean.TRUE)) && !(Intrinsics.areEqual(pagedCollection.getLoading().getValue(), Boolean.TRUE)) && Intrinsics.areEqual(pagedCollection.getLoaded().getValue(), Boolean.TRUE) ? false : true;
                // Recommendation rows pass only while ErrorLogger.isEnabled() returns true; every
                // other row passes.
                boolean isVisibleB = (ErrorLogger.isEnabled() || !(next instanceof CollectionRow) || ((CollectionRow) next).kind != CollectionKind.recommendations);
                if (isVisibleA && isVisibleB) {
                    listItem = new MediaCollectionRowHolder.Item(pagedCollection, true);
                }
            } else if (next instanceof BestOfLoader) {
                listItem = new CollectionSectionViewHolder.Item((BestOfLoader) next);
            } else if (next instanceof RGHomepageRowConfiguration) {
                RGHomepageRowConfiguration config = (RGHomepageRowConfiguration) next;

                // A null component throws NullPointerException from this switch; components other
                // than quadCreative add nothing.
                switch (config.component) {
                    case quadCreative: {
                        RGHomepageRowConfiguration.RGHomePageRowConfigurationData data = config.data;
                        RGAdPlacementCreative adItem;
                        // A missing data block, creative or content key ends this entry with no
                        // item.
                        if (data == null) {
                            adItem = null;
                        } else {
                            adItem = data.creative;
                        }
                        if (adItem == null) {
                            break;
                        }
                        RGConfigContentKey key = adItem.contentKey;
                        if (key == null) {
                            break;
                        }
                        switch (key.contentType) {
                            case show: {
                                // Show.Companion.find is given only the content id; a null show or
                                // null show info yields no card.
                                Show show = Show.Companion.find(key.contentId, null, null);
                                if (show == null) {
                                    break;
                                }
                                MediaTitle showTitle = show.getShowInfo();
                                if (showTitle == null) {
                                    break;
                                }
                                listItem = new SimpleCardHolder.Item(new AdPlacementCellModel(showTitle, null, adItem), null);
                                break;
                            }
                            case movie: {
                                // Movies are looked up the same way, with the movie's details used
                                // as the card title.
                                MovieItem movie = MovieItem.Companion.find(key.contentId, null, null);
                                if (movie == null) {
                                    break;
                                }
                                MediaTitle movieTitle = movie.getDetails();
                                if (movieTitle == null) {
                                    break;
                                }
                                listItem = new SimpleCardHolder.Item(new AdPlacementCellModel(movieTitle, null, adItem), null);
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            if (listItem != null) {
                listItems.add(listItem);
            }
        }
        return listItems;
    }

    public RowsMapper() {
        super(2);
    }
}
