/*
 * Banner view built on MediaPlayBannerView with fixed title, subtitle, logo drawable and "Search
 * Party" label. Its action is BrowseBannerAction, which logs a browse-banner analytics entry when
 * invoked.
 */
package app.onboarding.share;

import android.content.Context;
import android.util.AttributeSet;

import com.brisavo.reelgood.R;

import app.home.MediaPlayBannerView;

public final class SearchPartyBanner extends MediaPlayBannerView {

    /** With attrs and defStyleAttr left to their defaults (flags 2 and 4), for Kotlin callers. */
    public SearchPartyBanner(Context context) {
      this(context, null, 0, 6);
    }

    /**
     * Bit 4 of param replaces defStyle with 0; the one-argument constructor passes 6, which has
     * bit 4 set, so it always uses style 0.
     */
    public SearchPartyBanner(Context context, AttributeSet attrs, int defStyle, int param) {
        super(context, null,
                (param & 4) != 0 ? 0 : defStyle,
                new MediaPlayBannerView.Config(
                        "Watching with a group?",
                        "Get matched with something everyone wants to see.",
                        R.drawable.rg_symbols_swf_placement_logo,
                        true,
                        "Search Party",
                        BrowseBannerAction.INSTANCE
                ));
    }
}
