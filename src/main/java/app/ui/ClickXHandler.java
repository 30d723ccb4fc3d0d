package app.ui;

import app.event.PromptAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickXHandler extends Lambda implements Function0 {
    public final RatingPopupFragment fragment;

    @Override
    public Object invoke() {
        RatingPopupFragment.sendRatingEvent(this.fragment, PromptAction.clickX);
        return Unit.INSTANCE;
    }

    public ClickXHandler(RatingPopupFragment fragment) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.fragment = fragment;
    }
}
