package app.onboarding.share;

import ce.l_2;

/**
 * True only when the state is visible. It selects the constraint pinning the content view's top.
 */
public final class IsVisibleState extends de.h_2 implements l_2 {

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
