/*
 * Predicate, shared through INSTANCE, true for ViewState.onboarding or ViewState.visible and false
 * for invisible or null; OnboardingLayout uses it so each onboarding view stays in its stacked
 * position once the step finishes.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function1;

public final class IsOnboardingOrVisible extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsOnboardingOrVisible INSTANCE;

    public IsOnboardingOrVisible() {
        super(1);
    }

    static {
        INSTANCE = new IsOnboardingOrVisible();
    }

    @Override
    public Object invoke(Object value) {
        OnboardingLayout.ViewState state = (OnboardingLayout.ViewState) value;
        return state == OnboardingLayout.ViewState.onboarding || state == OnboardingLayout.ViewState.visible;
    }
}
