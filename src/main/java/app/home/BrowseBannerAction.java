/*
 * Click handler for the banner's "Try Search Party" button: it detaches the banner passed in,
 * marks the swipeWithFriends prompt as presented and logs an entry from the browseBanner source.
 */
package app.home;

import app.analytics.tracking.AnalyticsTracker;
import app.compat.ViewParentUtils;
import app.deeplink.RGRouter;
import app.event.EntrySource;
import app.model.OneTimePrompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BrowseBannerAction extends Lambda implements Function2 {
  public static final BrowseBannerAction INSTANCE = new BrowseBannerAction();

  @Override
  public Object invoke(Object view, Object event) {
    // Only the first argument is read, and anything other than a SearchPartyBannerView fails this
    // cast.
    SearchPartyBannerView banner = (SearchPartyBannerView) view;
    ViewParentUtils.removeFromParent(banner);
    OneTimePrompt.swipeWithFriends.setPresented(true);
    AnalyticsTracker.logEntry(RGRouter.FullScreenPresenter.INSTANCE, EntrySource.browseBanner, null, 2);
    return Unit.INSTANCE;
  }

  public BrowseBannerAction() {
    super(2);
  }
}
