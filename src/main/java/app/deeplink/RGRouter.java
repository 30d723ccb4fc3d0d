package app.deeplink;

import app.base.NavigationBarFragment;
import app.dispatch.NavigationController;
import app.dispatch.ViewController;
import app.fragments.FragmentRouter;
import app.model.OneTimePrompt;
import app.popup.PopupFragment;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import com.jakewharton.rxrelay2.BehaviorRelay;
import ui.actionsheet.ActionSheetFragment;

/**
 * Presents and dismisses controllers on the current FragmentRouter. It does nothing while that
 * router is null.
 */
public final class RGRouter {
    public static final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Shared, mutable static state. Any caller can replace it.
     */
    public static Function0<Unit> dismissCallback;

    /**
     * Starts as an empty list of one-time prompts.
     */
    public static final BehaviorRelay<ArrayList<OneTimePrompt>> eventQueue = AppEventKeys.emptyEventList();

    public static final RGRouter instance = new RGRouter();

    public static final RGRouter INSTANCE = instance;

    /**
     * The nested presenter classes are stateless singletons, passed as markers to tracking and
     * presenter calls.
     */
    public static final class DefaultPresentation {
        public static final DefaultPresentation INSTANCE = new DefaultPresentation();
    }

    public static final class ActionSheetPresenter {
        public static final ActionSheetPresenter INSTANCE = new ActionSheetPresenter();
    }

    public static final class AlertPresenter {
        public static final AlertPresenter INSTANCE = new AlertPresenter();
    }

    public static final class FullScreenPresenter {
        public static final FullScreenPresenter INSTANCE = new FullScreenPresenter();
    }

    public static final class ListingPresenter {
        public static final ListingPresenter INSTANCE = new ListingPresenter();
    }

    public static final class ModalPresenter {
        public static final ModalPresenter INSTANCE = new ModalPresenter();
    }

    public static final class NavigationPresenter {
        public static final NavigationPresenter INSTANCE = new NavigationPresenter();

        public static final class NavigationTransition {
            public static final NavigationTransition INSTANCE = new NavigationTransition();
        }
    }

    public static final class ReviewPresenter {
        public static final ReviewPresenter INSTANCE = new ReviewPresenter();
    }

    public static final class SheetPresenter {
        public static final SheetPresenter INSTANCE = new SheetPresenter();
    }

    /**
     * Mask 2 leaves attachRoot's second argument at its default.
     */
    public final void dismiss(ViewController viewController) {
        FragmentRouter currentRouter = FragmentRouter.instance;
        if (currentRouter != null) {
            FragmentRouter.push(currentRouter, viewController, null, 2);
        }
    }

    // Bits of mask mark the arguments left at their defaults
    public static void present$default(RGRouter rGRouter, ViewController viewController, boolean wrapInNavigation, boolean animated, boolean dismissAfter, int mask) {
        // Mask 2 forces wrapInNavigation to false. Mask 4 forces animated to false. Mask 8 forces
        // dismissAfter to true. For example, mask 12 gives animated false and dismissAfter true.
        if ((mask & 2) != 0) {
            wrapInNavigation = false;
        }
        if ((mask & 4) != 0) {
            animated = false;
        }
        boolean overlayShowing = true;
        if ((mask & 8) != 0) {
            dismissAfter = true;
        }
        // Held in a Ref so the delayed path presents the wrapped controller, not the raw one.
        Ref.ObjectRef controllerRef = new Ref.ObjectRef();
        controllerRef.element = viewController;
        // A controller that is already a NavigationController is never wrapped again, which avoids
        // nested navigation bars.
        if (wrapInNavigation && !(viewController instanceof NavigationController)) {
            NavigationController navigationBarFragment = new NavigationBarFragment();
            navigationBarFragment.pushController(viewController);
            controllerRef.element = navigationBarFragment;
        }
        ViewController viewController2 = rGRouter.currentController();
        // A popup or action sheet on top is dismissed first; the controller is presented after it
        if (!(viewController2 instanceof PopupFragment) ? viewController2 instanceof ActionSheetFragment : overlayShowing) {
            ViewController topController = rGRouter.currentController();
            if (topController != null) {
                // Presentation is retried after the overlay closes and a 500 ms delay, through
                // DelayedPresentAction.
                topController.dismiss(new DelayedPresentAction(controllerRef, animated, dismissAfter));
            }
        } else {
            FragmentRouter currentRouter = FragmentRouter.instance;
            if (currentRouter != null) {
                ViewController viewController3 = (ViewController) controllerRef.element;
                ViewController topController = currentRouter.getVisibleViewController();
                // With no top fragment nothing is presented, but the controller is still attached
                // to the router.
                if (topController != null) {
                    topController.presentController(viewController3, dismissAfter);
                }
                viewController3.attachRouter(currentRouter);
            }
        }
    }

    /**
     * Returns null when no router is active.
     */
    public final ViewController currentController() {
        FragmentRouter currentRouter = FragmentRouter.instance;
        return currentRouter == null ? null : currentRouter.getVisibleViewController();
    }
}
