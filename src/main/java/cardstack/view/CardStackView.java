/*
 * A RecyclerView that accepts only a CardStackLayoutManager and keeps one CardStackObserver
 * registered on whichever adapter is current. On each touch-down it writes a value into the layout
 * manager's state, derived from the touch's y and a child view's top. setAdapter installs a
 * default layout manager with CardStackListener.EMPTY when none is set, so the type check in
 * setLayoutManager passes.
 */
package cardstack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cardstack.CardStackObserver;
import app.cardstack.CardStackSnapHelper;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Objects;

public class CardStackView extends RecyclerView {
    public final CardStackObserver dataObserver = new CardStackObserver(this);

    public CardStackView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        new CardStackSnapHelper().a(this);
        // 2 is View.OVER_SCROLL_NEVER.
        setOverScrollMode(2);
    }

    public void scrollToNextCard() {
        // With no layout manager, or one of another type, this does nothing.
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            J0(((CardStackLayoutManager) getLayoutManager()).state.f + 1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // 0 is MotionEvent.ACTION_DOWN; other actions go straight to the superclass.
        if (motionEvent.getAction() == 0) {
            CardStackLayoutManager cardStackLayoutManager = (CardStackLayoutManager) getLayoutManager();
            if (cardStackLayoutManager != null) {
                motionEvent.getX();
                float y = motionEvent.getY();
                int i = cardStackLayoutManager.state.f;
                if (i < cardStackLayoutManager.J()) {
                    View view = cardStackLayoutManager.t(i);
                    if (view != null) {
                        // Store where the touch started on the top card, relative to its vertical centre.
                        float f = cardStackLayoutManager.p / 2.0f;
                        // For example, p = 1000 gives f = 500; with a view top of 100 and y = 350,
                        // h becomes -(350 - 500 - 100) / 500 = 0.5.
                        cardStackLayoutManager.state.h = -(y - f - view.getTop()) / f;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (getLayoutManager() == null) {
            setLayoutManager(new CardStackLayoutManager(getContext(), CardStackListener.EMPTY));
        }
        if (getAdapter() != null) {
            // The observer leaves the old adapter before joining the new one, so it is never
            // registered on two adapters at once.
            getAdapter().mObservable.unregisterObserver(this.dataObserver);
            Objects.requireNonNull(getAdapter());
        }
        adapter.mObservable.registerObserver(this.dataObserver);
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof CardStackLayoutManager) {
            super.setLayoutManager(layoutManager);
            return;
        }
        // Null also lands here, since instanceof is false for null.
        throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
    }
}
