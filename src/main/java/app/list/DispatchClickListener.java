/*
 * Routes a click to one of three behaviours, chosen by type. first and second carry that
 * behaviour's arguments and are cast in each case, so the type must match the objects passed in.
 * Type 0 publishes a list row click to the adapter. Type 1 advances the feed card stack and
 * records a right swipe. Any other type forwards the click to a button's listener only when the
 * button can act.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home2.FeedAdapter;
import app.home2.RankingEntry;
import app.onboarding.share.CardStackView;
import cardstack.view.CardStack;
import com.yuyakaido.android.cardstackview.Direction;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import java.lang.ref.WeakReference;

import kotlin.Pair;

// One listener class shared by several click handlers; type selects which one runs.
public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ItemAdapter itemAdapter = (ItemAdapter) this.first;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.second;
                // The position is read when the click happens, so it matches the current list. A
                // negative value means the holder has no adapter position (NO_POSITION is -1), and
                // the click is dropped.
                int position = holder.getAdapterPosition();
                if (position >= 0) {
                    itemAdapter.itemClicks.onNext(new Pair<>(Integer.valueOf(position), itemAdapter.items.get(position)));
                    return;
                }
                return;
            case 1:
                WeakReference weakReference = (WeakReference) this.first;
                RankingEntry rankingEntry = (RankingEntry) this.second;
                // The adapter is held weakly; if it has been collected, the click does nothing.
                FeedAdapter feedAdapter = (FeedAdapter) weakReference.get();
                if (feedAdapter != null) {
                    CardStack cardStack = (CardStackView) feedAdapter.host.get();
                    // Without a card host the stack does not scroll, but the swipe is still
                    // reported below.
                    if (cardStack != null) {
                        cardStack.scrollToNextCard();
                    }
                    feedAdapter.swipeListener.onSwiped(rankingEntry, Direction.Right);
                    return;
                }
                return;
            default:
                RGButton button = (RGButton) this.first;
                View.OnClickListener onClickListener = (View.OnClickListener) this.second;
                // Clicks are ignored while the button is disabled or loading, or when no listener
                // is set.
                if (!button.isEnabled() || button.getLoading() || onClickListener == null) {
                    return;
                }
                onClickListener.onClick(view);
                return;
        }
    }
}
