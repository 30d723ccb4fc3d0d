package cards;

/**
 * The swipe card's details panel, as the swipe mappers read it: its visibility follows the swipe
 * flow's position, like the other swipe holders' states.
 */
public final class CardDetailsView {
    private CardDetailsView() {
    }

    /** Hidden, shown during onboarding, or fully shown. */
    public enum Visibility {
        invisible,
        onboarding,
        visible
    }
}
