/*
 * Predicate, shared through INSTANCE, true only for ViewState.onboarding; OnboardingLayout passes
 * it to timeoutWithComparer for the staggered fade-in of each onboarding view.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function1;

public final class IsOnboardingAfterDelay extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsOnboardingAfterDelay INSTANCE;

    public IsOnboardingAfterDelay() {
        super(1);
    }

    static {
        INSTANCE = new IsOnboardingAfterDelay();
    }

    @Override
    public Object invoke(Object state) {
        return ((OnboardingLayout.ViewState) state) == OnboardingLayout.ViewState.onboarding;
    }
}
