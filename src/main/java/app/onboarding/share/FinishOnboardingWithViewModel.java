/*
 * Two-argument callback, shared through INSTANCE, that casts its first argument to
 * OnboardingFiltersView and calls finishOnboarding on it, ignoring the second argument; any other
 * receiver type throws ClassCastException.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FinishOnboardingWithViewModel extends kotlin.jvm.internal.Lambda implements Function2 {

    public static final FinishOnboardingWithViewModel INSTANCE;

    public FinishOnboardingWithViewModel() {
        super(2);
    }

    static {
        INSTANCE = new FinishOnboardingWithViewModel();
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        OnboardingLayout layout = (OnboardingFiltersView) receiver;
        layout.finishOnboarding();
        return Unit.INSTANCE;
    }
}
