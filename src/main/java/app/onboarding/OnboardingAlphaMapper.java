package app.onboarding;

import io.reactivex.functions.Function;

/** The swipe tab bar's alpha for its visibility: 0 while hidden, else 1. */
public final class OnboardingAlphaMapper implements Function<SwipeTabsViewHolder.SwipeVisibility, Float> {
    public static final OnboardingAlphaMapper INSTANCE = new OnboardingAlphaMapper();

    private OnboardingAlphaMapper() {
    }

    @Override
    public Float apply(SwipeTabsViewHolder.SwipeVisibility visibility) {
        return visibility == SwipeTabsViewHolder.SwipeVisibility.invisible ? 0.0F : 1.0F;
    }
}
