/*
 * Callback shared through INSTANCE that switches the current tab container to tab index 2;
 * createAction returns it for link ordinals 22 and 23. It reads the shared FragmentRouter's host
 * and asks it for the current fragment. When the router, host or fragment is null, or the fragment
 * is not a TabContainer, invoking it changes nothing and still returns Unit.
 */
package app.deeplink;

import app.dispatch.TabContainer;
import app.dispatch.ViewController;
import app.fragments.FragmentHost;
import app.fragments.FragmentRouter;

public final class MarkReadAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final MarkReadAction INSTANCE = new MarkReadAction();

    public MarkReadAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter appRouter = RGRouter.instance;
        ViewController viewController;
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        FragmentHost host = fragmentRouter == null ? null : fragmentRouter.host;
        if (host == null) {
            viewController = null;
        } else {
            viewController = host.findFragment();
        }
        TabContainer tabContainer = null;
        if (viewController != null) {
            if (viewController instanceof TabContainer) {
                tabContainer = (TabContainer) viewController;
            }
            if (tabContainer != null) {
                tabContainer.selectTab(2);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
