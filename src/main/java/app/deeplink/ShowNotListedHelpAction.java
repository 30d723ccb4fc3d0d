/*
 * A shared, stateless zero-argument function that, when invoked, navigates from the listing
 * presenter to the notListed click region through NavigationHelper and returns Unit.
 */
package app.deeplink;

import app.event.ClickGoRegionSelector;
import app.navigation.NavigationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowNotListedHelpAction extends Lambda implements Function0 {

    public static final ShowNotListedHelpAction INSTANCE = new ShowNotListedHelpAction();

    @Override
    public Object invoke() {
        NavigationHelper.navigate(RGRouter.ListingPresenter.instance, ClickGoRegionSelector.notListed);
        return Unit.INSTANCE;
    }

    public ShowNotListedHelpAction() {
        // Arity 0 matches Function0.
        super(0);
    }

}
