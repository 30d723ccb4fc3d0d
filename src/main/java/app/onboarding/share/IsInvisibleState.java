package app.onboarding.share;

import ce.l_2;

/**
 * True only while the state is invisible. It selects the content view's lower-guideline
 * constraint.
 */
public final class IsInvisibleState extends de.h_2 implements l_2 {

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
