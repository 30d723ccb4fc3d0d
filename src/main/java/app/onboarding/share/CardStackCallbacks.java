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
}
