package app.onboarding.share;

import app.home2.RankingEntry;

import java.util.List;

/**
 * Owner-side callbacks for a CardStackView. onCardSwiped only receives a non-null entry and
 * direction.
 */
public interface CardStackCallbacks {

    jc.g_2<List<RankingEntry>> getItemsObservable();

    void onCardSwiped(RankingEntry entry, hc.c_2 direction);

    void onStackEmpty();

    void onItemRemoved(RankingEntry entry);
}
