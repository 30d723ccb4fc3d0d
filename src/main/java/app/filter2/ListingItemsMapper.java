package app.filter2;

import adplacement.MediaCellModel;
import adplacement.MediaCollectionItem;
import app.content.MediaTitle;
import app.list.ListItem;
import app.ui.holders.CardHolder;
import impression.ImpressionContextProvider;

import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a listing's titles into its poster cards: one card per title, reporting impressions
 * through the listing. The listing is held weakly; once it is gone, no cards are made.
 */
public final class ListingItemsMapper implements Function<List<MediaTitle>, List<ListItem>> {
    public final WeakReference<? extends MediaCollectionItem> listing;
    /** The kind of listing the cards are for (1: a person's titles). */
    public final int kind;

    public ListingItemsMapper(WeakReference<? extends MediaCollectionItem> listing, int kind) {
        this.listing = listing;
        this.kind = kind;
    }

    @Override
    public List<ListItem> apply(List<MediaTitle> titles) {
        MediaCollectionItem owner = listing.get();
        ArrayList<ListItem> items = new ArrayList<>(titles.size());
        if (owner == null) {
            return items;
        }
        for (MediaTitle title : titles) {
            MediaCellModel model = new MediaCellModel(title, owner);
            model.parentProvider = new WeakReference<ImpressionContextProvider>(owner);
            items.add(new CardHolder.Item(model, owner));
        }
        return items;
    }
}
