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
import actions.ConstraintHandle;
import app.ui.actions.ViewCallback;
import app.ui.actions.WeakBindingConsumer;
import adplacement.CellBannerType;
import adplacement.MediaCellSource;
import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.Reactive;
import app.binding.WeakActionConsumer;
import app.binding.WeakObservables;
import app.compat.GridViewUtils;
import compat.SharedObservables;
import app.drawable.DispatchFunction;
import app.drawable.ItemMapper;
import drawable.WeakViewConsumer;
import setup.ViewSetup;
import styling.ResourceUtils;
import util.TextStyles;
import views.ViewUtils;

import java.lang.ref.WeakReference;

import vc.x;

/**
 * Media cell: a transparent inner ConstraintLayout holding a "TV" badge, a source logo and a
 * centered status label. Subscriptions made in the constructor are held in
 * instanceCompositeDisposable for the view's lifetime. Those made in bind are held in
 * bindCompositeDisposable and are replaced on each bind.
 */
public final class MediaItemView extends ConstraintLayout implements InstanceDisposableBinder, DisposableBinder {

    public MediaCellSource viewModel;
    public TextView releaseStateLabel;
    public ImageView primarySourceImageView;
    public View tvBadgeView;

    public final mc.a_2 instanceCompositeDisposable = new mc.a_2();

    public mc.a_2 bindCompositeDisposable;

    /**
     * The constructor's subscriptions read only these two subjects. bind feeds them from the
     * model, so the layout code never touches a model directly.
     */
    public final gd.b_2<CellBannerType> stateSubject = gd.b_2.U(1);
    public final gd.b_2<Boolean> visibilitySubject = gd.b_2.U(1);

    static {
        DEFAULT_VALUE = 0;
    }

    public MediaItemView(Context context, AttributeSet attributeSet, int i, int i2) {
        // The attribute set is never passed on. When bit 4 of i2 is set, the style attribute falls
        // back to 0.
        super(context, null, (i2 & 4) != 0 ? 0 : i);
        Integer zero = 0;
        setBackgroundColor(0);
        // The background color follows stateSubject through StateMapper2.statusColor, replacing
        // the transparent color set just above.
        getInstanceCompositeDisposable().a(AppUtils.subscribeDefault(new x<>(this.stateSubject, StateMapper2.statusColor), ViewUtils.backgroundColor(GridViewUtils.toReactive(this))));
        jc.g_2 stateFlow = ViewUtils.createStateFlow(GridViewUtils.toReactive(this));
        CaseMapper caseProvider = CaseMapper.WIDE_BOUNDS;
        // Shared because both combinedState and the badge visibility combination further down
        // subscribe to it.
        jc.g_2 sharedCaseObservable = SharedObservables.share(new x<>(stateFlow, caseProvider), null, 1, null);
        jc.g_2 combinedState = jc.g_2.k(this.stateSubject, sharedCaseObservable, w2.a_2.B);
        // This one source drives the start margin, the end margin and the status text gravity.
        jc.g_2 distinctStateSource = SharedObservables.share(new x<>(combinedState, DispatchFunction.isWideBadge).s().E(lc.a_2.a()), null, 1, null);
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
        ConstraintHandle startConstraint = ConstraintExtensionsKt.constrainStartTo(ConstraintExtensionsKt.wrapLayout(firstPart), this, null, 4, false, 10);
        Constrained<ConstraintLayout> firstPartConstraints = ConstraintExtensionsKt.wrapLayout(firstPart);
        ViewGroup group = firstPart;
        ConstraintHandle endConstraint = ConstraintExtensionsKt.constrainEndTo(firstPartConstraints, this, null, 4, null, false, 26);
        // The inner layout's start margin follows the state through ItemMapper.NORMAL_DELAY.
        mc.b_2 mediaTitleBinder = AppUtils.subscribeAll(new x<>(distinctStateSource, ItemMapper.NORMAL_DELAY), AppUtils.createSource(AppUtils.wrapWith(startConstraint), true));
        mc.a_2 compositeDisposable = getInstanceCompositeDisposable();
        pe.f_2.i(compositeDisposable, "compositeDisposable");
        compositeDisposable.a(mediaTitleBinder);
        // The end margin follows the state through StateMapper2.badgePadding.
        mc.b_2 mediaBadgeBinder = AppUtils.subscribeAll(new x<>(distinctStateSource, StateMapper2.badgePadding), AppUtils.createSource(AppUtils.wrapWith(endConstraint), true));
        mc.a_2 compositeDisposable2 = getInstanceCompositeDisposable();
        pe.f_2.i(compositeDisposable2, "compositeDisposable");
        compositeDisposable2.a(mediaBadgeBinder);
        ConstraintLayout tvBadgeContainer = new ConstraintLayout(group.getContext());
        ViewSetup.prepare(tvBadgeContainer, group, null);
        // Checked once and reused for every child that is added to group.
        boolean groupIsCallback = group instanceof ViewCallback;
        if (groupIsCallback) {
            ((ViewCallback) group).onView(tvBadgeContainer);
        } else {
            group.addView(tvBadgeContainer);
        }
        // Width to height is 4:3, e.g. a badge 40 wide is 30 high.
        ConstraintExtensionsKt.setDimensionRatio(ConstraintExtensionsKt.wrapLayout(tvBadgeContainer), "4.0:3.0", false, 2);
        ConstraintExtensionsKt.constrainStartTo(ConstraintExtensionsKt.wrapLayout(tvBadgeContainer), group, null, 0, false, 14);
        // The badge starts gone (8 is View.GONE). tvVisibilityBinder below sets its visibility
        // from then on.
        tvBadgeContainer.setVisibility(8);
        int sdkInt = Build.VERSION.SDK_INT;
        // setForegroundGravity exists on View only from API 23. 17 is Gravity.CENTER.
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
        // The label fills the badge width and 60% of its height, centered vertically.
        ConstraintExtensionsKt.constrainHeightPercent(ConstraintExtensionsKt.wrapView(tvLabel), 0.6f, false, 2);
        ConstraintExtensionsKt.centerVertically(ConstraintExtensionsKt.wrapView(tvLabel));
        tvLabel.setText("TV");
        tvLabel.setGravity(17);
        if (sdkInt >= 23) {
            tvLabel.setForegroundGravity(17);
        }
        tvLabel.setIncludeFontPadding(false);
        tvLabel.setTextAlignment(4);
        // Uniform autosize from 2 to 100 in steps of 1, with unit 1 being dip, so "TV" scales with
        // the label's 60% height.
        tvLabel.setAutoSizeTextTypeUniformWithConfiguration(2, 100, 1, 1);
        ed.a_2$a tripleCombiner = ed.a_2$a.a;
        // Badge visibility depends on the visibility, state and shared case streams together,
        // mapped by CaseMapper.BADGE_VISIBILITY.
        jc.g_2 combined = jc.g_2.l(new qc.a_2.b_2<>(tripleCombiner), jc.b_2.v, visibilitySubject, stateSubject, sharedCaseObservable);
        x observableMap = new x<>(combined, CaseMapper.BADGE_VISIBILITY);
        mc.b_2 tvVisibilityBinder = AppUtils.subscribeDefault(observableMap, GridViewUtils.viewConsumer(GridViewUtils.toReactive(tvBadgeContainer)));
        mc.a_2 compositeDisposable3 = getInstanceCompositeDisposable();
        pe.f_2.i(compositeDisposable3, "compositeDisposable");
        compositeDisposable3.a(tvVisibilityBinder);
        // This must be assigned before the ratio constraint below reads tvBadgeView.
        tvBadgeView = tvBadgeContainer;
        ImageView sourceImage = new ImageView(group.getContext());
        ViewSetup.prepare(sourceImage, group, null);
        if (groupIsCallback) {
            ((ViewCallback) group).onView(sourceImage);
        } else {
            group.addView(sourceImage);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(sourceImage), zero, zero, null, null, 12);
        // Width to height is 2:1, e.g. a logo 60 wide is 30 high.
        ConstraintExtensionsKt.setDimensionRatio(ConstraintExtensionsKt.wrapView(sourceImage), "2.0:1.0", false, 2);
        ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapView(sourceImage), group, null, 0, null, false, 30);
        ViewUtils.setBackgroundCornerRadius(sourceImage, 0.0f);
        View badgeView = tvBadgeView;
        if (badgeView == null) {
            pe.f_2.w("tvBadgeView");
            throw null;
        }
        // Ties the badge's size to the source image by a factor of 0.75. This binding is held in
        // the instance disposables, so it ends with the view.
        ConstraintExtensionsKt.constrainToRatio(ConstraintExtensionsKt.wrapView(badgeView), sourceImage, 0.75f, false, getInstanceCompositeDisposable(), 4);
        this.primarySourceImageView = sourceImage;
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
        x gravityMap = new x<>(distinctStateSource, DispatchFunction.gravityFor);
        Reactive statusReactive = GridViewUtils.toTextReactive(statusText);
        WeakReference statusReference = new WeakReference<>(statusReactive.base);
        // The consumer receives only a weak reference to the label's base.
        mc.b_2 textBinder = AppUtils.subscribeDefault(gravityMap, new WeakActionConsumer(statusReference, 1));
        mc.a_2 compositeDisposable4 = getInstanceCompositeDisposable();
        pe.f_2.i(compositeDisposable4, "compositeDisposable");
        compositeDisposable4.a(textBinder);
        // Both this subscription and the releaseState subscription in bind write to this label's
        // text.
        mc.b_2 subscribeDefault = AppUtils.subscribeDefault(new x<>(stateSubject, ItemMapper.ORDINAL_OR_DEFAULT), GridViewUtils.textConsumer(GridViewUtils.toTextReactive(statusText)));
        mc.a_2 compositeDisposable5 = getInstanceCompositeDisposable();
        pe.f_2.i(compositeDisposable5, "compositeDisposable");
        compositeDisposable5.a(subscribeDefault);
        mc.b_2 textSizeBinder = AppUtils.subscribeDefault(new x<>(stateSubject, StateMapper2.statusTextSize), TextStyles.textSizeConsumer(GridViewUtils.toTextReactive(statusText)));
        mc.a_2 compositeDisposable6 = getInstanceCompositeDisposable();
        pe.f_2.i(compositeDisposable6, "compositeDisposable");
        compositeDisposable6.a(textSizeBinder);
        x alphaMap = new x<>(stateSubject, CaseMapper.ALPHA_FROM_KIND);
        Reactive alphaReactive = GridViewUtils.toTextReactive(statusText);
        WeakReference alphaReference = new WeakReference<>(alphaReactive.base);
        mc.b_2 alphaBinder = AppUtils.subscribeDefault(alphaMap, new WeakViewConsumer(alphaReference, 4));
        mc.a_2 compositeDisposable7 = getInstanceCompositeDisposable();
        pe.f_2.i(compositeDisposable7, "compositeDisposable");
        compositeDisposable7.a(alphaBinder);
        // Assigned last. bind requires it to be non-null.
        this.releaseStateLabel = statusText;
    }

    // Replaces the previous bind subscriptions with ones for the given model
    public final void bind(MediaCellSource mediaCellSource) {
        // mediaCellSource must not be null, because every step below calls into it.
        viewModel = mediaCellSource;
        mc.a_2 disposables = new mc.a_2();
        // bannerType() is requested twice: here to feed stateSubject, and again below for the
        // source image state.
        disposables.a(AppUtils.bindTo(mediaCellSource.bannerType(), stateSubject));
        disposables.a(AppUtils.bindTo(mediaCellSource.visibility(), visibilitySubject));
        jc.g_2<String> releaseState = mediaCellSource.releaseState();
        TextView label = releaseStateLabel;
        if (label == null) {
            pe.f_2.w("releaseStateLabel");
            throw null;
        }
        disposables.a(AppUtils.subscribeDefault(releaseState, GridViewUtils.textSink(GridViewUtils.toTextReactive(label))));
        jc.g_2 primarySource = mediaCellSource.primarySourceKey();
        jc.g_2 bannerType = mediaCellSource.bannerType();
        jc.g_2 combined = jc.g_2.k(primarySource, bannerType, w2.a_2.B);
        jc.g_2 sourceState = new x<>(combined, ItemMapper.PRIMARY_SOURCE_STATE).s();
        ImageView imageView = primarySourceImageView;
        if (imageView == null) {
            pe.f_2.w("primarySourceImageView");
            throw null;
        }
        WeakReference reference = new WeakReference<>(imageView);
        // The consumer receives only a weak reference to the image view.
        disposables.a(AppUtils.subscribeAll(sourceState, new WeakBindingConsumer(reference, 2)));
        // primarySourceKey() is subscribed a second time, here to load the logo through
        // SourceImageBinder.
        disposables.a(WeakObservables.subscribeWeak(mediaCellSource.primarySourceKey(), this, SourceImageBinder.INSTANCE));
        // All new subscriptions exist before the previous set is disposed. On the first bind there
        // is no previous set, so nothing is disposed.
        mc.a_2 previous = getBindCompositeDisposable();
        if (previous != null) {
            previous.e();
        }
        setBindCompositeDisposable(disposables);
    }

    @Override
    public void onDestroy() {
        DisposableBinder.DisposeHelper.dispose(this);
    }

    @Override
    public mc.a_2 getBindCompositeDisposable() {
        return bindCompositeDisposable;
    }

    @Override
    public mc.a_2 getInstanceCompositeDisposable() {
        return instanceCompositeDisposable;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    public void setBindCompositeDisposable(mc.a_2 compositeDisposable) {
        bindCompositeDisposable = compositeDisposable;
    }

    public static final int DEFAULT_VALUE;
}
