/*
 * Kotlin one-argument predicate: true only for the onboarding visibility state; any other value,
 * null included, gives false.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnboardingCheck extends Lambda implements Function1 {
    public static final OnboardingCheck INSTANCE = new OnboardingCheck();

    @Override
    public Object invoke(Object p1) {
        return (SwipeCardHolder.VisibilityState) p1 == SwipeCardHolder.VisibilityState.onboarding;
    }

    public OnboardingCheck() {
        super(1);
    }
}
