/*
 * Click callback for the skip button: it emits false on the step's progressSubject, then finishes
 * onboarding. INSTANCE is stateless and shared.
 */
package app.onboarding.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SkipClickHandler extends Lambda implements Function2 {
    /**
     * Click handler for skipping onboarding share step.
     */
    public static final SkipClickHandler INSTANCE = new SkipClickHandler();

    public SkipClickHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        OnboardingShareStep step = (OnboardingShareStep) o;
        // These are the same two steps the share handler takes below API 22.
        step.getViewModel().progressSubject.onNext(false);
        step.finishOnboarding();
        return Unit.INSTANCE;
    }
}
