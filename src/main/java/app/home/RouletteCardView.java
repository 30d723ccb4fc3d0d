package app.home;

import android.content.Context;
import android.util.AttributeSet;

import com.brisavo.reelgood.R;

public final class RouletteCardView extends MediaPlayBannerView {
  // defaults holds the omitted-argument flags: 4 for defStyleAttr.
  /** With attrs and defStyleAttr left to their defaults (flags 2 and 4), for Kotlin callers. */
  public RouletteCardView(Context context) {
    this(context, null, 0, 6);
  }

  public RouletteCardView(Context context, AttributeSet attrs, int defStyleAttr, int defaults) {
    // Fixed banner copy and icon; the button runs RouletteButtonTapHandler. attrs is always passed
    // up as null.
    super(context, null, (defaults & 4) != 0 ? 0 : defStyleAttr,
        new Config("Still Looking?", "Let chaos take control with Streamly Roulette",
            R.drawable.rg_symbols_roulette_icon, true, "Streamly Roulette", RouletteButtonTapHandler.INSTANCE));
  }
}
