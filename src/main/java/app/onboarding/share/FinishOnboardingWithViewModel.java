package app.onboarding.share;

import ce.p_2;

import rd.n_2;

public final class FinishOnboardingWithViewModel extends de.h_2 implements p_2 {

    public static final FinishOnboardingWithViewModel INSTANCE;

    public FinishOnboardingWithViewModel() {
        super(2);
    }

    static {
        INSTANCE = new FinishOnboardingWithViewModel();
    }

    @Override
    public Object g(Object receiver, Object value) {
        // The receiver must be an OnboardingFiltersView, or the cast throws. The second argument
        // is ignored, and the step finishes.
        OnboardingLayout layout = (OnboardingFiltersView) receiver;
        layout.finishOnboarding();
        return n_2.a;
    }
}
