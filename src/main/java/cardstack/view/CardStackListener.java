/*
 * Callback contract for card stack events, with a shared do-nothing instance for callers that want
 * no events.
 */
package cardstack.view;

import android.view.View;

public interface CardStackListener {
    /**
     * Every method here has an empty body; CardStackView passes this instance when it builds a
     * default CardStackLayoutManager.
     */
    CardStackListener EMPTY = new CardStackListener() {
        @Override
        public void onCardDragging(Direction direction, float f) {
        }

        @Override
        public void onCardSwiped(Direction direction) {
        }

        @Override
        public void onCardCanceled() {
        }

        @Override
        public void onCardAppeared(View view, int i) {
        }

        @Override
        public void onCardDisappeared(View view, int i) {
        }

        @Override
        public void onCardRewound() {
        }
    };

    void onCardAppeared(View view, int i);

    void onCardCanceled();

    void onCardDisappeared(View view, int i);

    void onCardDragging(Direction direction, float f);

    void onCardRewound();

    void onCardSwiped(Direction direction);
}
