/*
 * Click handler for the banner's "Maybe Later" button: like BrowseBannerAction it detaches the
 * banner and marks the swipeWithFriends prompt as presented, but instead of logging an entry it
 * shows a router message saying where Search Party can be reached.
 */
package app.home;

import app.compat.ViewParentUtils;
import app.deeplink.RGRouter;
import app.deeplink.RouterMessages;
import app.model.OneTimePrompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SearchPartyTipAction extends Lambda implements Function2 {
  public static final SearchPartyTipAction INSTANCE = new SearchPartyTipAction();

  @Override
  public Object invoke(Object view, Object event) {
    SearchPartyBannerView banner = (SearchPartyBannerView) view;
    ViewParentUtils.removeFromParent(banner);
    OneTimePrompt.swipeWithFriends.setPresented(true);
    RouterMessages.showMessage(RGRouter.INSTANCE, "Try “Search Party” anytime by hitting the icon at top right");
    return Unit.INSTANCE;
  }

  public SearchPartyTipAction() {
    super(2);
  }
}
