/*
 * A card-swiping RecyclerView that configures its layout manager at construction, animates swipes
 * requested in code, and reports each completed swipe of a FeedAdapter entry to a
 * CardStackCallbacks. The manager is built lazily, but the constructor forces it at once, and it
 * sends its events back here through a weakly held forwarder. Only swipe events are acted on.
 * Subscriptions bound to the view live in bindCompositeDisposable and are released by onDestroy.
 */
package app.onboarding.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppUtils;
import app.binding.DisposableBinder;
import app.home2.FeedAdapter;
import app.home2.RankingEntry;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import kotlin.Lazy;

import java.lang.ref.WeakReference;

public final class CardStackView extends com.yuyakaido.android.cardstackview.CardStackView
                                 implements com.yuyakaido.android.cardstackview.CardStackListener, DisposableBinder, cardstack.view.CardStack {

    /**
     * Set from outside; onDestroy disposes whatever it holds.
     */
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;
    /**
     * Receiver of swipe reports; while null, completed swipes are dropped.
     */
    public CardStackCallbacks callbacks;

    /**
     * Holds the CardStackLayoutManager; read only through getManager, which casts the value.
     */
    public final Lazy manager;

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        // When bit 4 of mask is set, defStyleAttr is replaced by 0; mask 4 passes 0 whatever
        // defStyleAttr was.
        super(context, (AttributeSet) null, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.manager = AppUtils.createDefaultLazy(new CardStackLayoutManagerFactory(context, this));

        // This first read creates the manager, so every setting below is in place before it is
        // attached.
        CardStackLayoutManager manager = this.getManager();
        manager.setStackFrom(com.yuyakaido.android.cardstackview.StackFrom.None);
        // Three cards are visible, each lower one offset by 8 and scaled by 0.95 from the card
        // above; a release past 0.3 of the threshold completes a swipe, and cards tilt at most 20
        // degrees.
        manager.setVisibleCount(3);
        manager.setTranslationInterval(8.0f);
        manager.setScaleInterval(0.95f);
        manager.setSwipeThreshold(0.3f);
        manager.setMaxDegree(20.0f);

        // Only horizontal directions complete a swipe even though vertical scrolling is allowed;
        // swipes can come from a drag or from swipeTo.
        manager.setDirections(com.yuyakaido.android.cardstackview.Direction.HORIZONTAL);
        manager.setCanScrollHorizontal(true);
        manager.setCanScrollVertical(true);
        manager.setSwipeableMethod(com.yuyakaido.android.cardstackview.SwipeableMethod.AutomaticAndManual);
        LinearInterpolator interpolator = new LinearInterpolator();
        // The swipe overlay fades in linearly with the drag.
        manager.setOverlayInterpolator(interpolator);

        // swipe() and getTopPosition act on this view only once the configured manager is attached
        // here.
        this.setLayoutManager(manager);

        // Disabling change animations stops a rebound card from cross-fading in place; any other
        // animator type is left unchanged.
        RecyclerView.ItemAnimator itemAnimator = this.getItemAnimator();
        if (itemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            androidx.recyclerview.widget.SimpleItemAnimator animator = (androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator;
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0L);
        }
    }

    // Swipes the top card away in the given direction.
    public final void swipeTo(com.yuyakaido.android.cardstackview.Direction direction) {
        com.yuyakaido.android.cardstackview.Direction swipe_right = com.yuyakaido.android.cardstackview.Direction.Right;
        new AccelerateInterpolator();
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        // A 200 ms accelerating animation in the requested direction, stored on the manager before
        // swipe() so this swipe uses it; it stays set until the next swipeTo replaces it.
        com.yuyakaido.android.cardstackview.SwipeAnimationSetting settings =
            new com.yuyakaido.android.cardstackview.SwipeAnimationSetting.Builder().setDirection(direction).setDuration(200).setInterpolator(interpolator).build();

        CardStackLayoutManager manager = this.getManager();
        manager.setSwipeAnimationSetting(settings);

        // The finished swipe returns through the forwarder to onCardSwiped, as a drag would.
        this.swipe();
    }

    @Override
    public void onCardSwiped(com.yuyakaido.android.cardstackview.Direction direction) {
        // Only a FeedAdapter can turn a position into an entry; with any other adapter, or none,
        // the swipe is ignored.
        RecyclerView.Adapter adapter = this.getAdapter();
        FeedAdapter entryAdapter;
        if (adapter instanceof FeedAdapter) {
            entryAdapter = (FeedAdapter) adapter;
        } else {
            entryAdapter = null;
        }
        if (entryAdapter == null) {
            return;
        }

        CardStackLayoutManager manager = this.getManager();
        // The top position has already moved past the swiped card, so the entry sits at idx - 1:
        // swiping the first card leaves top position 1 and reads item 0.
        int idx = manager.getTopPosition();
        RankingEntry entry = entryAdapter.getItem(idx - 1);

        if (entry == null) {
            return;
        }

        com.yuyakaido.android.cardstackview.Direction swipe_direction = direction;

        // A null direction is not reported; otherwise the entry and direction go to callbacks when
        // one is set.
        if (swipe_direction != null) {

            CardStackCallbacks callbacks = this.callbacks;
            if (callbacks != null) {
                callbacks.onCardSwiped(entry, direction);
            }
        }
    }

    /**
     * The first read builds the manager through CardStackLayoutManagerFactory; later reads return
     * the same instance.
     */
    private final CardStackLayoutManager getManager() {
        return (CardStackLayoutManager) this.manager.getValue();
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return this.bindCompositeDisposable;
    }

    public void setBindCompositeDisposable(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        this.bindCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onDestroy() {
        // The helper is handed this view, which exposes bindCompositeDisposable through
        // getBindCompositeDisposable.
        DisposableBinder.DisposeHelper.dispose(this);
    }

    /**
     * Appear, cancel, disappear, drag and rewind events need no handling; only swipes reach
     * callbacks.
     */
    @Override
    public void onCardAppeared(View view, int position) {

    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }

    @Override
    public void onCardDragging(com.yuyakaido.android.cardstackview.Direction direction, float percentage) {

    }

    @Override
    public void onCardRewound() {

    }

    // Forwards card stack events to a weakly held listener.
    public static final class CardStackListenerForwarder implements com.yuyakaido.android.cardstackview.CardStackListener {
        /**
         * Weak, so the manager holding this forwarder does not keep the view reachable; once the
         * view is collected, get() returns null and each event is dropped.
         */
        public final WeakReference<com.yuyakaido.android.cardstackview.CardStackListener> listener;

        @Override
        public void onCardAppeared(View view, int position) {
            // The reference is read once into a local, so the null check and the call see the same
            // object.
            com.yuyakaido.android.cardstackview.CardStackListener listener = this.listener.get();
            if (listener != null) {
                listener.onCardAppeared(view, position);
            }
        }

        @Override
        public void onCardCanceled() {
            com.yuyakaido.android.cardstackview.CardStackListener listener = this.listener.get();
            if (listener != null) {
                listener.onCardCanceled();
            }
        }

        @Override
        public void onCardSwiped(com.yuyakaido.android.cardstackview.Direction direction) {
            com.yuyakaido.android.cardstackview.CardStackListener listener = this.listener.get();
            if (listener != null) {
                listener.onCardSwiped(direction);
            }
        }

        @Override
        public void onCardDisappeared(View view, int position) {
            com.yuyakaido.android.cardstackview.CardStackListener listener = this.listener.get();
            if (listener != null) {
                listener.onCardDisappeared(view, position);
            }
        }

        @Override
        public void onCardDragging(com.yuyakaido.android.cardstackview.Direction direction, float percentage) {
            com.yuyakaido.android.cardstackview.CardStackListener listener = this.listener.get();
            if (listener != null) {
                listener.onCardDragging(direction, percentage);
            }
        }

        @Override
        public void onCardRewound() {
            com.yuyakaido.android.cardstackview.CardStackListener listener = this.listener.get();
            if (listener != null) {
                listener.onCardRewound();
            }
        }

        public CardStackListenerForwarder(WeakReference<com.yuyakaido.android.cardstackview.CardStackListener> listener) {
            this.listener = listener;
        }

    }

}
