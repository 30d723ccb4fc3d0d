/*
 * Builds a full-width card row holding an icon, a fixed title, a device-count subtitle and a
 * searching indicator. A transparent button covering the whole row sits on top of it. Two
 * observables drive the row: devicesFound feeds the subtitle text, and discovering drives the
 * subtitle and, through Mapper.NotBoolean, the loading stack. Every subscription, including the
 * button's clicks, is added to the card's own CompositeDisposable, and taps reach the optional
 * onButtonClick callback through CallbackInvoker.
 */
package app.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisavo.reelgood.R;

import binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import hierarchy.ViewAttacher;
import app.ui.actions.ViewCallback;
import layout.ViewUtils;
import app.onboarding.Mapper;
import observers.ViewObservers;
import views.ViewExtensions;
import widget.Appender;

import java.lang.ref.WeakReference;

public final class MediaPlayCardView extends CardView implements InstanceDisposableBinder {

    public static final int NO_VALUE = 0;
    /**
     * Optional. It is null when no callback was passed or when bit 0x40 of the defaults mask is
     * set, and clicks then have no effect.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onButtonClick;
    /**
     * Collects the four subscriptions made in the constructor: devices found, subtitle, loading
     * stack and clicks.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    // Set bits of defaultsMask mark arguments that take their default values.
    public MediaPlayCardView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            boolean large,
            io.reactivex.Observable devicesFound,
            io.reactivex.Observable discovering,
            kotlin.jvm.functions.Function0 buttonClick,
            int defaultsMask) {
        // Each bit overrides one argument before it is used: 0x4 sets the style attribute to 0,
        // 0x8 forces the compact layout, and 0x40 drops the click callback. For example, mask 0x44
        // keeps large as passed but uses style 0 and no callback, so taps do nothing.
        super(context, null, (defaultsMask & 0x4) != 0 ? NO_VALUE : defStyleAttr);
        if ((defaultsMask & 0x8) != 0)
            large = false;
        // devicesFound and discovering must be non-null; unlike the masked arguments, they have no
        // defaults.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(devicesFound, "devicesFound");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discovering, "discovering");
        if ((defaultsMask & 0x40) != 0) {
            buttonClick = null;
        }
        this.onButtonClick = buttonClick;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // The card itself is an 8dp-rounded, flat, transparent shell with corner-overlap padding
        // off, full width and wrapped height. The visible colour comes from the wrapper inside it.
        setRadius(AppUtils.dpToPixels(8));
        setPreventCornerOverlap(false);
        setElevation(0.0F);
        setCardBackgroundColor(NO_VALUE);
        ViewUtils.matchParentWidth(ViewUtils.wrapView(this));
        ViewUtils.wrapHeight(ViewUtils.wrapView(this), false, 1);
        Context wrapperParentContext = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrapperParentContext, "parent.context");
        RelativeLayout wrapperView = new RelativeLayout(wrapperParentContext);
        // The child is attached via ViewAttacher.attachTo, then handed to the parent's
        // ViewCallback.onView if the parent implements it, or otherwise added with addView. Every
        // view below follows the same two steps.
        ViewAttacher.attachTo(wrapperView, this, null);
        if (((Object) this) instanceof ViewCallback) {
            ((ViewCallback) (Object) this).onView((RelativeLayout) wrapperView);
        } else {
            addView(wrapperView);
        }
        ViewUtils.matchParentWidth(ViewUtils.wrapView(wrapperView));
        // The large flag sets the row height: 48 when large, 32 otherwise.
        ViewUtils.constrainHeight(ViewUtils.wrapView(wrapperView), large ? 48 : 32, null, false, 6);
        Context wrapperContext = wrapperView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrapperContext, "wrapperView.context");
        wrapperView.setBackgroundColor(ViewExtensions.getColorCompat(wrapperContext, R.color.whiteAlpha16));
        Context actionContentParentContext = wrapperView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionContentParentContext, "parent.context");
        LinearLayout actionContentView = new LinearLayout(actionContentParentContext);
        ViewAttacher.attachTo(actionContentView, wrapperView, null);
        if (wrapperView instanceof ViewCallback) {
            ((ViewCallback) wrapperView).onView((LinearLayout) actionContentView);
        } else {
            wrapperView.addView(actionContentView);
        }
        // The content row fills the wrapper minus margins given in left, top, right, bottom order.
        // Large gives 8, 8, 8, 8 dp and compact gives 4, 4, 8, 4 dp, so the right inset stays 8
        // either way; the local named inline is the bottom margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        int top = large ? AppUtils.dpToPixels(8) : AppUtils.dpToPixels(4);
        int inline = large ? AppUtils.dpToPixels(8) : AppUtils.dpToPixels(4);
        int marginPixels = AppUtils.dpToPixels(8);
        layoutParams.setMargins(AppUtils.dpToPixels(large ? 8 : 4), top, marginPixels, inline);
        actionContentView.setLayoutParams(layoutParams);
        // Orientation 0 is horizontal, and showDividers 2 draws dividers only between children.
        // The rg_divider_vertical_16dp drawable serves as the spacing, and gravity 16 centres the
        // children vertically.
        actionContentView.setOrientation(0);
        actionContentView.setShowDividers(2);
        Context actionContentContext = actionContentView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionContentContext, "actionContentView.context");
        actionContentView.setDividerDrawable(ViewExtensions.getDrawableCompat(actionContentContext, R.drawable.rg_divider_vertical_16dp));
        actionContentView.setGravity(16);
        Context imageContainerParentContext = actionContentView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageContainerParentContext, "parent.context");
        ConstraintLayout actionImageContainer = new ConstraintLayout(imageContainerParentContext);
        ViewAttacher.attachTo(actionImageContainer, actionContentView, null);
        if (actionContentView instanceof ViewCallback) {
            ((ViewCallback) actionContentView).onView((ConstraintLayout) actionImageContainer);
        } else {
            actionContentView.addView(actionImageContainer);
        }
        // The container takes the row's full height, and the icon inside it keeps a 2:1 dimension
        // ratio.
        ViewUtils.matchParentHeight(ViewUtils.wrapLayout(actionImageContainer));
        ViewUtils.fixWidth(ViewUtils.wrapLayout(actionImageContainer), false, 1);
        Context actionImageParentContext = actionImageContainer.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionImageParentContext, "parent.context");
        ImageView actionImageView = new ImageView(actionImageParentContext);
        ViewAttacher.attachTo(actionImageView, actionImageContainer, null);
        if (actionImageContainer instanceof ViewCallback) {
            ((ViewCallback) actionImageContainer).onView((ImageView) actionImageView);
        } else {
            actionImageContainer.addView(actionImageView);
        }
        ViewUtils.setDimensionRatio(ViewUtils.wrapView(actionImageView), "2:1", false, 2);
        ViewUtils.setConstraintMargins(ViewUtils.wrapView(actionImageView), 0, 0, null, null, 12);
        Context actionImageContext = actionImageView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionImageContext, "actionImageView.context");
        actionImageView.setImageDrawable(ViewExtensions.getDrawableCompat(actionImageContext, R.drawable.rg_symbols_tv_service_icon));
        Context titleParentContext = actionContentView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleParentContext, "parent.context");
        TextView sourceTitleLabel = Appender.createTextView(titleParentContext, actionContentView, null);
        if (actionContentView instanceof ViewCallback) {
            ((ViewCallback) actionContentView).onView((TextView) sourceTitleLabel);
        } else {
            actionContentView.addView(sourceTitleLabel);
        }
        // With weight 1, the one-line title takes the space left over by the subtitle and the
        // loading stack, so a long title cannot push them out of the row.
        ViewUtils.setWeight(ViewUtils.wrapView(sourceTitleLabel), 1.0F);
        sourceTitleLabel.setText(getResources().getString(R.string.media_play_on_tv));
        app.view2.TextSizer.setTextSize(sourceTitleLabel, app.util.AppUtils.createBoldTextStyleForView(this, 16.0F));
        sourceTitleLabel.setMaxLines(1);
        sourceTitleLabel.setGravity(16);
        Context titleContext = sourceTitleLabel.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleContext, "sourceTitleLabel.context");
        sourceTitleLabel.setTextColor(ViewExtensions.getColorCompat(titleContext, R.color.white));
        Context subtitleParentContext = actionContentView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subtitleParentContext, "parent.context");
        TextView sourceSubtitleLabel = new TextView(subtitleParentContext);
        ViewAttacher.attachTo(sourceSubtitleLabel, actionContentView, null);
        if (actionContentView instanceof ViewCallback) {
            ((ViewCallback) actionContentView).onView((TextView) sourceSubtitleLabel);
        } else {
            actionContentView.addView(sourceSubtitleLabel);
        }
        // The subtitle keeps weight 0 and is end-aligned (text alignment 6 is VIEW_END), drawn in
        // dimmer white at size 14.
        ViewUtils.fixWidth(ViewUtils.wrapView(sourceSubtitleLabel), false, 1);
        ViewUtils.setWeight(ViewUtils.wrapView(sourceSubtitleLabel), 0.0F);
        sourceSubtitleLabel.setTextAlignment(6);
        sourceSubtitleLabel.setTextSize(14.0F);
        Context subtitleContext = sourceSubtitleLabel.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subtitleContext, "sourceSubtitleLabel.context");
        sourceSubtitleLabel.setTextColor(ViewExtensions.getColorCompat(subtitleContext, R.color.whiteAlpha48));
        sourceSubtitleLabel.setGravity(16);
        // The label is held through a WeakReference, so the devicesFound subscription does not
        // keep it alive. consumeWeak also receives this card, which DevicesFoundTextBinder uses as
        // its source of resources.
        WeakReference<TextView> subtitleReference = new WeakReference<>(sourceSubtitleLabel);
        io.reactivex.disposables.Disposable devicesFoundDisposable = WeakObservables.consumeWeak(devicesFound, this, new DevicesFoundTextBinder(subtitleReference));
        io.reactivex.disposables.CompositeDisposable devicesFoundDisposables = this.getInstanceCompositeDisposable();
        // Each disposable joins the per-card composite, so all the subscriptions can be released
        // together.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(devicesFoundDisposables, "compositeDisposable");
        devicesFoundDisposables.add(devicesFoundDisposable);
        // The subtitle is also bound to discovering through ViewObservers.observeView. The loading
        // stack below gets the same stream after Mapper.NotBoolean, so both views react to one
        // source.
        io.reactivex.disposables.Disposable subtitleDisposable = AppUtils.subscribeOn(discovering, ViewObservers.toObserver(ViewObservers.observeView(sourceSubtitleLabel)));
        io.reactivex.disposables.CompositeDisposable subtitleDisposables = this.getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(subtitleDisposables, "compositeDisposable");
        subtitleDisposables.add(subtitleDisposable);
        Context loadingStackParentContext = actionContentView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingStackParentContext, "parent.context");
        LinearLayout loadingStackView = new LinearLayout(loadingStackParentContext);
        ViewAttacher.attachTo(loadingStackView, actionContentView, null);
        if (actionContentView instanceof ViewCallback) {
            ((ViewCallback) actionContentView).onView((LinearLayout) loadingStackView);
        } else {
            actionContentView.addView(loadingStackView);
        }
        // The loading stack is a content-sized horizontal group with middle dividers, centred
        // because gravity 17 is CENTER. It holds an 18 by 18 indeterminate spinner and a searching
        // label.
        ViewUtils.fitContent(ViewUtils.wrapView(loadingStackView));
        loadingStackView.setOrientation(0);
        loadingStackView.setShowDividers(2);
        Context loadingStackContext = loadingStackView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingStackContext, "loadingStackView.context");
        loadingStackView.setDividerDrawable(ViewExtensions.getDrawableCompat(loadingStackContext, R.drawable.rg_divider_vertical_8dp));
        loadingStackView.setGravity(17);
        Context loadingBarParentContext = loadingStackView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingBarParentContext, "parent.context");
        ProgressBar loadingBar = new ProgressBar(loadingBarParentContext);
        ViewAttacher.attachTo(loadingBar, loadingStackView, null);
        if (loadingStackView instanceof ViewCallback) {
            ((ViewCallback) loadingStackView).onView((ProgressBar) loadingBar);
        } else {
            loadingStackView.addView(loadingBar);
        }
        ViewUtils.constrainWidth(ViewUtils.wrapView(loadingBar), 18, null, false, 6);
        ViewUtils.constrainHeight(ViewUtils.wrapView(loadingBar), 18, null, false, 6);
        loadingBar.setIndeterminate(true);
        Context loadingBarContext = loadingBar.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingBarContext, "loadingBar.context");
        loadingBar.setIndeterminateTintList(ColorStateList.valueOf(ViewExtensions.getColorCompat(loadingBarContext, R.color.whiteAlpha48)));
        Context warningParentContext = loadingStackView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(warningParentContext, "parent.context");
        TextView warningLabel = Appender.createTextView(warningParentContext, loadingStackView, null);
        if (loadingStackView instanceof ViewCallback) {
            ((ViewCallback) loadingStackView).onView((TextView) warningLabel);
        } else {
            loadingStackView.addView(warningLabel);
        }
        warningLabel.setText(getResources().getString(R.string.media_play_on_searching));
        warningLabel.setTextSize(14.0F);
        Context warningContext = warningLabel.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(warningContext, "warningLabel.context");
        warningLabel.setTextColor(ViewExtensions.getColorCompat(warningContext, R.color.whiteAlpha48));
        // Text alignment 4 is TEXT_ALIGNMENT_CENTER.
        warningLabel.setTextAlignment(4);
        ViewUtils.fitContent(ViewUtils.wrapView(warningLabel));
        io.reactivex.disposables.Disposable loadingDisposable = AppUtils.subscribeOn(new io.reactivex.internal.operators.observable.ObservableMap<>(discovering, Mapper.NotBoolean), ViewObservers.toObserver(ViewObservers.observeLayout(loadingStackView)));
        io.reactivex.disposables.CompositeDisposable loadingDisposables = this.getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loadingDisposables, "compositeDisposable");
        loadingDisposables.add(loadingDisposable);
        Context actionButtonParentContext = wrapperView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionButtonParentContext, "parent.context");
        // The button is added to the wrapper after the content row and sized to match its parent.
        // It is therefore drawn above the row and, as the topmost child, receives taps anywhere on
        // the card.
        Button actionButton = new Button(actionButtonParentContext);
        ViewAttacher.attachTo(actionButton, wrapperView, null);
        if (wrapperView instanceof ViewCallback) {
            ((ViewCallback) wrapperView).onView((Button) actionButton);
        } else {
            wrapperView.addView(actionButton);
        }
        ViewUtils.matchParentSize(ViewUtils.wrapView(actionButton));
        Context actionButtonContext = actionButton.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionButtonContext, "actionButton.context");
        actionButton.setBackgroundColor(ViewExtensions.getColorCompat(actionButtonContext, R.color.transparent));
        // Clicks are consumed weakly with this card as the receiver. CallbackInvoker reads
        // onButtonClick from that card, so one shared stateless handler serves every card.
        io.reactivex.disposables.Disposable clickDisposable = WeakObservables.consumeWeak(new viewevents.ViewClickObservable(actionButton), this, CallbackInvoker.instance);
        io.reactivex.disposables.CompositeDisposable clickDisposables = this.getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(clickDisposables, "compositeDisposable");
        clickDisposables.add(clickDisposable);
    }

    /**
     * Exposes the composite that the constructor filled, so InstanceDisposableBinder defaults act
     * on this card's subscriptions.
     */
    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    /**
     * Delegates to the interface default with this card; call it when the card is discarded so the
     * subscriptions made in the constructor are handled by that default.
     */
    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
