/*
 * One Rx Function whose caseId selects between two mappings. Each mapping reads its owner through
 * a weak reference and yields an empty list once that owner is gone. Case 0 turns a list of media
 * titles into swipe deck entries, each wrapping a new MediaDetailsViewModel, with a placeholder
 * first until the deck has been swiped. Any other id filters a map of genres down to those visible
 * under a collection's content kind filter and sorts them by weight.
 */
package app.details;

import app.browse.collection.CollectionRow;
import app.catalog.Genre;
import app.content.MediaTitle;
import app.filter.CollectionFilters;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter2.ItemWeightComparator;
import app.home2.RankingEntry;

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MediaListMapper implements Function {
   public final int caseId;
   public final WeakReference weakSelf;

   @Override
   public final Object apply(Object value) {
      switch (this.caseId) {
         case 0: {
            WeakReference weakSelf = this.weakSelf;
            Iterable media = (List) value;
            SwipeViewModel view = (SwipeViewModel) weakSelf.get();
            List items;
            if (view == null) {
               items = EmptyList.INSTANCE;
            } else {
               // Sized to the input when it is a collection; otherwise the initial capacity is 10.
               ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(media, 10));
               for (MediaTitle title : (Iterable<MediaTitle>) media) {
                  // Each mapping builds new view models, and each one subscribes to its title's
                  // updates in its constructor.
                  mapped.add(new RankingEntry.Movie(new MediaDetailsViewModel(title)));
               }

               items = CollectionsKt.toMutableList(mapped);
               // Example: three titles before the first swipe give four entries, with the
               // placeholder at index 0.
               if (!view.swipedOnce) {
                  RankingEntry.Placeholder placeholder = RankingEntry.Placeholder.INSTANCE;
                  ((ArrayList) items).add(0, placeholder);
               }
            }

            return items;
         }
         default: {
            WeakReference weakCollection = this.weakSelf;
            Map newValue = (Map) value;
            CollectionRow collection = (CollectionRow) weakCollection.get();
            List genres;
            if (collection == null) {
               genres = null;
            } else {
               // Both is kept when the collection has no content kind filter or its option is
               // another type.
               RGCollectionContentKind selectedKind = RGCollectionContentKind.both;
               Map<FilterKey, FilterOption2> filters = CollectionFilters.Defaults.indexFilters(collection);
               FilterKey contentKind = FilterKey.contentKind;
               FilterOption2 option = (FilterOption2) ((LinkedHashMap) filters).get(contentKind);
               if (option != null && option instanceof FilterOption2.ContentKindOption) {
                  selectedKind = ((FilterOption2.ContentKindOption) option).contentKind;
               }

               Iterable values = newValue.values();
               ArrayList visible = new ArrayList<>();
               for (Object element : values) {
                  Genre genre = (Genre) element;
                  boolean matches;
                  if (!genre.hidden) {
                     RGCollectionContentKind kind = genre.contentKind;
                     // Hidden genres never show. Example: with movie selected, movie and both
                     // genres pass; with both selected, only genres marked both pass.
                     matches = kind == RGCollectionContentKind.both || kind == selectedKind;
                  } else {
                     matches = false;
                  }

                  if (matches) {
                     visible.add(element);
                  }
               }

               // The result is ordered by ItemWeightComparator, not by the map's order.
               genres = CollectionsKt.sortedWith(visible, new ItemWeightComparator<>());
            }

            return genres == null ? EmptyList.INSTANCE : genres;
         }
      }
   }

   public MediaListMapper(WeakReference weakSelf, int caseId) {
      this.caseId = caseId;
      this.weakSelf = weakSelf;
   }
}
