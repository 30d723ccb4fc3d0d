/*
 * Zero-argument action given as the completion of an overlay's dismissal; after a half-second
 * delay on the main thread it runs PresentRouterCoroutine to present the held controller.
 */
package app.deeplink;

import app.core.RGKit;
import app.dispatch.ViewController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DelayedPresentAction extends Lambda implements Function0 {
    /**
     * Holds the shared reference rather than the controller, so the run uses whatever
     * present$default stored there, including a navigation wrapper.
     */
    public final Ref.ObjectRef<ViewController> $viewRef;
    public final boolean $animated;
    public final boolean $dismissAfter;

    public DelayedPresentAction(Ref.ObjectRef<ViewController> viewRef, boolean animated, boolean dismissAfter) {
        super(0);
        this.$viewRef = viewRef;
        this.$animated = animated;
        this.$dismissAfter = dismissAfter;
    }

    @Override
    public Object invoke() {
        // The 500 ms wait runs on the main thread, and the coroutine is created with no parent
        // continuation.
        RGKit.Companion.delayedExecutionOnMain(500L, new PresentRouterCoroutine(this.$viewRef, this.$animated, this.$dismissAfter, null));
        return Unit.INSTANCE;
    }
}
