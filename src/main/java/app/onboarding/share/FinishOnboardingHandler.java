package app.onboarding.share;

import ce.p_2;

import rd.n_2;

public final class FinishOnboardingHandler extends de.h_2 implements p_2 {

    public static final FinishOnboardingHandler INSTANCE;

    public FinishOnboardingHandler() {
        super(2);
    }

    static {
        INSTANCE = new FinishOnboardingHandler();
    }

    @Override
    public Object g(Object receiver, Object click) {
        // The receiver must be an OnboardingFiltersView, or the cast throws. The click value
        // itself is ignored.
        OnboardingLayout layout = (OnboardingFiltersView) receiver;
        layout.finishOnboarding();
        return n_2.a;
    }
}
