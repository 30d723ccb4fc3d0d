/*
 * Horizontally scrolling grid of media cards that tracks its own impressions. The constructor
 * builds a span layout with fixed cell dimensions and passes it, with an alternating spacing
 * strategy, to ContentGrid. It then registers an impression tracking session in the view's
 * instance disposables. Loading placeholder items get the span override -1, while every other item
 * gets the parent's answer. As an impression context provider it adds no properties of its own and
 * only holds a weak reference to its parent provider.
 */
package app.media.cards;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.impressions.MediaCarouselImpression;
import com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout.RGSpanSizeGridLayout;

import app.binding.AppUtils;
import app.emptystate.LoadingEmptyStateViewHolder;
import app.list.ItemAdapter;
import grid.GridSpacing;
import grid.ScrollDirection;
import grid.SizingDirection;
import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.ImpressionTracker;
import impression.ImpressionTracker2;
import impression.ImpressionTrackerManager;
import impression.ImpressionTrackerSessionOptions;
import impression.ImpressionTrackingSession;
import impression.JsonSerializable;
import kotlin.collections.MapsKt;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class MediaCarousel extends ContentGrid {
   /**
    * Weak, so the carousel never keeps its parent provider reachable; null until
    * setParentImpressionContextProvider is called.
    */
   public WeakReference<ImpressionContextProvider> parentImpressionContextProvider;

   private static RGSpanSizeGridLayout createSpanLayout() {
      // Every cell gets fixed 128dp and 232dp dimensions, converted to pixels here, and both
      // sizing and scrolling run horizontally.
      RGSpanSizeGridLayout layout = new RGSpanSizeGridLayout(new GridSpacing.Fixed(AppUtils.dpToPixels(128), AppUtils.dpToPixels(232)), SizingDirection.horizontal, ScrollDirection.horizontal, 1);
      layout.itemSpacing = AppUtils.dpToPixels(16);
      layout.lineSpacing = AppUtils.dpToPixels(16);
      // Rect takes left, top, right, bottom, so there are 8dp on the left and right and no padding
      // at the top or bottom.
      layout.padding = new Rect(AppUtils.dpToPixels(8), 0, AppUtils.dpToPixels(8), 0);
      return layout;
   }

   /** A carousel built in code, with the default style. */
   public MediaCarousel(Context context) {
      this(context, null, 0, 6);
   }

   public MediaCarousel(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
      // Bit 4 of defaultsMask forces the style attribute to 0, so the one-argument constructor,
      // which passes 6, always uses 0; attrs is never forwarded, since null goes up instead.
      super(createSpanLayout(), new SpacedGridRecyclerView.SpacingStrategy.alternately(5, 0, false), false, context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
      try {
         // The shared impression tracker must be set up before any carousel is built; a null
         // tracker throws, and sneakyThrow lets that checked exception leave the constructor.
         ImpressionTracker2 tracker = ImpressionTrackerManager.Companion.getInstance().tracker;
         if (tracker == null) {
            throw new Exception("ImpressionTracker has not been setup");
         }
         ImpressionTrackingSession session = tracker.track(this, MediaCarouselImpression.FACTORY, this, new ImpressionTrackerSessionOptions(true));
         io.reactivex.disposables.CompositeDisposable compositeDisposable = this.getInstanceCompositeDisposable();
         compositeDisposable.add(session);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Rect itemRect(RecyclerView.LayoutManager viewParams, int adapterIndex) {
      // Returns an empty rectangle for every index, whatever layout manager is passed.
      return new Rect(0, 0, 0, 0);
   }

   @Override
   public Integer itemSpanOverride(RecyclerView.LayoutManager viewParams, int adapterIndex) {
      // Only an ItemAdapter exposes its items list; a null adapter or any other adapter falls back
      // to the parent's span choice.
      RecyclerView.Adapter adapter = this.getAdapter();
      ItemAdapter itemAdapter;
      if (adapter instanceof ItemAdapter) {
         itemAdapter = (ItemAdapter) adapter;
      } else {
         itemAdapter = null;
      }
      if (itemAdapter == null) {
         return super.itemSpanOverride(viewParams, adapterIndex);
      }
      // getOrNull turns an out-of-range index into null, so only a real loading placeholder gets
      // -1. Example: with items [loading item], index 0 gives -1 and index 3 gives the parent's
      // result.
      return kotlin.collections.CollectionsKt.getOrNull(itemAdapter.items, adapterIndex) instanceof LoadingEmptyStateViewHolder.LoadingEmptyStateItem ? Integer.valueOf(-1) : super.itemSpanOverride(viewParams, adapterIndex);
   }

   @Override
   public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
      return this.parentImpressionContextProvider;
   }

   @Override
   public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
      // Returns an empty map for every event, so the carousel adds no context properties itself.
      return MapsKt.emptyMap();
   }

   @Override
   public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> reference) {
      this.parentImpressionContextProvider = reference;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
