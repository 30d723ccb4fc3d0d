/*
 * Two-argument function that unpacks a Triple of content list, promoted list and span count and
 * hands them, in that order, to the receiving grid's layoutItems, returning whatever that gives
 * back.
 */
package app.media.cards;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CarouselItemMapper extends Lambda implements Function2 {
   public static final CarouselItemMapper INSTANCE;

   public CarouselItemMapper() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object values) {
      // If the receiver or any part of the triple has another type, these casts throw
      // ClassCastException.
      SpacedGridRecyclerView grid = (SpacedGridRecyclerView) receiver;
      kotlin.Triple triple = (kotlin.Triple) values;
      List content = (List) triple.getFirst();
      List promoted = (List) triple.getSecond();
      Integer spanCount = (Integer) triple.getThird();
      return grid.layoutItems(content, promoted, spanCount);
   }

   static {
      INSTANCE = new CarouselItemMapper();
   }
}
