/*
 * Builds a media card in code: a poster image, a banner strip, a half-transparent second image on
 * black below the poster, a dark strip over the poster's lower edge holding a subtitle-source
 * label, and a ratings row with a menu button beside it. The constructor makes subscriptions that
 * last as long as the view and keeps them in instanceCompositeDisposable: menu clicks, image URL
 * updates and impression tracking. It fails unless ImpressionTrackerManager already has a tracker.
 * bind() clears the shown content, stores the view model and collection, and replaces the
 * bind-time subscriptions of both this view and its ratings view.
 */
package app.media.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.impressions.MediaPosterImpression;

import adplacement.MediaCellView;
import adplacement.MediaCollectionItem;

import app.avatar.CenterCropImageView;
import app.binding.Bindings;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.deeplink.MappingFunction;
import app.drawable.DispatchFunction;
import app.drawable.ItemMapper;
import app.layout.ViewSetup;
import app.ui.actions.Constrained;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.HorizontalAnchor;
import app.ui.actions.VerticalAnchor;
import app.ui.actions.ViewCallback;
import app.util.AppUtils;
import app.view2.TextSizer;
import app.view2.ViewUtils;
import app.weak.WeakViews;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.ImpressionTracker;
import impression.ImpressionTrackerManager;
import impression.ImpressionTrackerSessionOptions;
import impression.JsonSerializable;
import impression.ImpressionTracker2;
import kotlin.collections.MapsKt;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import reactive.subject.ReplaySubject;
import com.jakewharton.rxrelay2.BehaviorRelay;
import scheduling.MainThreadSchedulers;
import ui.stack.StackView;
import viewevents.ViewClickObservable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own impression context provider and keeps two disposable sets: one tied to the
 * view's lifetime, and one that each bind replaces.
 */
public final class MediaPosterView extends ConstraintLayout implements InstanceDisposableBinder, DisposableBinder, ImpressionContextProvider {
    /** Read (and not used) by the poster image loader in FilterSummaryMapper. */
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Subscriptions from the latest bind call. It is null until the first bind, and each later
     * bind disposes it and replaces it.
     */
    public CompositeDisposable bindCompositeDisposable;
    public final MediaItemView cellBanner;
    public MediaRatingsView cellMenu;
    public MediaCollectionItem collection;
    /**
     * Filled only by the constructor, so rebinding never disposes these subscriptions.
     */
    public final CompositeDisposable instanceCompositeDisposable = new CompositeDisposable();
    public ImageView mediaMirroredPosterImageView;
    public ConstraintLayout mediaMirroredPosterWrapperView;
    /**
     * Buffer size 1: a late subscriber gets only the most recent URL list pushed in by bind.
     */
    public final ReplaySubject<List<String>> mediaPKeySubject;
    /**
     * Starts as an empty string, then receives the subtitle of each bound view model.
     */
    public BehaviorRelay<String> mediaPKey;
    public final ImageView posterImageView;
    /** The poster image under the name the image targets use. */
    public final ImageView posterImage;
    /**
     * Held weakly, so this view does not keep its parent provider reachable.
     */
    public WeakReference<ImpressionContextProvider> parentImpressionContextProvider;
    public TextView trackingStateLabel;
    public View trackingStateWrapper;
    /**
     * Null until bind or setViewModel runs; getOwnContextProperties returns an empty map while it
     * is null.
     */
    public MediaCellView viewModel;

    /**
     * attributeSet is never passed to super, so XML attributes are ignored. If bit 4 of
     * defaultsMask is set, 0 replaces defStyleAttr. Example: the one-argument constructor passes
     * mask 6, and 6 & 4 = 4, so the style is 0.
     */
    public MediaPosterView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Integer zero = 0;
        ImageView posterView = new CenterCropImageView(getContext(), null, 0, 6);
        ViewSetup.beforeAdd(posterView, this, null);
        // Children go through ViewCallback when the container implements it, otherwise they are added directly.
        boolean selfIsViewCallback = (Object) this instanceof ViewCallback;
        if (selfIsViewCallback) {
            ((ViewCallback) (Object) this).onView(posterView);
        } else {
            addView(posterView);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(posterView), zero, null, zero, zero, 2);
        // This color shows until an image arrives, and again after bind clears the drawable.
        posterView.setBackgroundColor(ViewUtils.resolveColor(this, R.color.reelgoodMediaCollectionItemEmptyColor));
        posterImageView = posterView;
        // Both fields refer to the same view object.
        posterImage = posterView;

        MediaItemView banner = new MediaItemView(getContext(), null, 0, 6);
        ViewSetup.beforeAdd(banner, this, null);
        if (selfIsViewCallback) {
            ((ViewCallback) (Object) this).onView(banner);
        } else {
            addView(banner);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(banner), zero, null, zero, zero, 2);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(banner), 24, null, false, 6);
        cellBanner = banner;
        // Both must exist before the mirrored-wrapper setup below, which captures this subject as
        // the URL source that the constructor subscribes to at its end.
        this.mediaPKeySubject = ReplaySubject.create(1);
        mediaPKey = BehaviorRelay.createDefault("");

        ConstraintLayout mirroredWrapper = new ConstraintLayout(getContext());
        ViewSetup.beforeAdd(mirroredWrapper, this, null);
        if (selfIsViewCallback) {
            ((ViewCallback) (Object) this).onView(mirroredWrapper);
        } else {
            addView(mirroredWrapper);
        }
        Constrained<ConstraintLayout> wrapperConstraints = ConstraintExtensionsKt.wrapLayout(mirroredWrapper);
        VerticalAnchor bottom = VerticalAnchor.bottom;
        ImageView poster = posterImageView;
        // The wrapper's top sits at the poster's bottom, and its sides line up with the poster's.
        // With its bottom tied to this view, it fills the space under the poster.
        ConstraintExtensionsKt.constrainTopTo(wrapperConstraints, poster, bottom, 0, false, 12);
        ConstraintExtensionsKt.constrainStartTo(ConstraintExtensionsKt.wrapLayout(mirroredWrapper), poster, null, 0, false, 14);
        ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapLayout(mirroredWrapper), poster, null, 0, null, false, 30);
        Constrained<ConstraintLayout> wrapperBottomConstraints = ConstraintExtensionsKt.wrapLayout(mirroredWrapper);
        Observable imageUrls = this.mediaPKeySubject;
        ImageView anchorPoster = posterImageView;
        ConstraintExtensionsKt.constrainBottomTo(wrapperBottomConstraints, this, null, 0, false, 14);
        mirroredWrapper.setBackgroundColor(ViewUtils.resolveColor(this, R.color.reelgoodBlack));
        ImageView mirroredView = new CenterCropImageView(mirroredWrapper.getContext(), null, 0, 6);
        ViewSetup.beforeAdd(mirroredView, mirroredWrapper, null);
        if (mirroredWrapper instanceof ViewCallback) {
            ((ViewCallback) mirroredWrapper).onView(mirroredView);
        } else {
            mirroredWrapper.addView(mirroredView);
        }
        // Half alpha lets the black wrapper background darken this image.
        mirroredView.setAlpha(0.5F);
        mirroredView.setBackgroundColor(ViewUtils.resolveColor(this, R.color.reelgoodMediaCollectionItemEmptyColor));
        ConstraintExtensionsKt.matchParentSize(ConstraintExtensionsKt.wrapView(mirroredView));
        setMediaMirroredPosterImageView(mirroredView);
        mediaMirroredPosterWrapperView = mirroredWrapper;

        ConstraintLayout stateWrapper = new ConstraintLayout(getContext());
        ViewSetup.beforeAdd(stateWrapper, this, null);
        if (selfIsViewCallback) {
            ((ViewCallback) (Object) this).onView(stateWrapper);
        } else {
            addView(stateWrapper);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(stateWrapper), null, null, zero, zero, 3);
        // The poster's bottom and the strip's bottom are each tied to the other. This places the
        // 20-high strip flush with the poster's lower edge, overlaying it.
        ConstraintExtensionsKt.constrainBottomTo(ConstraintExtensionsKt.wrapView(anchorPoster), stateWrapper, bottom, 0, false, 12);
        ConstraintExtensionsKt.constrainBottomTo(ConstraintExtensionsKt.wrapLayout(stateWrapper), anchorPoster, bottom, 0, false, 12);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(stateWrapper), 20, null, false, 6);
        stateWrapper.setBackgroundColor(ViewUtils.resolveColor(this, R.color.reelgoodBlackAlpha70));
        TextView stateLabel = new TextView(stateWrapper.getContext());
        ViewSetup.beforeAdd(stateLabel, stateWrapper, null);
        if (stateWrapper instanceof ViewCallback) {
            ((ViewCallback) stateWrapper).onView(stateLabel);
        } else {
            stateWrapper.addView(stateLabel);
        }
        TextSizer.setTextSize(stateLabel, AppUtils.scaledTextSize(this, 13.0F));
        // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
        stateLabel.setTextColor(-1);
        Constrained labelConstraints = ConstraintExtensionsKt.wrapView(stateLabel);
        ConstraintExtensionsKt.centerInParent(labelConstraints);
        ConstraintExtensionsKt.centerVertically(labelConstraints);
        ConstraintExtensionsKt.fitContent(ConstraintExtensionsKt.wrapView(stateLabel));
        trackingStateLabel = stateLabel;
        trackingStateWrapper = stateWrapper;

        MediaRatingsView ratingsView = new MediaRatingsView(getContext(), null, 0, 6);
        ViewSetup.beforeAdd(ratingsView, this, null);
        if (selfIsViewCallback) {
            ((ViewCallback) (Object) this).onView(ratingsView);
        } else {
            addView(ratingsView);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(ratingsView), null, 5, 8, null, 9);
        // The ratings top is 6 below the poster's bottom, and the next line ties the poster's
        // bottom 6 above the ratings top. This mutual link forms a vertical chain with a gap of 6.
        ConstraintExtensionsKt.constrainTopTo(ConstraintExtensionsKt.wrapLayout(ratingsView), anchorPoster, bottom, 6, false, 8);
        ConstraintExtensionsKt.constrainBottomTo(ConstraintExtensionsKt.wrapView(anchorPoster), ratingsView, VerticalAnchor.top, -6, false, 8);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(ratingsView), false, 1);
        cellMenu = ratingsView;

        ImageView menuButton = new ImageView(getContext());
        ViewSetup.beforeAdd(menuButton, this, null);
        if (selfIsViewCallback) {
            ((ViewCallback) (Object) this).onView(menuButton);
        } else {
            addView(menuButton);
        }
        ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapView(menuButton), this, null, 0, null, false, 30);
        // The menu button and the ratings view are linked to each other horizontally with a gap of
        // 6. The button keeps a width of 28 at the trailing edge, and the ratings view takes the
        // remaining width.
        ConstraintExtensionsKt.constrainStartTo(ConstraintExtensionsKt.wrapView(menuButton), cellMenu, HorizontalAnchor.trailing, -6, false, 8);
        ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapLayout(cellMenu), menuButton, HorizontalAnchor.leading, 6, null, false, 24);
        // Top and bottom match the ratings view, so the button takes on its height.
        ConstraintExtensionsKt.constrainBottomTo(ConstraintExtensionsKt.wrapView(menuButton), cellMenu, null, 0, false, 14);
        ConstraintExtensionsKt.constrainTopTo(ConstraintExtensionsKt.wrapView(menuButton), cellMenu, null, 0, false, 14);
        ConstraintExtensionsKt.constrainWidth(ConstraintExtensionsKt.wrapView(menuButton), 28, null, false, 6);
        menuButton.setImageDrawable(ViewUtils.resolveDrawable(this, R.drawable.ic_more_vert_white_24dp));
        Disposable menuClicks = WeakObservables.consumeWeak(new ViewClickObservable(menuButton), this, SourcePackages.INSTANCE);
        // Kept in the instance set, so the subscription is disposed with the view and not on
        // rebind.
        getInstanceCompositeDisposable().add(menuClicks);
        // Each URL list that bind pushes into the subject is handled on the main thread through
        // MappingFunction. switchMap disposes the inner work for the previous list, so only the
        // latest bound item's images keep loading.
        Disposable imageUrlUpdates = imageUrls.observeOn(MainThreadSchedulers.getMainThread()).switchMap(new MappingFunction(this, 1)).subscribe();
        getInstanceCompositeDisposable().add(imageUrlUpdates);

        ImpressionTracker2 tracker = ImpressionTrackerManager.Companion.getInstance().tracker;
        // The tracker must be set up before any poster view is constructed, or construction fails
        // here.
        if (tracker == null) {
            throw sneakyThrow(new Exception("ImpressionTracker has not been setup"));
        }
        // Registers this view as the tracked view and also as its own context provider. The
        // returned handle is disposed with the instance set.
        ImpressionTracker impressionTracker = tracker.getImpression(this, MediaPosterImpression.FACTORY, this, new ImpressionTrackerSessionOptions(true));
        getInstanceCompositeDisposable().add(impressionTracker);
        setOnClickListener(new ClickDispatcher(this, 0));
    }

    /** A view built in code: no attributes and no style. */
    public MediaPosterView(Context context) {
        // Mask 6 also drops the style argument, so the view gets no attributes and no style.
        this(context, null, 0, 6);
    }

    /**
     * Text and drawables are cleared first, so content from the previous item is not shown before
     * the new observables emit.
     */
    public final void bind(MediaCellView viewModel, MediaCollectionItem collection) {
        MediaRatingsView mediaRatingsView = this.cellMenu;
        mediaRatingsView.titleLabel.setText("");
        mediaRatingsView.rgRatingLabel.setText("");
        mediaRatingsView.imdbRatingLabel.setText("");
        this.posterImageView.setImageDrawable(null);
        getMediaMirroredPosterImageView().setImageDrawable(null);
        // This set is filled completely before the previous bind set is disposed.
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.viewModel = viewModel;
        this.collection = collection;
        this.cellBanner.bindViewModel(viewModel);

        MediaRatingsView ratings = this.cellMenu;
        CompositeDisposable ratingsDisposable = new CompositeDisposable();
        ratings.viewModel = viewModel;
        // All ratings bindings go into their own set, which is installed on the ratings view, not
        // on this one.
        ratingsDisposable.add(Bindings.bind(viewModel.getTitle(), WeakViews.textSetter(WeakViews.weakText(ratings.titleLabel))));
        Observable<String> ratingText = viewModel.getRatingText();
        ratingsDisposable.add(Bindings.bind(ratingText, WeakViews.textSetter(WeakViews.weakText(ratings.imdbRatingLabel))));
        Observable ratingText2 = viewModel.getRatingText();
        // The rating text is subscribed a second time and mapped to the visibility of
        // imdbRatingStackView.
        ObservableMap imdbRatingVisibility = new ObservableMap<>(ratingText2, DispatchFunction.isEmptyString);
        StackView stackView = ratings.imdbRatingStackView;
        ratingsDisposable.add(Bindings.bind(imdbRatingVisibility, WeakViews.visibilitySetter(WeakViews.weakStack(stackView))));
        Observable<String> availabilityText = viewModel.getAvailabilityText();
        ratingsDisposable.add(Bindings.bind(availabilityText, WeakViews.textSetter(WeakViews.weakText(ratings.rgRatingLabel))));
        Observable availabilityText2 = viewModel.getAvailabilityText();
        // The availability text drives rgRatingStackView's visibility in the same way, through its
        // own mapper.
        ObservableMap rgRatingVisibility = new ObservableMap<>(availabilityText2, ItemMapper.IS_NOT_EMPTY_TEXT);
        StackView stackView2 = ratings.rgRatingStackView;
        ratingsDisposable.add(Bindings.bind(rgRatingVisibility, WeakViews.visibilitySetter(WeakViews.weakStack(stackView2))));
        CompositeDisposable bindCompositeDisposable2 = ratings.getBindCompositeDisposable();
        // Disposing the ratings view's previous set stops the old view model from writing to its
        // labels. On the first bind the set may be null.
        if (bindCompositeDisposable2 != null) {
            bindCompositeDisposable2.dispose();
        }
        ratings.setBindCompositeDisposable(ratingsDisposable);

        // The subtitle is written into the mediaPKey relay that is current at this call.
        compositeDisposable.add(Bindings.subscribeIntoRelay(viewModel.getSubtitle(), this.mediaPKey));
        Observable<String> subtitleSource = viewModel.getSubtitleSource();
        compositeDisposable.add(Bindings.bind(subtitleSource, WeakViews.textSetter(WeakViews.weakText(this.trackingStateLabel))));
        Observable subtitleSource2 = viewModel.getSubtitleSource();
        // The subtitle source also controls whether the whole state strip is visible, through the
        // blank-string mapper.
        compositeDisposable.add(Bindings.bind(new ObservableMap<>(subtitleSource2, DispatchFunction.isBlankString), WeakViews.visibilitySetter(WeakViews.weakView(this.trackingStateWrapper))));
        // Feeds the replay subject that the constructor's switchMap subscription listens to, which
        // triggers image loading for this item.
        compositeDisposable.add(Bindings.subscribeIntoSubject(viewModel.getImageUrls(), this.mediaPKeySubject));
        CompositeDisposable bindCompositeDisposable3 = getBindCompositeDisposable();
        // The new subscriptions are already active here. Disposing the old set ends the previous
        // view model's updates to the same views.
        if (bindCompositeDisposable3 != null) {
            bindCompositeDisposable3.dispose();
        }
        setBindCompositeDisposable(compositeDisposable);
    }

    @Override
    public CompositeDisposable getBindCompositeDisposable() {
        return this.bindCompositeDisposable;
    }

    public final MediaItemView getCellBanner() {
        return this.cellBanner;
    }

    public final MediaCollectionItem getCollection() {
        return this.collection;
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceCompositeDisposable;
    }

    public final ImageView getMediaMirroredPosterImageView() {
        return this.mediaMirroredPosterImageView;
    }

    public final ConstraintLayout getMediaMirroredPosterWrapperView() {
        return this.mediaMirroredPosterWrapperView;
    }

    public final BehaviorRelay<String> getMediaPKey() {
        return this.mediaPKey;
    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        return this.parentImpressionContextProvider;
    }

    public final MediaCellView getViewModel() {
        return this.viewModel;
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> event) {
        // Uses the interface's default implementation; the only context this class adds comes from
        // getOwnContextProperties.
        return ImpressionContextProvider.DefaultImpls.getContextProperties(this, state, event);
    }

    /**
     * Returns an empty map when there is no view model or it gives null, even if a collection is
     * set. Otherwise it merges the collection's full context properties into a copy of the view
     * model's map, passing SelectSecond as the combiner.
     */
    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
        Map map;
        ImpressionContextProvider mediaCellView = this.viewModel;
        Map map2 = null;
        if (mediaCellView != null) {
            map = mediaCellView.getOwnContextProperties(state, event);
        } else {
            map = null;
        }
        if (map == null) {
            return MapsKt.emptyMap();
        }
        // toMutableMap makes a new map, so the view model's own map is not changed by the merge.
        Map merged = MapsKt.toMutableMap(map);
        ImpressionContextProvider mediaCollectionItem = this.collection;
        if (mediaCollectionItem != null) {
            map2 = mediaCollectionItem.getContextProperties(state, event);
        }
        // A collection that is missing or returns null adds nothing.
        if (map2 == null) {
            map2 = MapsKt.emptyMap();
        }
        WeakViews.mergeMaps(merged, map2, SelectSecond.INSTANCE);
        return merged;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    @Override
    public void onDestroy() {
        DisposableBinder.DefaultImpls.onDestroy(this);
    }

    /**
     * Only stores the set. Disposing the previous set is the caller's job, as bind does.
     */
    public void setBindCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.bindCompositeDisposable = compositeDisposable;
    }

    public final void setCollection(MediaCollectionItem mediaCollectionItem) {
        this.collection = mediaCollectionItem;
    }

    public final void setMediaMirroredPosterImageView(ImageView imageView) {
        this.mediaMirroredPosterImageView = imageView;
    }

    public final void setMediaMirroredPosterWrapperView(ConstraintLayout constraintLayout) {
        this.mediaMirroredPosterWrapperView = constraintLayout;
    }

    /**
     * Subscriptions that already exist keep feeding the relay read when bind ran; only the next
     * bind writes to this one.
     */
    public final void setMediaPKey(BehaviorRelay<String> behaviorSubject) {
        this.mediaPKey = behaviorSubject;
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> weakReference) {
        this.parentImpressionContextProvider = weakReference;
    }

    public final void setViewModel(MediaCellView mediaCellView) {
        this.viewModel = mediaCellView;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original exception propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...),
        // even though it never returns.
        throw (T) thrown;
    }
}
