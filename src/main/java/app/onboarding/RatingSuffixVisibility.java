package app.onboarding;

import io.reactivex.functions.Function;

/**
 * Whether a card shows the "/100" after its Reelgood score: not when the score is the "- -"
 * placeholder (no score; Mapper.isPlaceholder).
 */
public final class RatingSuffixVisibility implements Function<String, Boolean> {
    public static final RatingSuffixVisibility INSTANCE = new RatingSuffixVisibility();

    private RatingSuffixVisibility() {
    }

    @Override
    public Boolean apply(String rating) {
        return !"- -".equals(rating);
    }
}
