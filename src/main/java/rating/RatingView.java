package rating;

/**
 * The swipe card's rating control, as the swipe mappers read it: its state follows whether the
 * rating picker is open and whether the title holds a user rating.
 */
public final class RatingView {
    private RatingView() {
    }

    /** deselected: no rating; selected: a rating is set; opened: the picker is open. */
    public enum State {
        deselected,
        selected,
        opened
    }
}
