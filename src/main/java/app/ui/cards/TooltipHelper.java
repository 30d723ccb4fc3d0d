package app.ui.cards;

import com.brisavo.reelgood.RGApplication;

import app.core.RGKit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The Discover header's one-time tooltips, shown on the main dispatcher. Nothing is shown while
 * the kit has no scope.
 */
public final class TooltipHelper {

    private TooltipHelper() {
    }

    /** Points at the region flag: the user's country seems to have changed. */
    public static void showRegionChangedTooltip(DiscoverHeaderViewHolder holder, RGApplication application) {
        CoroutineScope scope = RGKit.scope;
        if (scope != null) {
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowRegionChangedTooltip(holder, application, null));
        }
    }

    /** Points at the services strip: how many services are browsed, and how to change them. */
    public static void showChangeServicesTooltip(DiscoverHeaderViewHolder holder) {
        CoroutineScope scope = RGKit.scope;
        if (scope != null) {
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowChangeServicesTooltip(holder, null));
        }
    }
}
