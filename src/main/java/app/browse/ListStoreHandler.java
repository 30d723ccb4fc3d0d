/*
 * Success callback that forwards a list response, unchanged, to ListingTracker's onSourcesSeen
 * relay; any non-list response, including null, is ignored, and the shared instance holds no
 * state.
 */
package app.browse;

import app.browse.collection.ListingTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListStoreHandler extends Lambda implements Function1 {
   public static final ListStoreHandler INSTANCE;

   public ListStoreHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object response) {
      List items;
      if (response instanceof List) {
         items = (List)response;
      } else {
         items = null;
      }

      if (items != null) {
         ListingTracker.instance.onSourcesSeen.accept(items);
      }

      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new ListStoreHandler();
   }
}
