/*
 * Feeds a swipeable card stack from a stream of ranking entries. The constructor subscribes to the
 * owner's entries, and FeedDiffUpdater diffs each new list against the items relay, stores it
 * there and dispatches the changes. Placeholder entries become onboarding cards and every other
 * entry becomes a movie card. Binding a movie card connects the details' fields to the holder and
 * wires the like, dislike and card-body clicks back to the owner. Each click path reaches the
 * adapter through a WeakReference.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.Bindings;
import app.binding.BranchConsumer;
import app.binding.CaseConsumer;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.details.MediaDetailsView;
import app.list.DispatchClickListener;
import app.onboarding.MovieCardHolder;
import app.onboarding.SwipeOnboardingViewHolder;
import app.onboarding.share.CardStackCallbacks;
import app.onboarding.share.CardStackView;
import app.reactive.ReactivePlugins;
import app.view.ErrorLogger;
import utils.AppUtils;
import viewevents.ViewClickObservable;
import io.reactivex.disposables.CompositeDisposable;
import com.jakewharton.rxrelay2.BehaviorRelay;
import java.lang.ref.WeakReference;
import java.util.List;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import observers.CallbackObserver;
import observables.DelayedObservable;

public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InstanceDisposableBinder {

    /**
     * The owner's callbacks. It receives item removals and the onStackEmpty signal and supplies
     * the entries stream.
     */
    public final CardStackCallbacks feedSource;
    public final WeakReference<CardStackView> host;
    /**
     * Created with no default value, so getValue is null until the first list arrives. Every
     * reader treats that as an empty list.
     */
    public final BehaviorRelay<List<RankingEntry>> items;
    /**
     * Returned by getInstanceCompositeDisposable, so the subscription to the entries stream is
     * disposed with the instance.
     */
    public final CompositeDisposable disposables;
    /** The owner's callbacks under the name the cards report their button swipes to. */
    public final CardStackCallbacks swipeListener;

    public FeedAdapter(CardStackCallbacks cardStackCallbacks, WeakReference<CardStackView> weakReference) {
        this.feedSource = cardStackCallbacks;
        this.swipeListener = cardStackCallbacks;
        this.host = weakReference;
        this.items = BehaviorRelay.create();
        this.disposables = new CompositeDisposable();

        // Equal consecutive entry lists are skipped, so FeedDiffUpdater runs only when the list
        // changes.
        disposables.add(WeakObservables.consumeWeak(
                cardStackCallbacks.entries().distinctUntilChanged(), this, FeedDiffUpdater.INSTANCE));
    }

    @Override // app.binding.InstanceDisposableBinder
    public void disposeInstance() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<RankingEntry> list = items.getValue();
        // Null before the first emission, so the stack starts empty.
        return list == null ? 0 : list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        List<RankingEntry> list = items.getValue();
        RankingEntry entry = list == null ? null : list.get(position);
        // Placeholder entries map to view type 0 (onboarding card), and every other entry, or no
        // entry at all, maps to 1 (movie card), matching the cases in onCreateViewHolder.
        return !(entry instanceof RankingEntry.Placeholder) ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");

        switch (viewType) {
            case 0:
                // Holders are built on a fresh ConstraintLayout instead of an inflated layout.
                return new SwipeOnboardingViewHolder(new ConstraintLayout(context));
            case 1:
                return new MovieCardHolder(new ConstraintLayout(context));
            default:
                // Fallback: treat as movie card
                return new MovieCardHolder(new ConstraintLayout(context));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RankingEntry item = getItem(position);
        if (item == null) {
            return;
        }

        // Every click listener below gets the adapter only through this reference.
        // TaggedClickListener checks it and does nothing once it has been cleared.
        WeakReference<FeedAdapter> weakSelf = new WeakReference<>(this);

        if (item instanceof RankingEntry.Movie) {
            // Calls onStackEmpty when fewer than 25 items are loaded, or when binding any position
            // past 19. Example: with 30 items, binding position 20 calls it but position 19 does
            // not; with 24 items, every movie bind calls it.
            if (getItemCount() < 25 || position > 19) {
                feedSource.onStackEmpty();
            }
            // A holder of the wrong type is treated as missing, so the bind is skipped rather than
            // failing on the cast.
            if (!(holder instanceof MovieCardHolder)) {
                holder = null;
            }
            MovieCardHolder movieCardHolder = (MovieCardHolder) holder;
            if (movieCardHolder == null) {
                return;
            }

            MediaDetailsView details = ((RankingEntry.Movie) item).details;
            Intrinsics.checkNotNullParameter(details, "vm");
            // Collects everything this bind creates, so the next bind of the same holder can
            // release it all at once.
            CompositeDisposable subscriptions = new CompositeDisposable();
            // Each details stream is connected to the matching subject on the holder: swipe state,
            // title, both ratings, content rating, genres, year and overview.
            subscriptions.add(Bindings.subscribeTo(details.getSwipe(), movieCardHolder.swipeSubject));
            subscriptions.add(Bindings.subscribeTo(details.getTitle(), movieCardHolder.titleSubject));
            subscriptions.add(Bindings.subscribeTo(details.getImdbRating(), movieCardHolder.imdbRatingSubject));
            subscriptions.add(Bindings.subscribeTo(details.getRgRating(), movieCardHolder.rgRatingSubject));
            subscriptions.add(Bindings.subscribeTo(details.getContentRating(), movieCardHolder.contentRatingSubject));
            subscriptions.add(Bindings.subscribeTo(details.getGenres(), movieCardHolder.genresSubject));
            subscriptions.add(Bindings.subscribeTo(details.getYear(), movieCardHolder.yearSubject));
            subscriptions.add(Bindings.subscribeTo(details.getOverview(), movieCardHolder.overviewSubject));

            // A recycled holder still carries the previous item's subscriptions. Disposing them
            // first stops the old item's values from landing on the new card.
            CompositeDisposable previous = movieCardHolder.bindDisposables;
            if (previous != null) {
                previous.dispose();
            }
            movieCardHolder.bindDisposables = subscriptions;

            View btn = movieCardHolder.likeButton;
            // The like button is set late in the holder; an unset button ends the bind with an
            // uninitialized-property exception.
            if (btn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("likeButton");
                throw null;
            }
            // The observer's value consumer gets the adapter reference, the item and tag 3. Errors
            // go to Functions.ON_ERROR_MISSING and completion does nothing.
            BranchConsumer onSuccess = new BranchConsumer(weakSelf, item, 3);
            Consumer onError = Functions.ON_ERROR_MISSING;
            Action onComplete = Functions.EMPTY_ACTION;
            CallbackObserver subscription = new CallbackObserver<>(onSuccess, onError, onComplete);
            // Delivers clicks on the like button to the observer, from the main thread only
            try {
                DelayedObservable clicks = new DelayedObservable<>(subscription, 0L);
                try {
                    // The listener is attached only when AppUtils.checkMainThread accepts the
                    // call. Otherwise no click listener is set on the button.
                    if (AppUtils.checkMainThread(clicks)) {
                        ViewClickObservable.Listener clickListener = new ViewClickObservable.Listener(btn, clicks);
                        // The observer gets the listener as its subscription before the button can
                        // deliver any click.
                        clicks.onSubscribe(clickListener);
                        btn.setOnClickListener(clickListener);
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException passes through unchanged. Any other throwable goes to
                    // ErrorLogger.throwIfFatal, then to ReactivePlugins.onError, and is then
                    // rethrown as the cause of a NullPointerException.
                    throw e;
                } catch (Throwable e) {
                    ErrorLogger.throwIfFatal(e);
                    ReactivePlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                ErrorLogger.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
            // Adding the click observer here means the next bind of this holder disposes it along
            // with the field subscriptions.
            subscriptions.add(subscription);

            View cardView = movieCardHolder.dislikeButton;
            if (cardView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dislikeButton");
                throw null;
            }
            // Same wiring as the like button, with a CaseConsumer tagged 2 as the value consumer.
            CaseConsumer onSuccess2 = new CaseConsumer(weakSelf, item, 2);
            Consumer onError2 = Functions.ON_ERROR_MISSING;
            Action onComplete2 = Functions.EMPTY_ACTION;
            CallbackObserver subscription2 = new CallbackObserver<>(onSuccess2, onError2, onComplete2);
            // Delivers clicks on the dislike button to the observer, from the main thread only
            try {
                DelayedObservable clicks = new DelayedObservable<>(subscription2, 0L);
                try {
                    if (AppUtils.checkMainThread(clicks)) {
                        ViewClickObservable.Listener clickListener = new ViewClickObservable.Listener(cardView, clicks);
                        clicks.onSubscribe(clickListener);
                        cardView.setOnClickListener(clickListener);
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    ErrorLogger.throwIfFatal(e);
                    ReactivePlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                ErrorLogger.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
            // Disposed together with the rest of this bind's subscriptions.
            subscriptions.add(subscription2);

            View likeImageView = movieCardHolder.cardLayout;
            // Kind 0 makes TaggedClickListener report this item to feedSource.onItemRemoved when
            // the card body is tapped.
            TaggedClickListener clickListener = new TaggedClickListener(weakSelf, item, 0);
            likeImageView.setOnClickListener(clickListener);

        } else {
            // Only placeholder entries reach this branch, and nothing is bound unless the holder
            // is an onboarding holder with a root view.
            SwipeOnboardingViewHolder placeholder = (SwipeOnboardingViewHolder) (holder instanceof SwipeOnboardingViewHolder ? holder : null);
            if (placeholder == null) {
                return;
            }
            if (placeholder.root == null) {
                return;
            }
            View itemView = placeholder.root;
            // The placeholder's tap goes to DispatchClickListener with the adapter reference, the
            // item and tag 1.
            DispatchClickListener clickListener = new DispatchClickListener(weakSelf, item, 1);
            itemView.setOnClickListener(clickListener);
        }
    }

    public final RankingEntry getItem(int position) {
        try {
            List<RankingEntry> list = items.getValue();
            // Returns null when no list has arrived yet. onBindViewHolder then binds nothing.
            return list == null ? null : list.get(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override // app.binding.InstanceDisposableBinder
    public CompositeDisposable getInstanceCompositeDisposable() {
        return disposables;
    }

}
