/*
 * Maps a view group to its current width converted from pixels to dp; MediaPosterView2 maps its
 * text column's layouts through it to size the subtitle.
 */
package app.media.cards;

import android.view.ViewGroup;

import app.binding.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PosterWidthFunction extends Lambda implements Function1 {
   public static final PosterWidthFunction INSTANCE;

   public PosterWidthFunction() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      ViewGroup view = (ViewGroup) value;
      return AppUtils.pixelsToDp(view.getWidth());
   }

   static {
      INSTANCE = new PosterWidthFunction();
   }
}
