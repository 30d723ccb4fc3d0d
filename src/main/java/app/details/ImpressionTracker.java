/*
 * Wraps a SwipeItem as an impression context provider and exposes two streams derived from the
 * item's updates: its title text and a cell model for its media. It adds no context properties of
 * its own and reports no parent provider. The cell model stream hands SectionBuilder a weak
 * reference to this tracker, so each built cell model can point back to it as its parent without
 * holding it.
 */
package app.details;

import adplacement.MediaCellView;

import app.adholder.MediaMappers;
import app.adholder.ShowMappers;
import app.content.SwipeItem;
import app.onboarding.Mapper;

import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.JsonSerializable;

import kotlin.collections.MapsKt;

import io.reactivex.internal.operators.observable.ObservableFromPublisher;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ImpressionTracker implements ImpressionContextProvider {
   public final Observable<String> title;
   public final Observable<MediaCellView> state;
   public final SwipeItem match;

   @Override
   public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> eventType) {
      return ImpressionContextProvider.DefaultImpls.getContextProperties(this, state, eventType);
   }

   @Override
   public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
      ImpressionContextProvider.DefaultImpls.getParentImpressionContextProvider(this);
      // The default implementation is called but its result is dropped, so null is returned every
      // time.
      return null;
   }

   @Override
   public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> eventType) {
      // Empty, so this tracker adds nothing to an event's context.
      return MapsKt.emptyMap();
   }

   @Override
   public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> parentProvider) {
      ImpressionContextProvider.DefaultImpls.setParentImpressionContextProvider(this);
   }

   public ImpressionTracker(SwipeItem match) {
      this.match = match;
      Flowable titleUpdates = match.asFlowable();
      this.title = new ObservableFromPublisher(titleUpdates).map(ShowMappers.MATCH_TITLE).map(MediaMappers.TITLE_TEXT);
      WeakReference reference = new WeakReference<>(this);
      Flowable stateUpdates = match.asFlowable();
      // distinctUntilChanged rebuilds the cell model only when the mapped media changes, not on
      // every update of the item.
      this.state = new ObservableFromPublisher(stateUpdates).map(Mapper.MATCH_MEDIA).distinctUntilChanged().map(new SectionBuilder(reference, 1));
   }
}
