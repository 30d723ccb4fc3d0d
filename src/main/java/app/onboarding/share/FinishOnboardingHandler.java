/*
 * Two-argument callback, shared through INSTANCE, that casts its first argument to
 * OnboardingFiltersView and finishes that step, ignoring the click value; OnboardingFiltersView
 * wires it to its skip button.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FinishOnboardingHandler extends kotlin.jvm.internal.Lambda implements Function2 {

    public static final FinishOnboardingHandler INSTANCE;

    public FinishOnboardingHandler() {
        super(2);
    }

    static {
        INSTANCE = new FinishOnboardingHandler();
    }

    @Override
    public Object invoke(Object receiver, Object click) {
        OnboardingLayout layout = (OnboardingFiltersView) receiver;
        layout.finishOnboarding();
        return Unit.INSTANCE;
    }
}
