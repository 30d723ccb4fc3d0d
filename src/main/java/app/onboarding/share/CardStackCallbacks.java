package app.onboarding.share;

import app.home2.RankingEntry;

import java.util.List;

/**
 * Owner-side callbacks for a CardStackView. onCardSwiped only receives a non-null entry and
 * direction.
 */
public interface CardStackCallbacks {

    io.reactivex.Observable<List<RankingEntry>> getItemsObservable();

    void onCardSwiped(RankingEntry entry, com.yuyakaido.android.cardstackview.Direction direction);

    void onStackEmpty();

    void onItemRemoved(RankingEntry entry);

    /** getItemsObservable under the name the card-stack adapter subscribes by. */
    default io.reactivex.Observable<List<RankingEntry>> entries() {
        return getItemsObservable();
    }

    /** onCardSwiped under the name a card's own like button reports its swipe by. */
    default void onSwiped(RankingEntry entry, com.yuyakaido.android.cardstackview.Direction direction) {
        onCardSwiped(entry, direction);
    }
}
