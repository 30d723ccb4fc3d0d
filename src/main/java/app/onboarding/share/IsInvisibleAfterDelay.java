/*
 * Predicate, shared through INSTANCE, true only for ViewState.invisible; OnboardingLayout binds it
 * to each onboarding view's constraint that parks the view below the layout's bottom edge.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function1;

public final class IsInvisibleAfterDelay extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsInvisibleAfterDelay INSTANCE;

    public IsInvisibleAfterDelay() {
        super(1);
    }

    static {
        INSTANCE = new IsInvisibleAfterDelay();
    }

    @Override
    public Object invoke(Object state) {
        return ((OnboardingLayout.ViewState) state) == OnboardingLayout.ViewState.invisible;
    }
}
