/*
 * Two-argument function that always returns its second argument; as the clash resolver in
 * MediaPosterView2's map merge, the incoming map's value wins.
 */
package app.media.cards;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SecondArgFunction extends Lambda<Object> implements Function2<Object, Object, Object> {
   public static final SecondArgFunction INSTANCE;

   public SecondArgFunction() {
      super(2);
   }

   @Override
   public final Object invoke(Object a, Object b) {
      return b;
   }

   static {
      INSTANCE = new SecondArgFunction();
   }
}
