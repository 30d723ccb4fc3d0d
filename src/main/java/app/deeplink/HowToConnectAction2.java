/*
 * A shared, stateless zero-argument function that, when invoked, navigates from the listing
 * presenter to the howToConnect click region through NavigationHelper and returns Unit.
 */
package app.deeplink;

import app.event.ClickGoRegionSelector;
import app.navigation.NavigationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HowToConnectAction2 extends Lambda implements Function0 {

    public static final HowToConnectAction2 INSTANCE = new HowToConnectAction2();

    @Override
    public Object invoke() {
        NavigationHelper.navigate(RGRouter.ListingPresenter.instance, ClickGoRegionSelector.howToConnect);
        return Unit.INSTANCE;
    }

    public HowToConnectAction2() {
        // Arity 0 matches Function0.
        super(0);
    }

}
