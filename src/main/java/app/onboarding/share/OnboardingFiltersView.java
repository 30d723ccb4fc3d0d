/*
 * Onboarding step for the swipe filters, built on OnboardingLayout with a config targeting
 * onboardingSetFilters. Its content view is a vertical stack with a "Settings" label and a
 * FiltersPopupLayout that receives filter lists pushed into filtersSubject. Its onboarding views
 * are two labels and a skip button, returned in top-to-bottom order for the base class to chain
 * and animate. The step finishes either when the skip button is clicked or when NotificationCenter
 * posts USER_DID_SET_SWIPE_FILTERS, for which the constructor registers this view as an observer.
 * Every subscription it makes goes into the shared instance composite disposable.
 */
package app.onboarding.share;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.AppUtils;
import app.binding.DispatchConsumer;
import app.binding.WeakObservables;
import app.details.SwipeFlowViewModel;
import app.drawable.Orientation;
import app.filter2.Option;
import app.filters.FiltersPopupLayout;
import app.model.ButtonStyle;
import app.notification.NotificationCenter;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.LayoutCallback;
import app.view.ViewUtils;
import app.view2.TextSizer;
import viewevents.ViewClickObservable;
import ui.stack.StackView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import java.util.List;

public final class OnboardingFiltersView extends OnboardingLayout implements NotificationCenter.Observer {
    public static final int ZERO2 = 0;

    /**
     * Replays only the most recent list, so the FiltersPopupLayout created later in getContentView
     * still receives filters pushed before the view was attached.
     */
    public final io.reactivex.subjects.ReplaySubject<List<Option>> filtersSubject = io.reactivex.subjects.ReplaySubject.createWithSize(1);

    public OnboardingFiltersView(Context context, AttributeSet attrs, int defStyleAttr, SwipeFlowViewModel viewModel, int defaultsMask) {
        // Bit 4 of defaultsMask replaces defStyleAttr with 0. The config passes mask 8, so
        // durationS becomes 1.0 (half duration 500 ms), with a 1-second initial delay and
        // finishAsync set.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, viewModel,
                new OnboardingLayout.Config(SwipeFlowViewModel.State.onboardingSetFilters, 1, true, 0.0, 8));
        // Registering here means the filters notification can finish the step at any time after
        // construction; onNotification routes it to finishOnboarding.
        NotificationCenter.Companion.getInstance().addObserver(NotificationCenter.NotificationType.USER_DID_SET_SWIPE_FILTERS, this);
    }

    @Override
    public List<OnboardingView> createOnboardingViews(ViewGroup parent) {
        Context context = parent.getContext();
        TextView topLabel = new TextView(context);
        ViewUtils.attachTo(topLabel, parent, null);
        // Checked once and reused, so all three views are attached to the parent the same way,
        // through LayoutCallback.onView when available and addView otherwise.
        boolean isLayoutCallback = parent instanceof LayoutCallback;
        if (isLayoutCallback) {
            ((LayoutCallback) parent).onView(topLabel);
        } else {
            parent.addView(topLabel);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(topLabel), null, null, 24, 24, 3);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(topLabel), false, 1);
        topLabel.setText("\ud83d\udc46");
        TextSizer.applyTextSize(topLabel, app.util.AppUtils.mediumTextStyleForView(topLabel, 24.0F));

        Context context2 = parent.getContext();
        TextView bottomLabel = new TextView(context2);
        ViewUtils.attachTo(bottomLabel, parent, null);
        if (isLayoutCallback) {
            ((LayoutCallback) parent).onView(bottomLabel);
        } else {
            parent.addView(bottomLabel);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(bottomLabel), null, null, 24, 24, 3);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(bottomLabel), false, 1);
        bottomLabel.setText("Set some filters");
        TextSizer.applyTextSize(bottomLabel, app.util.AppUtils.mediumTextStyleForView(bottomLabel, 24.0F));
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        bottomLabel.setTextColor(-1);

        // skip button
        Context context3 = parent.getContext();
        RGButton skipButton = new RGButton(context3, null, 0, 6);
        ViewUtils.attachTo(skipButton, parent, null);
        if (isLayoutCallback) {
            ((LayoutCallback) parent).onView(skipButton);
        } else {
            parent.addView(skipButton);
        }
        skipButton.setButtonType(ButtonStyle.textOnly);
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(skipButton), null, null, 24, null, 11);
        ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapLayout(skipButton), false, 1);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(skipButton), false, 1);
        // Only top and bottom padding change to 8 dp; the horizontal padding the button already
        // has is kept.
        int paddingTop = AppUtils.dpToPixels(8);
        int paddingBottom = AppUtils.dpToPixels(8);
        skipButton.setPadding(skipButton.getPaddingLeft(), paddingTop, skipButton.getPaddingRight(), paddingBottom);
        skipButton.setAlpha(0.32F);
        skipButton.setTitle("Or skip this step");
        // Each click calls FinishOnboardingHandler with this view as receiver, which finishes the
        // step; a click after the step is already visible does nothing because finishOnboarding
        // returns early.
        io.reactivex.disposables.Disposable skipDisposable = WeakObservables.consumeWeak(
                new ViewClickObservable(skipButton),
                this,
                FinishOnboardingHandler.INSTANCE
        );
        io.reactivex.disposables.CompositeDisposable compositeDisposable = getInstanceCompositeDisposable();
        compositeDisposable.add(skipDisposable);
        // Order matters: OnboardingLayout hangs each view below the previous one. Top spacings are
        // 24, 8 and 16, and the first is reduced by 16 there, giving 8 below the half-height
        // guideline.
        return kotlin.collections.CollectionsKt.listOf(new OnboardingView[]{
                new OnboardingView(topLabel, 24),
                new OnboardingView(bottomLabel, 8),
                new OnboardingView(skipButton, 16)
        });
    }

    @Override
    public View getContentView() {
        Context context = getContext();
        Integer zero = 0;
        StackView stack = new StackView(context, null, 0);
        ViewUtils.attachTo(stack, null, null);
        stack.setAxis(Orientation.vertical);
        stack.setSpacing(8.0D);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(stack), false, 1);
        ConstraintExtensionsKt.setAllMargins(ConstraintExtensionsKt.wrapLayout(stack), zero, zero, zero, zero);
        ConstraintExtensionsKt.centerVertically(ConstraintExtensionsKt.wrapLayout(stack));

        Context context3 = stack.getContext();
        TextView sharedSessionFiltersLabel = new TextView(context3);
        ViewUtils.attachTo(sharedSessionFiltersLabel, stack, null);
        stack.onView(sharedSessionFiltersLabel);
        sharedSessionFiltersLabel.setText("Settings");
        Context context4 = sharedSessionFiltersLabel.getContext();
        TextSizer.applyTextSize(sharedSessionFiltersLabel, app.util.AppUtils.mediumTextStyle(context4, 16.0F));
        Context context5 = sharedSessionFiltersLabel.getContext();
        Resources res = context5.getResources();
        int labelColor;
        // Resources.getColor with a Theme argument exists from API 23; older versions fall back to
        // the single-argument overload.
        if (Build.VERSION.SDK_INT >= 23) {
            labelColor = res.getColor(R.color.whiteAlpha72, null);
        } else {
            labelColor = res.getColor(R.color.whiteAlpha72);
        }
        sharedSessionFiltersLabel.setTextColor(labelColor);
        int paddingLeft = AppUtils.dpToPixels(8);
        int paddingRight = AppUtils.dpToPixels(8);
        sharedSessionFiltersLabel.setPadding(paddingLeft, sharedSessionFiltersLabel.getPaddingTop(), paddingRight, sharedSessionFiltersLabel.getPaddingBottom());
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(sharedSessionFiltersLabel), false, 1);

        Context context6 = stack.getContext();
        FiltersPopupLayout filtersLayout = new FiltersPopupLayout(context6, null, 0, 6);
        ViewUtils.attachTo(filtersLayout, stack, null);
        stack.onView(filtersLayout);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(filtersLayout), false, 1);
        // Every emitted filter list, including the replayed latest one, is dispatched to
        // filtersLayout; an error reaches RxJava's missing-error handler, since no error consumer
        // is supplied.
        io.reactivex.disposables.Disposable filtersDisposable = this.filtersSubject.subscribe(new DispatchConsumer(filtersLayout, 18), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        io.reactivex.disposables.CompositeDisposable compositeDisposable = getInstanceCompositeDisposable();
        compositeDisposable.add(filtersDisposable);
        return stack;
    }

    @Override
    public void onNotification(NotificationCenter.Notification2 notification) {
        switch (notification.id) {
            case USER_DID_SET_SWIPE_FILTERS:
                finishOnboarding();
                break;
            default:
                break;
        }
    }
}
