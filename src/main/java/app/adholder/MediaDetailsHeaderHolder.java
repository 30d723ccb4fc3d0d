/*
 * Header row for a media details list: the constructor creates three rating buttons and six
 * tracking buttons in code, adds them to two layout rows, and subscribes streams for ratings-row
 * visibility, summary-gradient alpha and throttled button clicks, all kept in instanceDisposables.
 * The view model passed in is shared with each tracking button and supplies the trackingStates
 * relay. didSelectUserRating sends the chosen or cleared rating through MediaActions and schedules
 * DidSelectUserRatingCoroutine to reach the view model a second later. onCleared hands the holder
 * to the instance dispose helper; onDestroy hands it to the bind dispose helper and also disposes
 * boundDisposables.
 */
package app.adholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import app.actions.MediaActions;
import app.binding.AlphaAnimationConsumer;
import app.binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.Reactive;
import app.binding.ResultConsumers;
import app.browse2.ItemMapper;
import app.compat.GridViewUtils;
import app.content.MediaTitle;
import app.core.RGKit;
import app.details.MediaItemViewModel;
import app.dispatch.CaseDispatcher;
import app.drawable.DispatchFunction;
import app.event.PromptSurface;
import app.event.ClickRenameDevice;
import app.functions.Combiners;
import app.listeners.ClickListener;
import app.model.TrackingAction;
import app.tooltip.Tooltip;
import app.view.RxExtensions;
import kotlin.jvm.internal.Intrinsics;
import mediadetails.sourcead.RatingButton;
import mediadetails.sourcead.TrackingButton;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class MediaDetailsHeaderHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder, DisposableBinder {

    /**
     * Holds every subscription the constructor makes; exposed through
     * getInstanceCompositeDisposable.
     */
    public final io.reactivex.disposables.CompositeDisposable instanceDisposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Returned by getBindCompositeDisposable; this class never assigns it, so it is null until set
     * from outside.
     */
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;

    /**
     * The view model given to the constructor: each tracking button receives it, its
     * trackingStates relay drives the ratings row, and DidSelectUserRatingCoroutine calls
     * toggleSelection on it.
     */
    public final MediaItemViewModel listener;

    public View view;

    /**
     * Rating buttons, each fixed to one RGMediaUserRatingType; they are added to the ratings row
     * in the order love, like, dislike and share one set of layout params.
     */
    public final RatingButton loveButton;

    public final RatingButton likeButton;

    public final RatingButton dislikeButton;

    /**
     * Tracking buttons, each bound to one TrackingAction and the view model; the tracking row
     * shows them in the order to-see, track-show, seen-it, seen-all, rating, trailer, so the
     * trailer button comes last although it is declared before the rating button.
     */
    public final TrackingButton toSeeButton;

    public final TrackingButton datashowButton;

    public final TrackingButton seenItButton;

    public final TrackingButton seenAllButton;

    public final TrackingButton trailerButton;

    public final TrackingButton ratingButton;

    /**
     * Its value feeds the summary gradient stream, while a separate subscription skips the first
     * value so that consumer only sees later changes.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> visibleSubject;

    /**
     * Disposed by onDestroy when non-null; nothing in this class assigns it.
     */
    public io.reactivex.disposables.CompositeDisposable boundDisposables;

    public MediaTitle boundMediaItem;
    /** The title bound to the header, as the row binder sets it and the click handlers read it. */
    public MediaTitle unusedMediaItem;
    /** The track-show button under the name the row binder uses. */
    public final TrackingButton trackShowButton;
    /** The view model under the name the row binder uses. */
    public final MediaItemViewModel viewModel;

    /**
     * Set by ShowWatchlistToolTipCoroutine to the tooltip it shows on the to-see button.
     */
    public Tooltip tooltip;

    public static final int FLAG_NONE = 0;

    /**
     * Looks the view up again on each call rather than caching it; the not-null check throws if
     * the inflated layout lacks this id. getShowReturningTextView works the same way.
     */
    public final TextView getSummaryTextView() {
        View view = this.view.findViewById(R.id.mediaDetailsHeaderSummaryTextView);
        Intrinsics.checkNotNullExpressionValue(view, "view.findViewById(R.id.mediaDetailsHeaderSummaryTextView)");
        return (TextView)view;
    }

    public final TextView getShowReturningTextView() {
        View view = this.view.findViewById(R.id.mediaDetailsHeaderShowReturningTextView);
        Intrinsics.checkNotNullExpressionValue(view, "view.findViewById(R.id.mediaDetailsHeaderShowReturningTextView)");
        return (TextView)view;
    }

    /** The summary text view under the name the row binder uses. */
    public final TextView getDescriptionTextView() {
        return getSummaryTextView();
    }

    /** The show's returning-status line under the name the row binder uses. */
    public final TextView getShowStatusTextView() {
        return getShowReturningTextView();
    }

    /**
     * Sends the user's rating for mediaItem, clearing it when the user picks the rating already
     * set: with like current, choosing like sends none while choosing love sends love. mediaItem
     * must be non-null, and the coroutine is scheduled before the request is built.
     */
    public final void didSelectUserRating(MediaTitle mediaItem, RGMediaUserRatingType rating) {
        RGKit.INSTANCE.delayedExecutionOnMain(1000L, new DidSelectUserRatingCoroutine(this, null));
        String datashowId2;
        RGMediaUserRatingType ratingType;
        // Selecting the current rating again clears it
        if(mediaItem.getUserRatingType() == rating) {
            datashowId2 = mediaItem.getId();
            ratingType = RGMediaUserRatingType.none;
        } else {
            datashowId2 = mediaItem.getId();
            ratingType = rating;
        }
        // Sends the rating through MediaActions tagged with the details-page prompt surface and
        // the details click source.
        MediaActions.INSTANCE.rateContent(datashowId2, ratingType, null, PromptSurface.detailsPage, null, ClickRenameDevice.details);
    }

    /**
     * Runs the bind dispose helper first, then disposes boundDisposables only if it was ever set,
     * so a null set is skipped.
     */
    @Override
    public void onDestroy() {
        DisposableBinder.DisposeHelper.dispose(this);
        io.reactivex.disposables.CompositeDisposable set$this$apply = this.boundDisposables;
        if(set$this$apply != null) {
            set$this$apply.dispose();
        }
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return this.bindCompositeDisposable;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceDisposables;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    /**
     * Order matters here: view is stored before any button is built because each takes its context
     * from it, and visibleSubject is created before the streams that read it.
     */
    public MediaDetailsHeaderHolder(View view, MediaItemViewModel listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.viewModel = listener;
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.loveButton = new RatingButton(context, null, 0, RGMediaUserRatingType.love, 6);
        Context context2 = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        this.likeButton = new RatingButton(context2, null, 0, RGMediaUserRatingType.like, 6);
        Context context3 = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
        this.dislikeButton = new RatingButton(context3, null, 0, RGMediaUserRatingType.dislike, 6);
        Context context4 = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "view.context");
        this.toSeeButton = new TrackingButton(context4, null, 0, TrackingAction.toSee, listener, false, 38);
        Context context5 = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "view.context");
        this.datashowButton = new TrackingButton(context5, null, 0, TrackingAction.trackShow, listener, false, 38);
        this.trackShowButton = this.datashowButton;
        Context context6 = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "view.context");
        this.seenItButton = new TrackingButton(context6, null, 0, TrackingAction.seenIt, listener, false, 38);
        Context context7 = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "view.context");
        this.seenAllButton = new TrackingButton(context7, null, 0, TrackingAction.seenAll, listener, false, 38);
        Context context8 = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "view.context");
        this.trailerButton = new TrackingButton(context8, null, 0, TrackingAction.trailer, listener, false, 38);
        Context ctx = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "view.context");
        this.ratingButton = new TrackingButton(ctx, null, 0, TrackingAction.rating, listener, true, 6);
        // As a BehaviorRelay it replays its current value, TRUE at first, to each new subscriber.
        this.visibleSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.TRUE);
        View findViewById = this.view.findViewById(R.id.mediaDetailsHeaderRatingsLinearLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mediaDetailsHeaderRatingsLinearLayout)");
        LinearLayout ratingsLinearLayout = (LinearLayout)findViewById;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT with weight 1; one params object is shared
        // by all three rating buttons, so they split the row evenly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2, 1.0f);
        LinearLayout.LayoutParams ratingsBtnLp = layoutParams;
        ratingsLinearLayout.addView(this.loveButton, ratingsBtnLp);
        ratingsLinearLayout.addView(this.likeButton, ratingsBtnLp);
        ratingsLinearLayout.addView(this.dislikeButton, ratingsBtnLp);
        View findViewById2 = this.view.findViewById(R.id.mediaDetailsTrackingButtonsLinearLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.mediaDetailsTrackingButtonsLinearLayout)");
        LinearLayout trackingLinearLayout = (LinearLayout)findViewById2;
        // Each tracking button gets its own params: a 52 dp base width plus weight 1, so the six
        // buttons need 6 × 52 = 312 dp before any leftover width is split evenly among them.
        int width = AppUtils.dpToPixels(52);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, -2);
        layoutParams2.weight = 1.0f;
        LinearLayout.LayoutParams vw = layoutParams2;
        trackingLinearLayout.addView(((View)this.toSeeButton), ((ViewGroup.LayoutParams)vw));
        int width2 = AppUtils.dpToPixels(52);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width2, -2);
        layoutParams3.weight = 1.0f;
        LinearLayout.LayoutParams vw2 = layoutParams3;
        trackingLinearLayout.addView(((View)this.datashowButton), ((ViewGroup.LayoutParams)vw2));
        int width3 = AppUtils.dpToPixels(52);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(width3, -2);
        layoutParams4.weight = 1.0f;
        LinearLayout.LayoutParams vw3 = layoutParams4;
        trackingLinearLayout.addView(((View)this.seenItButton), ((ViewGroup.LayoutParams)vw3));
        int width4 = AppUtils.dpToPixels(52);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(width4, -2);
        layoutParams5.weight = 1.0f;
        LinearLayout.LayoutParams vw4 = layoutParams5;
        trackingLinearLayout.addView(((View)this.seenAllButton), ((ViewGroup.LayoutParams)vw4));
        int width5 = AppUtils.dpToPixels(52);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(width5, -2);
        layoutParams6.weight = 1.0f;
        LinearLayout.LayoutParams vw5 = layoutParams6;
        trackingLinearLayout.addView(((View)this.ratingButton), ((ViewGroup.LayoutParams)vw5));
        int width6 = AppUtils.dpToPixels(52);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(width6, -2);
        layoutParams7.weight = 1.0f;
        LinearLayout.LayoutParams linearLayout = layoutParams7;
        trackingLinearLayout.addView(((View)this.trailerButton), ((ViewGroup.LayoutParams)linearLayout));
        // Shows or hides the ratings row from the state of the rating action
        com.jakewharton.rxrelay2.BehaviorRelay actionStates = listener.trackingStates;
        CaseDispatcher ratingMapper = new CaseDispatcher(TrackingAction.rating, 5);
        // Fails with a NullPointerException if the view model's relay is null, before the map is
        // built.
        Objects.requireNonNull(actionStates);
        io.reactivex.internal.operators.observable.ObservableMap ratingStates = new io.reactivex.internal.operators.observable.ObservableMap<>(actionStates, ratingMapper);
        io.reactivex.internal.operators.observable.ObservableMap ratingsVisible = new io.reactivex.internal.operators.observable.ObservableMap<>(ratingStates, HeaderMappers.RATINGS_VISIBILITY);
        View ratingsWrapper = this.view.findViewById(R.id.mediaDetailsHeaderRatingsWrapperConstraintLayout);
        Intrinsics.checkNotNullExpressionValue(ratingsWrapper, "view.findViewById(R.id.mediaDetailsHeaderRatingsWrapperConstraintLayout)");
        // Kept in instanceDisposables, so the wrapper keeps following trackingStates for as long
        // as that set is not disposed.
        this.instanceDisposables.add(AppUtils.subscribeOn(ratingsVisible, GridViewUtils.visibilityConsumer(GridViewUtils.asReactive((ConstraintLayout)ratingsWrapper))));
        getSummaryTextView().setOnClickListener(new ClickListener(this, 10));
        // skip(1) drops the relay's replayed TRUE, so TrailerClickListener runs only on later
        // values; errors go to logFilterError.
        this.instanceDisposables.add(visibleSubject.skip(1L).subscribe(new TrailerClickListener(this, 0), ResultConsumers.logFilterError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        // Fades the summary gradient from the summary state and the text layout
        io.reactivex.internal.operators.observable.ObservableMap source1 = new io.reactivex.internal.operators.observable.ObservableMap<>(visibleSubject, HeaderMappers.SUMMARY_STATE);
        // combineLatest emits nothing until both sides have emitted once; visibleSubject replays
        // TRUE at once, so the gradient first updates after the summary text's first layout
        // change, and then on every change of either source.
        io.reactivex.Observable rxbinder = RxExtensions.toObservable(GridViewUtils.textLayoutChanges(getSummaryTextView()));
        io.reactivex.Observable rxbinder2 = io.reactivex.Observable.combineLatest(source1, new io.reactivex.internal.operators.observable.ObservableMap<>(rxbinder, SummaryMappers.LINE_STATE), Combiners.PAIR);
        // The summary-state and line-state pair is reduced to a flag, which
        // ItemMapper.alphaForFlag turns into the alpha sent to the gradient.
        io.reactivex.internal.operators.observable.ObservableMap source3 = new io.reactivex.internal.operators.observable.ObservableMap<>(rxbinder2, DispatchFunction.TO_FLAG);
        io.reactivex.internal.operators.observable.ObservableMap onNext = new io.reactivex.internal.operators.observable.ObservableMap<>(source3, ItemMapper.alphaForFlag);
        View findViewById3 = this.view.findViewById(R.id.mediaDetailsHeaderSummaryGradientView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.mediaDetailsHeaderSummaryGradientView)");
        Reactive reactive = GridViewUtils.reactiveOf(findViewById3);
        // The animation consumer receives the gradient view only through a WeakReference, so this
        // subscription does not hold the view strongly.
        WeakReference reference = new WeakReference<>(reactive.base);
        instanceDisposables.add(AppUtils.subscribeOn(onNext, new AlphaAnimationConsumer(reference, 200L)));
        // Each button's clicks pass through throttleFirst of 1000 ms: a click is delivered and
        // further clicks within the next second are dropped, so taps at 0, 400 and 1200 ms deliver
        // the first and the last. These subscriptions pass ON_ERROR_MISSING instead of an error
        // handler of their own.
        this.instanceDisposables.add(new viewevents.ViewClickObservable(this.toSeeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WatchlistClickListener(this, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        this.instanceDisposables.add(new viewevents.ViewClickObservable(this.datashowButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DetailsClickListener(this, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        this.instanceDisposables.add(new viewevents.ViewClickObservable(this.seenItButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RatingClickListener(this, 1), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        this.instanceDisposables.add(new viewevents.ViewClickObservable(this.seenAllButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TrailerClickListener(this, 1), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        this.instanceDisposables.add(new viewevents.ViewClickObservable(this.loveButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WatchlistClickListener(this, 1), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        this.instanceDisposables.add(new viewevents.ViewClickObservable(this.likeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DetailsClickListener(this, 1), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        this.instanceDisposables.add(new viewevents.ViewClickObservable(this.dislikeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RatingClickListener(this, 2), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        this.instanceDisposables.add(new viewevents.ViewClickObservable(this.trailerButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TrailerClickListener(this, 2), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }
}
