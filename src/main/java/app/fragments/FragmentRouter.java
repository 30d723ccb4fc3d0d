package app.fragments;

import app.dispatch.NavigationController2;
import app.dispatch.TabContainer;
import app.dispatch.ViewController;
import app.dispatch.ViewControllerFragment;

public final class FragmentRouter {
    public final FragmentHost host;
    public static FragmentRouter instance;

    // The tag and the defaults mask are not used; the view controller is pushed without a tag.
    public static void attachRoot$default(FragmentRouter router, ViewController viewController, String tag, int mask) {
        ViewController visible = router.getTopFragment();
        if (visible != null) {
            NavigationController2 navigationHost = visible.findHost();
            if (navigationHost != null) {
                navigationHost.addChild(viewController, null);
            }
        }
        viewController.attachRouter(router);
    }

    // The tag and the defaults mask are not used; the fragment is replaced without a tag.
    public static void attachFragment$default(FragmentRouter router, ViewController viewController, String tag, int mask) {
        router.host.replaceFragment(viewController, null);
        ((ViewControllerFragment) viewController).attachRouter(router);
    }

    /** attachRoot under the name the router's dismiss calls it by: the controller becomes the root. */
    public static void push(FragmentRouter router, ViewController viewController, String tag, int mask) {
        attachRoot$default(router, viewController, tag, mask);
    }

    /** attachFragment under the name the router's main-tabs opener calls it by: the host's fragment is replaced. */
    public static void replace(FragmentRouter router, ViewController viewController, String tag, int mask) {
        attachFragment$default(router, viewController, tag, mask);
    }

    /** getTopFragment under the name the router reads the visible controller by. */
    public final ViewController getVisibleViewController() {
        return getTopFragment();
    }

    public FragmentRouter(FragmentHost host) {
        this.host = host;
    }

    /**
     * Finds the deepest visible view controller below the host's current fragment.
     */
    public final ViewController getTopFragment() {
        ViewController root = host.findFragment();
        return root == null ? null : findDeepestViewController(root);
    }

    public final ViewController findDeepestViewController(ViewController viewController) {
        boolean isNavigationHost = viewController instanceof NavigationController2;
        ViewController result = null;
        ViewController child;
        if (isNavigationHost) {
            child = ((NavigationController2) viewController).getCurrentChild();
            if (child != null) {
                result = findDeepestViewController(child);
            }
        } else if (viewController instanceof TabContainer) {
            // A presented view controller takes precedence over the selected tab.
            ViewController presented = viewController.getPresentingController();
            ViewController presentedResult;
            if (presented == null) {
                presentedResult = null;
            } else {
                presentedResult = findDeepestViewController(presented);
            }
            if (presentedResult != null) {
                result = presentedResult;
            } else {
                child = ((TabContainer) viewController).getSelectedTab();
                if (child != null) {
                    result = findDeepestViewController(child);
                }
            }
        } else {
            child = viewController.getPresentingController();
            if (child != null) {
                result = findDeepestViewController(child);
            }
        }
        return result != null ? result : viewController;
    }

}
