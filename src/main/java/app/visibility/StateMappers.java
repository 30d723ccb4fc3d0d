package app.visibility;

import app.onboarding.share.OnboardingLayout;

import io.reactivex.functions.Function;

/** Maps of the onboarding layout's view state. */
public final class StateMappers {
    private StateMappers() {
    }

    /** Whether the onboarding view is shown (GridViewUtils.visibilityConsumer): in every state but invisible. */
    public static final Function<OnboardingLayout.ViewState, Boolean> STATE_TO_VISIBILITY =
            state -> state != OnboardingLayout.ViewState.invisible;
}
