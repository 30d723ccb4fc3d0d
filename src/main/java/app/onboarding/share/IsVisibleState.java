/*
 * Predicate, shared through INSTANCE, true only for ViewState.visible; OnboardingLayout uses it to
 * pin the content view's top to the layout's top once the step is finished.
 */
package app.onboarding.share;

import kotlin.jvm.functions.Function1;

public final class IsVisibleState extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsVisibleState INSTANCE;

    public IsVisibleState() {
        super(1);
    }

    static {
        INSTANCE = new IsVisibleState();
    }

    @Override
    public Object invoke(Object state) {
        return ((OnboardingLayout.ViewState) state) == OnboardingLayout.ViewState.visible;
    }
}
