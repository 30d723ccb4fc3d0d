package cardstack.view;

/**
 * A stack of swipeable cards that can move on to its next card.
 */
public interface CardStack {
    /** Throws the top card away, as a swipe does. */
    void swipe();

    /** Moves on to the next card by swiping the top one away. */
    default void scrollToNextCard() {
        swipe();
    }
}
