/*
 * Process-wide router that puts controllers on screen. present$default is the core: it decodes the
 * default mask, can wrap the controller in a navigation bar and checks the visible controller. If
 * a popup or action sheet is on top, it dismisses that first and presents again 500 ms later
 * through DelayedPresentAction and PresentRouterCoroutine. Otherwise the visible controller
 * presents it directly and the controller is attached to the router. Most other methods forward to
 * present$default, MediaActions or RGRouter2. Static fields hold shared state: a disposable set, a
 * callback slot and the one-time prompt queue.
 */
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

public class RGRouter {
    public static final CompositeDisposable disposables = new CompositeDisposable();

    public static Function0<Unit> dismissCallback;

    /**
     * Starts holding an empty list.
     */
    public static final BehaviorRelay<ArrayList<OneTimePrompt>> eventQueue = AppEventKeys.emptyEventList();

    /**
     * instance and INSTANCE refer to this same single object.
     */
    public static final RGRouter instance = new RGRouter();

    public static final RGRouter INSTANCE = instance;

    /** The one-time prompt queue, under the name the prompt helpers use */
    public static final BehaviorRelay<ArrayList<OneTimePrompt>> shownPrompts = eventQueue;

    public static final class DefaultPresentation {
        public static final DefaultPresentation INSTANCE = new DefaultPresentation();
    }

    public static final class ActionSheetPresenter {
        public static final ActionSheetPresenter INSTANCE = new ActionSheetPresenter();
        public static final ActionSheetPresenter instance = INSTANCE;
    }

    public static final class AlertPresenter {
        public static final AlertPresenter INSTANCE = new AlertPresenter();
    }

    public static final class FullScreenPresenter {
        public static final FullScreenPresenter INSTANCE = new FullScreenPresenter();
    }

    /**
     * Used as the tracking target by HowToConnectAction and NotListedAction.
     */
    public static final class ListingPresenter implements Popup.Callback {
        public static final ListingPresenter INSTANCE = new ListingPresenter();
        public static final ListingPresenter instance = INSTANCE;
    }

    public static final class ModalPresenter {
        public static final ModalPresenter INSTANCE = new ModalPresenter();
    }

    public static final class NavigationPresenter {
        public static final NavigationPresenter INSTANCE = new NavigationPresenter();
        public static final NavigationPresenter instance = INSTANCE;

        public static final class NavigationTransition {
            public static final NavigationTransition INSTANCE = new NavigationTransition();
        }
    }

    public static final class ReviewPresenter {
        public static final ReviewPresenter INSTANCE = new ReviewPresenter();
    }

    public static final class Home {
        public static final Home INSTANCE = new Home();
    }

    public static final class Details {
        public static final Details INSTANCE = new Details();
    }

    public static final class Account {
        public static final Account INSTANCE = new Account();
    }

    public static final class Navigator {
        public static final Navigator INSTANCE = new Navigator();
    }

    public static final class LoginPresenter {
        public static final LoginPresenter INSTANCE = new LoginPresenter();
    }

    public static final class PlaybackOptions {
        public static final PlaybackOptions INSTANCE = new PlaybackOptions();
    }

    /**
     * The scope that the tracking prompts open their follow-up sheets in: the action-sheet
     * presenter.
     */
    public static final class NavigationScope extends AppNavigation.Presenter {
        public static final ActionSheetPresenter instance = ActionSheetPresenter.INSTANCE;

        private NavigationScope() {
        }
    }

    public static final class SheetPresenter {
        public static final SheetPresenter INSTANCE = new SheetPresenter();
    }

    /**
     * Does nothing when no FragmentRouter exists yet.
     */
    public final void dismiss(ViewController viewController) {
        FragmentRouter currentRouter = FragmentRouter.instance;
        if (currentRouter != null) {
            FragmentRouter.push(currentRouter, viewController, null, 2);
        }
    }

    // Bits of mask mark the arguments left at their defaults
    public static void present$default(RGRouter rGRouter, ViewController viewController, boolean wrapInNavigation, boolean animated, boolean dismissAfter, int mask) {
        // Each set bit replaces its argument: bit 2 sets wrapInNavigation false, bit 4 sets
        // animated false, bit 8 sets dismissAfter true. For example, mask 14 yields false, false,
        // true whatever was passed.
        if ((mask & 2) != 0) {
            wrapInNavigation = false;
        }
        if ((mask & 4) != 0) {
            animated = false;
        }
        // Always true; it makes the overlay test below pass whenever a PopupFragment is on top.
        boolean overlayShowing = true;
        if ((mask & 8) != 0) {
            dismissAfter = true;
        }
        // The reference lets the delayed path later present the controller as finally chosen here,
        // including the wrapper.
        Ref.ObjectRef controllerRef = new Ref.ObjectRef();
        controllerRef.element = viewController;
        // A controller that is already a NavigationController is presented as it is, never nested
        // in a second bar.
        if (wrapInNavigation && !(viewController instanceof NavigationController)) {
            NavigationController navigationBarFragment = new NavigationBarFragment();
            navigationBarFragment.pushController(viewController);
            controllerRef.element = navigationBarFragment;
        }
        ViewController viewController2 = rGRouter.currentController();
        // A popup or action sheet on top is dismissed first; the controller is presented after it
        if (!(viewController2 instanceof PopupFragment) ? viewController2 instanceof ActionSheetFragment : overlayShowing) {
            // Reads the visible controller again; if none is found, the controller is not
            // presented at all.
            ViewController topController = rGRouter.currentController();
            if (topController != null) {
                // When the dismissal completes, the delayed action presents again; if another
                // popup or action sheet is on top by then, that one is dismissed the same way.
                topController.dismiss(new DelayedPresentAction(controllerRef, animated, dismissAfter));
            }
        } else {
            // With no FragmentRouter, nothing is presented.
            FragmentRouter currentRouter = FragmentRouter.instance;
            if (currentRouter != null) {
                ViewController viewController3 = (ViewController) controllerRef.element;
                ViewController topController = currentRouter.getVisibleViewController();
                if (topController != null) {
                    // dismissAfter is passed on to the visible controller's presentController.
                    topController.presentController(viewController3, dismissAfter);
                }
                // Runs even when no controller was visible to present from.
                viewController3.attachRouter(currentRouter);
            }
        }
    }

    /**
     * Returns null when no FragmentRouter exists.
     */
    public final ViewController currentController() {
        FragmentRouter currentRouter = FragmentRouter.instance;
        return currentRouter == null ? null : currentRouter.getVisibleViewController();
    }

    /** currentController under the name the settings menu reads it by. */
    public final ViewController getCurrentScreen() {
        return currentController();
    }

    // ---- The names callers use for the router's functions; each passes on to the one that does it.

    /** Presents with the defaults: not wrapped, not animated, dismissing the presenter after */
    public static void present(ViewController viewController) {
        // Mask 14 overrides all three flags, so the false passed for dismissAfter becomes true.
        present$default(instance, viewController, false, false, false, 14);
    }

    /**
     * Forwards every argument, mask included, unchanged.
     */
    public static void present(RGRouter rGRouter, ViewController viewController, boolean wrapInNavigation, boolean animated, boolean dismissAfter, int mask) {
        present$default(rGRouter, viewController, wrapInNavigation, animated, dismissAfter, mask);
    }

    /**
     * Same routing as present$default; unlike dismiss, it does not go through FragmentRouter.push.
     */
    public static void push$default(RGRouter rGRouter, ViewController viewController, boolean wrapInNavigation, boolean animated, boolean dismissAfter, int mask) {
        present$default(rGRouter, viewController, wrapInNavigation, animated, dismissAfter, mask);
    }

    /**
     * Also routes through present$default, not through FragmentRouter.push.
     */
    public static void push(RGRouter rGRouter, ViewController viewController, boolean wrapInNavigation, boolean animated, boolean dismissAfter, int mask) {
        present$default(rGRouter, viewController, wrapInNavigation, animated, dismissAfter, mask);
    }

    /**
     * Same routing as present$default.
     */
    public static void showFragmentDefault(RGRouter rGRouter, ViewController viewController, boolean wrapInNavigation, boolean animated, boolean dismissAfter, int mask) {
        present$default(rGRouter, viewController, wrapInNavigation, animated, dismissAfter, mask);
    }

    /**
     * Instance form of present(ViewController): mask 14 gives no wrapping, no animation and
     * dismissAfter true.
     */
    public final void push(ViewController viewController) {
        present$default(this, viewController, false, false, false, 14);
    }

    /**
     * Forwards to MediaActions unchanged.
     */
    public static void showActionSheet(ActionSheetPresenter presenter, String pKey, app.filter.PagedCollection pagedCollection, grid2.CellPosition cellPosition) {
        MediaActions.showActionSheet(presenter, pKey, pagedCollection, cellPosition);
    }

    public static void showMediaOptions(ActionSheetPresenter presenter, String pKey, app.filter.PagedCollection pagedCollection,
            com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative promoCreative, app.event.PromoSurface promoOption,
            grid2.CellPosition cellPosition) {
        MediaActions.showMediaOptions(presenter, pKey, pagedCollection, promoCreative, promoOption, cellPosition);
    }

    public static void showMediaOptions$default(ActionSheetPresenter presenter, String pKey, app.filter.PagedCollection pagedCollection,
            com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative promoCreative, app.event.PromoSurface promoOption,
            grid2.CellPosition cellPosition, int mask) {
        // The mask goes to MediaActions as passed.
        MediaActions.showMediaOptions$default(presenter, pKey, pagedCollection, promoCreative, promoOption, cellPosition, mask);
    }

    public final void showMessage(String message) {
        RGRouter2.showMessage(this, message);
    }

    /** The action that opens the link (run by the caller), or null */
    public final Function0<Unit> resolveDeepLink(String url) {
        // The link is only resolved here; nothing opens until the caller runs the returned action.
        return RGRouter2.handleDeepLink(this, url);
    }

    public final void removeMenuItems(java.util.List<? extends OneTimePrompt> prompts) {
        RGRouter2.removeMenuItems(this, prompts);
    }

    public static io.reactivex.Observable<OneTimePrompt> observeMenuItems(java.util.List<? extends OneTimePrompt> prompts) {
        // Always queries through the shared instance.
        return RGRouter2.promptsFor(instance, prompts);
    }

    /** Runs the start routing again (onboarding, region selection or the main tabs) */
    public final void navigateHome(android.content.Context context) {
        // Both trailing arguments are null, and mask 6 is passed as it is.
        RGRouter2.launch$default(this, context, null, null, 6);
    }

    public static void navigate(android.content.Context context) {
        // Static form of navigateHome, run on the shared instance.
        RGRouter2.launch$default(instance, context, null, null, 6);
    }

    public static void browseById(String rgId, grid2.CellPosition cellPosition) {
        // Uses the shared instance for the person screen.
        RGRouter2.presentPerson(instance, rgId, cellPosition);
    }

    public static void showTvNotListed() {
        // Runs the help action at once, on the calling thread.
        ShowNotListedHelpAction.INSTANCE.invoke();
    }

    /**
     * Presents viewController (in a navigation bar) over the current screen, which stays beneath
     * it: the presenter is not dismissed after.
     */
    public final void showChild(ViewController viewController) {
        // Mask 4 only forces animated to false, so the true for wrapInNavigation and the false for
        // dismissAfter stand.
        present$default(this, viewController, true, false, false, 4);
    }

    /** dismiss (which pushes viewController onto the current stack) under the name the row clicks use. */
    public final void show(ViewController viewController) {
        dismiss(viewController);
    }
}
