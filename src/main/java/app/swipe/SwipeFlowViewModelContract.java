package app.swipe;

import java.util.List;

import app.cards.SwipeCard;
import app.cardstack.SwipeDirection;
import io.reactivex.Observable;

/**
 * What the swipe deck asks of a session's view model: the cards to show, and what the user does
 * with them (a card swiped away in a direction, a card removed, the deck run empty).
 */
public interface SwipeFlowViewModelContract {
    Observable<List<SwipeCard>> getItemsObservable();

    void onCardSwiped(SwipeCard card, SwipeDirection direction);

    void onItemRemoved(SwipeCard card);

    void onStackEmpty();
}
