// Stand-in for card-stack-view's CardStackView (com.yuyakaido.android.cardstackview 2.3.x is not served): a
// RecyclerView that takes only a CardStackLayoutManager; swipe() throws the top card away in the direction of
// the manager's SwipeAnimationSetting, rewind() brings the last one back (see CardStackLayoutManager).
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            manager().setTopPosition(0);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            CardStackLayoutManager manager = manager();
            int top = manager.getTopPosition();
            if (manager.getItemCount() == 0) {
                manager.setTopPosition(0);
            } else if (positionStart < top) {
                manager.setTopPosition(Math.min(positionStart, manager.getItemCount() - 1));
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            manager().removeAllViews();
        }
    };

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Unlike the library's view, which also attaches its snap helper here, this stub attaches
        // none, as no drag needs settling.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private CardStackLayoutManager manager() {
        if (!(getLayoutManager() instanceof CardStackLayoutManager)) {
            throw new IllegalStateException("CardStackView must be set CardStackLayoutManager.");
        }
        return (CardStackLayoutManager) getLayoutManager();
    }

    @Override
    public void setLayoutManager(LayoutManager manager) {
        if (manager instanceof CardStackLayoutManager) {
            super.setLayoutManager(manager);
        } else {
            throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getLayoutManager() == null) {
            setLayoutManager(new CardStackLayoutManager(getContext()));
        }
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        adapter.registerAdapterDataObserver(observer);
        super.setAdapter(adapter);
    }

    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).getTopPosition() + 1);
        }
    }

    public void rewind() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).getTopPosition() - 1);
        }
    }
}
