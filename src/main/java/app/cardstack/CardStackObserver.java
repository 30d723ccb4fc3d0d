/*
 * Keeps the card stack's top position in line with changes to the RecyclerView's data. Each
 * handler that acts gets the CardStackLayoutManager through getCardStackLayoutManager and edits
 * its shared state.topPosition. a() resets the position to 0, and f() moves it back after a change
 * before the top card. e() calls x0() on the manager, and b(), c() and d() do nothing.
 */
package app.cardstack;

import androidx.recyclerview.widget.RecyclerView;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

public class CardStackObserver extends RecyclerView.g_2 {
    public final RecyclerView recyclerView;
    
    public CardStackObserver(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    
    public final CardStackLayoutManager getCardStackLayoutManager() {
        final RecyclerView.m_2 layoutManager = this.recyclerView.getLayoutManager();
        // A null layout manager also fails this instanceof check, so it throws as well.
        if (!(layoutManager instanceof CardStackLayoutManager)) {
            throw new IllegalStateException("CardStackView must be set CardStackLayoutManager.");
        }
        return (CardStackLayoutManager)layoutManager;
    }
    
    @Override
    public void a() {
        getCardStackLayoutManager().state.topPosition = 0;
    }
    
    @Override
    public void b(final int start, final int count) {
    }
    
    @Override
    public void c(final int start, final int count, final Object payload) {
    }
    
    @Override
    public void d(final int start, final int count) {
    }
    
    @Override
    public void e(final int from, final int to, final int count) {
        getCardStackLayoutManager().x0();
    }
    
    @Override
    public void f(final int start, final int count) {
        final CardStackLayoutManager cardStackLayoutManager = getCardStackLayoutManager();
        final int topPosition = cardStackLayoutManager.state.topPosition;
        int newTopPosition;
        // Example: topPosition 5, start 2 and J() 10 give min(5 - 3, 9) = 2. A start of 5 or more
        // returns early and keeps 5. A J() of 0 sets the position to 0 whatever start is.
        if (cardStackLayoutManager.J() == 0) {
            newTopPosition = 0;
        }
        else {
            if (start >= topPosition) {
                return;
            }
            newTopPosition = Math.min(topPosition - (topPosition - start), cardStackLayoutManager.J() - 1);
        }
        cardStackLayoutManager.state.topPosition = newTopPosition;
    }
}
