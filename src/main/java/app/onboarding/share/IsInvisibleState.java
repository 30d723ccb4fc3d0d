/*
 * Predicate, shared through INSTANCE, true only for ViewState.invisible; OnboardingLayout uses it
 * to switch on the content view's constraint to the guideline at full height.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function1;

public final class IsInvisibleState extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsInvisibleState INSTANCE;

    public IsInvisibleState() {
        super(1);
    }

    static {
        INSTANCE = new IsInvisibleState();
    }

    @Override
    public Object invoke(Object state) {
        return ((OnboardingLayout.ViewState) state) == OnboardingLayout.ViewState.invisible;
    }
}
