/*
 * Maps stream values into lists for an object held through a WeakReference, so mapping never keeps
 * that object alive. Kind 0 turns a genre map into the genres visible for the referenced
 * collection, sorted by name. Any other kind wraps each MediaTitle of a list in a CardHolder.Item,
 * backed by a MediaCellModel that points back at the referenced object.
 */
package app.filter2;

import adplacement.MediaCellModel;
import adplacement.MediaCollectionItem;
import adplacement.PersonListing;
import app.browse.collection.BrowseMediaCollection;
import app.catalog.Genre;
import app.content.MediaTitle;
import app.ui.holders.CardHolder;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class MediaCollectionMapper implements Function {
    public final int kind;
    /**
     * Read with get() on every call. It yields null once the referent is collected, and both
     * branches accept that case.
     */
    public final WeakReference weakRef;

    public MediaCollectionMapper(WeakReference weakRef, int kind) {
        this.kind = kind;
        this.weakRef = weakRef;
    }

    @Override
    public final Object apply(Object obj) {
        int k = kind;
        List list = null;
        switch (k) {
            case 0: {
                WeakReference weakCollection = weakRef;
                Map newValue = (Map) obj;
                Intrinsics.checkNotNullParameter(weakCollection, "$weakCollection");
                Intrinsics.checkNotNullParameter(newValue, "newValue");
                
                BrowseMediaCollection collection = (BrowseMediaCollection) weakCollection.get();
                // A cleared reference gives an EmptyList rather than null.
                if (collection != null) {
                    Collection genres = newValue.values();
                    Collection filtered = new ArrayList();
                    
                    for (Object genre : genres) {
                        Genre g = (Genre) genre;
                        boolean visible = false;
                        
                        // A genre is shown when it is not hidden and its kind is either both or
                        // equal to the collection's content kind; a genre tied to another specific
                        // kind is dropped.
                        if (!g.hidden && 
                            (g.contentKind == RGCollectionContentKind.both || g.contentKind == collection.getContentKind())) {
                            visible = true;
                        }
                        
                        if (visible) {
                            filtered.add(genre);
                        }
                    }
                    
                    // SortedWith returns a new list ordered by genre name. The sort is stable, so
                    // genres with equal names keep their map order.
                    list = kotlin.collections.CollectionsKt.sortedWith(filtered, new ItemWeightComparatorB<>());
                }
                
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                
                return list;
            }

            default: {
                WeakReference weakSelf = weakRef;
                ArrayList media = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(weakSelf, "$weakSelf");
                Intrinsics.checkNotNullParameter(media, "media");
                
                Collection newList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(media, 10));
                
                for (Object item : media) {
                    MediaTitle title = (MediaTitle) item;
                    Intrinsics.checkNotNullExpressionValue(title, "it");
                    
                    // The same referent is read as a MediaCollectionItem here and as a
                    // PersonListing below, so it must be of both types or null, or a cast fails.
                    MediaCellModel model = new MediaCellModel(title, (MediaCollectionItem) weakSelf.get());
                    PersonListing listing = (PersonListing) weakSelf.get();
                    // ParentProvider gets a fresh WeakReference, or null when the referent is
                    // gone.
                    model.parentProvider = listing == null ? null : new WeakReference(listing);
                    
                    CardHolder.Item cardItem = new CardHolder.Item(model, (MediaCollectionItem) weakSelf.get());
                    newList.add(cardItem);
                }
                return newList;
            }
        }
    }
}
