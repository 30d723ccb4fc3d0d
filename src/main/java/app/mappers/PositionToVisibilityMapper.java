package app.mappers;

import app.details.SwipeFlowViewModel;
import app.onboarding.SwipeTabsViewHolder;

import io.reactivex.functions.Function;

/**
 * Where the swiping step sits in the flow to how its tab bar shows: still ahead, hidden; current,
 * the onboarding look; past, fully shown.
 */
public final class PositionToVisibilityMapper implements Function<SwipeFlowViewModel.Position, SwipeTabsViewHolder.SwipeVisibility> {
    public static final PositionToVisibilityMapper INSTANCE = new PositionToVisibilityMapper();

    private PositionToVisibilityMapper() {
    }

    @Override
    public SwipeTabsViewHolder.SwipeVisibility apply(SwipeFlowViewModel.Position position) {
        switch (position) {
            case future:
                return SwipeTabsViewHolder.SwipeVisibility.invisible;
            case current:
                return SwipeTabsViewHolder.SwipeVisibility.onboarding;
            default:
                return SwipeTabsViewHolder.SwipeVisibility.visible;
        }
    }
}
