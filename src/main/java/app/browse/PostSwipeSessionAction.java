/*
 * Publishes a swipe session's id to SwipeRequest.pendingId, wrapped in Optional, when invoked as a
 * no-argument callback.
 */
package app.browse;

import app.binding.Optional;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeSessionDomain;

public final class PostSwipeSessionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RGSwipeSessionDomain domain;

    public PostSwipeSessionAction(RGSwipeSessionDomain rGSwipeSessionDomain) {
        super(0);
        this.domain = rGSwipeSessionDomain;
    }

    @Override
    public Object invoke() {
        SwipeRequest swipeRequest = SwipeRequest.INSTANCE;
        String str = domain.id;
        // Whatever domain.id holds is wrapped as it is, with no check made here before it is
        // accepted.
        SwipeRequest.pendingId.accept(new Optional<>(str));
        return kotlin.Unit.INSTANCE;
    }
}
