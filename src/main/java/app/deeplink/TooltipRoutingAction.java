/*
 * Coroutine body that acts only when the current fragment is a TabContainer. It prompts for login
 * if needed, marks the account prompt as presented and removes the stored tooltip from the
 * router's menu items. create copies the tooltip into a fresh instance for each continuation, and
 * invoke builds one and runs its body at once. The body calls no suspending function.
 */
package app.deeplink;

import app.auth.login.LoginFragment;
import app.dispatch.TabContainer;
import app.dispatch.ViewController;
import app.fragments.FragmentHost;
import app.fragments.FragmentRouter;
import app.model.OneTimePrompt;
import app.util.AppUtils;
import app.view.ErrorLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brisavo.reelgood.router.RGRouter_CoreKt$postLaunchRouting$2$1$1", f = "RGRouter+Core.kt", l = {}, m = "invokeSuspend")
public final class TooltipRoutingAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OneTimePrompt tooltip;

    public TooltipRoutingAction(OneTimePrompt oneTimePrompt, Continuation<? super TooltipRoutingAction> continuation) {
        super(2, (Continuation) continuation);
        this.tooltip = oneTimePrompt;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TooltipRoutingAction(this.tooltip, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TooltipRoutingAction) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        FragmentHost host;
        // Rethrows a failure carried by the resumed value before any routing work.
        AppUtils.throwOnFailure(obj);
        ViewController viewController = null;
        FragmentRouter fragmentRouter = FragmentRouter.instance;
        // A missing router or host leaves viewController null, which fails the instanceof check
        // below and skips all the work.
        if (fragmentRouter != null && (host = fragmentRouter.host) != null) {
            viewController = host.findFragment();
        }
        if (viewController instanceof TabContainer) {
            if (!ErrorLogger.isLoggedIn()) {
                LoginLauncher.showLoginPrompt$default(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.none, null, false, true, 6);
            }
            // OneTimePrompt.account is marked presented whatever the stored tooltip is, and
            // whether or not the login prompt was shown.
            OneTimePrompt.account.setPresented(true);
            RGRouter rGRouter = RGRouter.instance;
            OneTimePrompt oneTimePrompt = this.tooltip;
            // A null tooltip fails here, after the account prompt has already been marked
            // presented.
            Intrinsics.checkNotNullExpressionValue(oneTimePrompt, "tooltip");
            RGRouter2.removeMenuItems(rGRouter, AppUtils.singletonListOf(oneTimePrompt));
        }
        return Unit.INSTANCE;
    }
}
