package app.dispatch;

import java.lang.ref.WeakReference;

import app.fragments.FragmentRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A screen in the navigation hierarchy: it may present one controller over itself, has a weak
 * reference to the controller that presents or holds it, and reaches the FragmentRouter directly
 * or through its host.
 */
public interface ViewController {
    public NavigationItem getState();

    public NavigationController2 findHost();

    public void attachRouter(FragmentRouter router);

    public FragmentRouter getRouter();

    public WeakReference<ViewController> getParentRef();

    public void setParentRef(WeakReference<ViewController> ref);

    public ViewController getPresentingController();

    public void presentController(ViewController viewController, boolean animated);

    public void dismiss(Function0<Unit> callback);

    public boolean handleBackPress();

    public void onPresenterChanged(ViewController presenter);

    public void onHidden();

    public default void onRevealed() {
    }

    public default void onPresentedIn(ViewController container) {
    }
}
