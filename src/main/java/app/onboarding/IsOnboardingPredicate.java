/*
 * Kotlin one-argument predicate that is true only when its argument is the onboarding
 * SwipeVisibility; SwipeTabsViewHolder passes it to delayWhen.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsOnboardingPredicate extends Lambda implements Function1 {
    public static final IsOnboardingPredicate INSTANCE = new IsOnboardingPredicate();

    @Override
    public Object invoke(Object value) {
        return (SwipeTabsViewHolder.SwipeVisibility) value == SwipeTabsViewHolder.SwipeVisibility.onboarding;
    }

    public IsOnboardingPredicate() {
        super(1);
    }
}
