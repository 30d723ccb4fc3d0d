/*
 * Builds a media cell entirely in code: an inner constraint layout holding a hidden "TV" badge, a
 * 2:1 source-logo image and a centred release-state label, whose colours, sizes, margins and
 * visibility follow Rx pipelines. The constructor wires those pipelines to two one-slot replay
 * subjects and to a flow derived from the view itself, keeping their subscriptions in the instance
 * set for the view's lifetime. bind later feeds a model's banner type and visibility into the
 * subjects and subscribes the model's text and source-key streams directly, holding those in a
 * separate bind set that each new bind disposes and replaces. The constructor must run before
 * bind, since bind reads the label and image fields it assigns.
 */
package app.media.cards;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.actions.Constrained;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ValueSupplier;
import app.ui.actions.ViewCallback;
import app.ui.actions.WeakBindingConsumer;
import adplacement.CellBannerType;
import adplacement.MediaCellSource;
import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import app.binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.Reactive;
import app.binding.WeakActionConsumer;
import app.binding.WeakObservables;
import app.compat.GridViewUtils;
import compat.SharedObservables;
import app.drawable.DispatchFunction;
import app.drawable.ItemMapper;
import app.drawable.BindingConsumer;
import setup.ViewSetup;
import styling.ResourceUtils;
import util.TextStyles;
import views.ViewUtils;

import java.lang.ref.WeakReference;

import io.reactivex.internal.operators.observable.ObservableMap;

public final class MediaItemView extends ConstraintLayout implements InstanceDisposableBinder, DisposableBinder {

    /**
     * Model last passed to bind; null until then.
     */
    public MediaCellSource viewModel;
    /**
     * Set at the end of the constructor; bind writes the model's release-state text into it.
     */
    public TextView releaseStateLabel;
    public ImageView primarySourceImageView;
    /**
     * Container of the TV badge; read back in the constructor to tie its size to the source image.
     */
    public View tvBadgeView;

    /**
     * Holds the constructor's layout subscriptions; created with the instance so the constructor
     * can add to it at once.
     */
    public final io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Subscriptions of the current model; null before the first bind, then replaced on each bind
     * after the old set is disposed.
     */
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;

    /**
     * Keeps only the latest banner type and replays it to each new subscriber, so pipelines built
     * before bind still get a value once bind forwards one, and the subjects outlive every rebind.
     */
    public final io.reactivex.subjects.ReplaySubject<CellBannerType> stateSubject = io.reactivex.subjects.ReplaySubject.createWithSize(1);
    /**
     * Latest visibility flag from the model, replayed the same way; it only feeds the TV badge's
     * visibility.
     */
    public final io.reactivex.subjects.ReplaySubject<Boolean> visibilitySubject = io.reactivex.subjects.ReplaySubject.createWithSize(1);

    static {
        // DEFAULT_VALUE is a blank final, fixed to 0 here.
        DEFAULT_VALUE = 0;
    }

    public MediaItemView(Context context, AttributeSet attributeSet, int i, int i2) {
        // When bit 4 of i2 is set the style attribute i is ignored and 0 is used; e.g. i2 = 4
        // gives style 0, i2 = 0 passes i through. The attribute set is not forwarded.
        super(context, null, (i2 & 4) != 0 ? 0 : i);
        // Boxed zero reused for the source image's two margins.
        Integer zero = 0;
        // 0 is fully transparent; the state pipeline below replaces it once a banner type arrives.
        setBackgroundColor(0);
        // Background colour follows the banner type through StateMapper2.statusColor.
        getInstanceCompositeDisposable().add(AppUtils.subscribeDefault(new ObservableMap<>(this.stateSubject, StateMapper2.statusColor), ViewUtils.backgroundColor(GridViewUtils.toReactive(this))));
        io.reactivex.Observable stateFlow = ViewUtils.createStateFlow(GridViewUtils.toReactive(this));
        CaseMapper caseProvider = CaseMapper.WIDE_BOUNDS;
        // Derived from this view's own state flow and shared, since both the combined state below
        // and the badge-visibility triple read it.
        io.reactivex.Observable sharedCaseObservable = SharedObservables.share(new ObservableMap<>(stateFlow, caseProvider), null, 1, null);
        // combineLatest waits until each source has emitted once, so nothing downstream runs
        // before bind forwards a banner type.
        io.reactivex.Observable combinedState = io.reactivex.Observable.combineLatest(this.stateSubject, sharedCaseObservable, combiners.Combiners.pairCombiner);
        // distinctUntilChanged drops repeated values so the three consumers of this stream (start
        // constraint, end constraint, label gravity) run only on a real change, and observeOn
        // moves delivery to the Android main thread where views may be touched.
        io.reactivex.Observable distinctStateSource = SharedObservables.share(new ObservableMap<>(combinedState, DispatchFunction.isWideBadge).distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), null, 1, null);
        // Inner container holding the badge, the source image and the label, inset from this view.
        ConstraintLayout firstPart = new ConstraintLayout(getContext());
        ViewSetup.prepare(firstPart, this, null);
        // The cast lets a final class be checked against the parent's add hook
        if ((Object) this instanceof ViewCallback) {
            ((ViewCallback) (Object) this).onView(firstPart);
        } else {
            addView(firstPart);
        }
        firstPart.setBackgroundColor(0);
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(firstPart), 4, 4, null, null, 12);
        // Start and end constraints come back as suppliers whose values the two subscriptions
        // below keep updated from the combined state.
        ValueSupplier startConstraint = ConstraintExtensionsKt.constrainStartTo(ConstraintExtensionsKt.wrapLayout(firstPart), this, null, 4, false, 10);
        Constrained<ConstraintLayout> firstPartConstraints = ConstraintExtensionsKt.wrapLayout(firstPart);
        ViewGroup group = firstPart;
        ValueSupplier endConstraint = ConstraintExtensionsKt.constrainEndTo(firstPartConstraints, this, null, 4, null, false, 26);
        // Start constraint value comes from ItemMapper.NORMAL_DELAY applied to the combined state.
        io.reactivex.disposables.Disposable mediaTitleBinder = AppUtils.subscribeAll(new ObservableMap<>(distinctStateSource, ItemMapper.NORMAL_DELAY), AppUtils.createSource(AppUtils.wrapWith(startConstraint), true));
        io.reactivex.disposables.CompositeDisposable compositeDisposable = getInstanceCompositeDisposable();
        // The getter returns the final field initialised at declaration, so this check passes for
        // every instance.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        compositeDisposable.add(mediaTitleBinder);
        // End constraint value follows StateMapper2.badgePadding.
        io.reactivex.disposables.Disposable mediaBadgeBinder = AppUtils.subscribeAll(new ObservableMap<>(distinctStateSource, StateMapper2.badgePadding), AppUtils.createSource(AppUtils.wrapWith(endConstraint), true));
        io.reactivex.disposables.CompositeDisposable compositeDisposable2 = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable2, "compositeDisposable");
        compositeDisposable2.add(mediaBadgeBinder);
        // TV badge: a 4:3 container with a background image and a "TV" label inside it.
        ConstraintLayout tvBadgeContainer = new ConstraintLayout(group.getContext());
        ViewSetup.prepare(tvBadgeContainer, group, null);
        boolean groupIsCallback = group instanceof ViewCallback;
        if (groupIsCallback) {
            ((ViewCallback) group).onView(tvBadgeContainer);
        } else {
            group.addView(tvBadgeContainer);
        }
        ConstraintExtensionsKt.setDimensionRatio(ConstraintExtensionsKt.wrapLayout(tvBadgeContainer), "4.0:3.0", false, 2);
        ConstraintExtensionsKt.constrainStartTo(ConstraintExtensionsKt.wrapLayout(tvBadgeContainer), group, null, 0, false, 14);
        // 8 is View.GONE; the badge stays hidden until the visibility pipeline below emits.
        tvBadgeContainer.setVisibility(8);
        int sdkInt = Build.VERSION.SDK_INT;
        // View.setForegroundGravity exists only from API 23, hence the guard; 17 is
        // Gravity.CENTER.
        if (sdkInt >= 23) {
            tvBadgeContainer.setForegroundGravity(17);
        }
        ImageView tvBackgroundView = new ImageView(tvBadgeContainer.getContext());
        ViewSetup.prepare(tvBackgroundView, tvBadgeContainer, null);
        boolean containerIsCallback = tvBadgeContainer instanceof ViewCallback;
        if (containerIsCallback) {
            ((ViewCallback) tvBadgeContainer).onView(tvBackgroundView);
        } else {
            tvBadgeContainer.addView(tvBackgroundView);
        }
        // Background drawable fills the whole badge, behind the label added next.
        ConstraintExtensionsKt.matchParentSize(ConstraintExtensionsKt.wrapView(tvBackgroundView));
        tvBackgroundView.setImageDrawable(ResourceUtils.resolveDrawable(MediaItemView.this, com.brisavo.reelgood.R.drawable.rg_media_collection_item_tv_badge_bg));
        AppCompatTextView tvLabel = new AppCompatTextView(tvBadgeContainer.getContext(), null);
        ViewSetup.prepare(tvLabel, tvBadgeContainer, null);
        if (containerIsCallback) {
            ((ViewCallback) tvBadgeContainer).onView(tvLabel);
        } else {
            tvBadgeContainer.addView(tvLabel);
        }
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(tvLabel));
        // Label height is 60% of the badge and centred vertically, leaving space above and below
        // the text.
        ConstraintExtensionsKt.constrainHeightPercent(ConstraintExtensionsKt.wrapView(tvLabel), 0.6f, false, 2);
        ConstraintExtensionsKt.centerVertically(ConstraintExtensionsKt.wrapView(tvLabel));
        tvLabel.setText("TV");
        tvLabel.setGravity(17);
        if (sdkInt >= 23) {
            tvLabel.setForegroundGravity(17);
        }
        tvLabel.setIncludeFontPadding(false);
        // 4 is TEXT_ALIGNMENT_CENTER, matching the gravity above.
        tvLabel.setTextAlignment(4);
        // Auto-size from 2 to 100 in steps of 1, unit 1 being dp, so "TV" grows or shrinks to fit
        // the badge at any size.
        tvLabel.setAutoSizeTextTypeUniformWithConfiguration(2, 100, 1, 1);
        io.reactivex.functions.Function3 tripleCombiner = combining.Combiners.ToTriple;
        // Emits a triple only after the visibility subject, the banner-type subject and the shared
        // view-state flow have each emitted, then on every later change of any of them;
        // CaseMapper.BADGE_VISIBILITY turns it into the value applied to the badge container.
        io.reactivex.Observable combined = io.reactivex.Observable.combineLatest(io.reactivex.internal.functions.Functions.toFunction(tripleCombiner), io.reactivex.Observable.bufferSize(), visibilitySubject, stateSubject, sharedCaseObservable);
        ObservableMap observableMap = new ObservableMap<>(combined, CaseMapper.BADGE_VISIBILITY);
        io.reactivex.disposables.Disposable tvVisibilityBinder = AppUtils.subscribeDefault(observableMap, GridViewUtils.viewConsumer(GridViewUtils.toReactive(tvBadgeContainer)));
        io.reactivex.disposables.CompositeDisposable compositeDisposable3 = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable3, "compositeDisposable");
        compositeDisposable3.add(tvVisibilityBinder);
        // Stored before the source image is built because the size link below reads it through
        // this field.
        tvBadgeView = tvBadgeContainer;
        // Source logo image, 2:1, pinned to the container's end with zero margins and square
        // corners.
        ImageView sourceImage = new ImageView(group.getContext());
        ViewSetup.prepare(sourceImage, group, null);
        if (groupIsCallback) {
            ((ViewCallback) group).onView(sourceImage);
        } else {
            group.addView(sourceImage);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(sourceImage), zero, zero, null, null, 12);
        ConstraintExtensionsKt.setDimensionRatio(ConstraintExtensionsKt.wrapView(sourceImage), "2.0:1.0", false, 2);
        ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapView(sourceImage), group, null, 0, null, false, 30);
        ViewUtils.setBackgroundCornerRadius(sourceImage, 0.0f);
        View badgeView = tvBadgeView;
        // Throws Kotlin's uninitialised-property error if the field is null.
        if (badgeView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvBadgeView");
            throw null;
        }
        // Links the badge's size to the source image with a 0.75 factor; the link's subscription
        // goes into the instance set so it ends with the view.
        ConstraintExtensionsKt.constrainToRatio(ConstraintExtensionsKt.wrapView(badgeView), sourceImage, 0.75f, false, getInstanceCompositeDisposable(), 4);
        this.primarySourceImageView = sourceImage;
        // Release-state label, centred in the container with wrapped height; its gravity, colour,
        // size and alpha follow the state while bind supplies the text.
        TextView statusText = new TextView(group.getContext());
        ViewSetup.prepare(statusText, group, null);
        if (groupIsCallback) {
            ((ViewCallback) group).onView(statusText);
        } else {
            group.addView(statusText);
        }
        Constrained statusConstraints = ConstraintExtensionsKt.wrapView(statusText);
        ConstraintExtensionsKt.centerInParent(statusConstraints);
        ConstraintExtensionsKt.centerVertically(statusConstraints);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(statusText), false, 1);
        statusText.setGravity(17);
        statusText.setIncludeFontPadding(false);
        // Gravity follows the deduplicated combined state; the consumer gets only a weak reference
        // to the label's base view.
        ObservableMap gravityMap = new ObservableMap<>(distinctStateSource, DispatchFunction.gravityFor);
        Reactive statusReactive = GridViewUtils.toTextReactive(statusText);
        WeakReference statusReference = new WeakReference<>(statusReactive.base);
        io.reactivex.disposables.Disposable textBinder = AppUtils.subscribeDefault(gravityMap, new WeakActionConsumer(statusReference, 1));
        io.reactivex.disposables.CompositeDisposable compositeDisposable4 = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable4, "compositeDisposable");
        compositeDisposable4.add(textBinder);
        // This subscription sets this label's text colour; the releaseState subscription in bind
        // writes its text.
        io.reactivex.disposables.Disposable subscribeDefault = AppUtils.subscribeDefault(new ObservableMap<>(stateSubject, ItemMapper.ORDINAL_OR_DEFAULT), GridViewUtils.textColorValue(GridViewUtils.toTextReactive(statusText)));
        io.reactivex.disposables.CompositeDisposable compositeDisposable5 = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable5, "compositeDisposable");
        compositeDisposable5.add(subscribeDefault);
        // Text size follows the banner type via StateMapper2.statusTextSize.
        io.reactivex.disposables.Disposable textSizeBinder = AppUtils.subscribeDefault(new ObservableMap<>(stateSubject, StateMapper2.statusTextSize), TextStyles.textSizeConsumer(GridViewUtils.toTextReactive(statusText)));
        io.reactivex.disposables.CompositeDisposable compositeDisposable6 = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable6, "compositeDisposable");
        compositeDisposable6.add(textSizeBinder);
        // Alpha follows the banner type via CaseMapper.ALPHA_FROM_KIND, again through a weak
        // reference.
        ObservableMap alphaMap = new ObservableMap<>(stateSubject, CaseMapper.ALPHA_FROM_KIND);
        Reactive alphaReactive = GridViewUtils.toTextReactive(statusText);
        WeakReference alphaReference = new WeakReference<>(alphaReactive.base);
        io.reactivex.disposables.Disposable alphaBinder = AppUtils.subscribeDefault(alphaMap, new BindingConsumer(alphaReference, 4));
        io.reactivex.disposables.CompositeDisposable compositeDisposable7 = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable7, "compositeDisposable");
        compositeDisposable7.add(alphaBinder);
        // Assigned last; bind throws if this field is still null.
        this.releaseStateLabel = statusText;
    }

    // Replaces the previous bind subscriptions with ones for the given model
    /** bind under the name the poster views use. */
    public final void bindViewModel(MediaCellSource viewModel) {
        bind(viewModel);
    }

    /**
     * Must follow construction, and mediaCellSource must be non-null since its stream getters are
     * called at once.
     */
    public final void bind(MediaCellSource mediaCellSource) {
        viewModel = mediaCellSource;
        // Fresh set for this model; nothing is added to the previous one.
        io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
        // Forwarding into the long-lived subjects lets the constructor's pipelines restyle for the
        // new model without being rebuilt.
        disposables.add(AppUtils.bindToSubject(mediaCellSource.bannerType(), stateSubject));
        disposables.add(AppUtils.bindToSubject(mediaCellSource.visibility(), visibilitySubject));
        io.reactivex.Observable<String> releaseState = mediaCellSource.releaseState();
        TextView label = releaseStateLabel;
        if (label == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("releaseStateLabel");
            throw null;
        }
        // The model's release-state strings become the label's text.
        disposables.add(AppUtils.subscribeDefault(releaseState, GridViewUtils.textSink(GridViewUtils.toTextReactive(label))));
        io.reactivex.Observable primarySource = mediaCellSource.primarySourceKey();
        io.reactivex.Observable bannerType = mediaCellSource.bannerType();
        // Both streams must emit before anything is shown; the mapped state is deduplicated so the
        // image is updated only on a real change.
        io.reactivex.Observable combined = io.reactivex.Observable.combineLatest(primarySource, bannerType, combiners.Combiners.pairCombiner);
        io.reactivex.Observable sourceState = new ObservableMap<>(combined, ItemMapper.PRIMARY_SOURCE_STATE).distinctUntilChanged();
        ImageView imageView = primarySourceImageView;
        if (imageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("primarySourceImageView");
            throw null;
        }
        WeakReference reference = new WeakReference<>(imageView);
        // The image is reached through a weak reference.
        disposables.add(AppUtils.subscribeAll(sourceState, new WeakBindingConsumer(reference, 2)));
        // Each primary source key is handed, with this view held weakly, to SourceImageBinder,
        // which loads the logo.
        disposables.add(WeakObservables.subscribeWeak(mediaCellSource.primarySourceKey(), this, SourceImageBinder.INSTANCE));
        // The old set is disposed only after the new one is built, so the old model stops writing
        // into the shared subjects; on the first bind there is none.
        io.reactivex.disposables.CompositeDisposable previous = getBindCompositeDisposable();
        if (previous != null) {
            previous.dispose();
        }
        // Kept so the next bind can dispose it.
        setBindCompositeDisposable(disposables);
    }

    @Override
    public void onDestroy() {
        // Delegates to DisposableBinder's helper with this view.
        DisposableBinder.DisposeHelper.dispose(this);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return bindCompositeDisposable;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return instanceCompositeDisposable;
    }

    @Override
    public void onCleared() {
        // Delegates to InstanceDisposableBinder's helper with this view.
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    /**
     * Only stores the set; the caller disposes any earlier one first, as bind does.
     */
    public void setBindCompositeDisposable(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        bindCompositeDisposable = compositeDisposable;
    }

    /**
     * Always 0, fixed by the static initializer; not read in this class.
     */
    public static final int DEFAULT_VALUE;
}
