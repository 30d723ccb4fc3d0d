/*
 * Predicate, shared through INSTANCE, true only for ViewState.onboarding; OnboardingLayout uses it
 * to place the content view against the half-height guideline during onboarding.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function1;

public final class IsOnboardingState extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsOnboardingState INSTANCE;

    public IsOnboardingState() {
        super(1);
    }

    static {
        INSTANCE = new IsOnboardingState();
    }

    @Override
    public Object invoke(Object state) {
        return ((OnboardingLayout.ViewState) state) == OnboardingLayout.ViewState.onboarding;
    }
}
