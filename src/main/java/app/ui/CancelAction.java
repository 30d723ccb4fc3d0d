/*
 * Reports a cancel action from the rating popup when invoked with no arguments, by passing
 * PromptAction.cancel and the captured fragment to RatingPopupFragment.sendRatingEvent.
 */
package app.ui;

import app.event.PromptAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda implements Function0 {
    public final RatingPopupFragment fragment;

    @Override
    public Object invoke() {
        RatingPopupFragment.sendRatingEvent(this.fragment, PromptAction.cancel);
        return Unit.INSTANCE;
    }

    public CancelAction(RatingPopupFragment fragment) {
        // The arity passed to Lambda is 0, matching the no-argument invoke of Function0.
        super(0);
        this.fragment = fragment;
    }
}
