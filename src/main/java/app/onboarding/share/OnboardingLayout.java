/*
 * Abstract ConstraintLayout base for one step of the swipe onboarding flow, whose look comes from
 * getContentView and createOnboardingViews in subclasses. A BehaviorRelay of ViewState is seeded
 * from the view model's position for config.targetState and then fed by that position stream after
 * an initial delay. On the first attach that finds no children, it adds the content view and the
 * onboarding views and binds constraint toggles, visibility and alpha animations to the relay, so
 * every later state change animates them. finishOnboarding sets the visible state and advances the
 * view model. All subscriptions are collected in instanceCompositeDisposable.
 */
package app.onboarding.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.adholder.MediaMappers;
import app.adholder.ShowMappers;
import app.animation.StateAnimator;
import app.animation.ToggleBinding;
import app.binding.AlphaAnimationConsumer;
import app.binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.Reactive;
import app.compat.GridViewUtils;
import app.details.SwipeFlowViewModel;
import app.onboarding.Mapper;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ToggleState;
import app.ui.actions.VerticalAnchor;
import app.visibility.StateMappers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.internal.operators.observable.ObservableMap;

public abstract class OnboardingLayout extends ConstraintLayout implements InstanceDisposableBinder, DisposableBinder {

    /**
     * States of the step; the Is* predicates pick which constraints and alphas apply to each
     * state.
     */
    public enum ViewState {
        invisible,
        onboarding,
        visible
    }

    /**
     * One onboarding child and the gap above it, as returned by createOnboardingViews; equality
     * compares the view with areEqual and the spacing by value.
     */
    public static final class OnboardingView {
        public final View view;
        public final int topSpacing;

        public OnboardingView(View view, int topSpacing) {
            this.view = view;
            this.topSpacing = topSpacing;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnboardingView)) {
                return false;
            }
            OnboardingView onboardingView = (OnboardingView) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(view, onboardingView.view)) {
                return false;
            }
            return topSpacing == onboardingView.topSpacing;
        }

        @Override
        public int hashCode() {
            return view.hashCode() * 31 + topSpacing;
        }

        @Override
        public String toString() {
            return new StringBuilder().append("OnboardingView(view=").append(view).append(", topSpacing=")
                    .append(topSpacing).append(')').toString();
        }
    }

    /**
     * Timing and target of a step: initialDelayS delays the position stream in seconds, and
     * durationS drives every constraint and alpha animation.
     */
    public static final class Config {
        public final SwipeFlowViewModel.State targetState;
        public final int initialDelayS;
        public final boolean finishAsync;
        public final double durationS;

        // Bit 8 of defaultsMask selects the default duration of one second.
        public Config(
                SwipeFlowViewModel.State targetState,
                int initialDelayS,
                boolean finishAsync,
                double durationS,
                int defaultsMask
        ) {
            double duration = (defaultsMask & 8) != 0 ? 1.0 : durationS;
            this.targetState = targetState;
            this.initialDelayS = initialDelayS;
            this.finishAsync = finishAsync;
            this.durationS = duration;
        }

        /**
         * Multiplies and truncates to int before halving with integer division: 1.0 s gives 1000 /
         * 2 = 500 ms, 0.3 s gives 300 / 2 = 150 ms, and 0.001 s gives 1 / 2 = 0.
         */
        public final int getHalfDurationMs() {
            return (int) (this.durationS * 1000) / 2;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Config)) {
                return false;
            }
            Config config = (Config) other;
            if (targetState != config.targetState) {
                return false;
            }
            if (initialDelayS != config.initialDelayS) {
                return false;
            }
            if (finishAsync != config.finishAsync) {
                return false;
            }
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches the doubleToLongBits value used in hashCode.
            if (Double.compare(durationS, config.durationS) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields with the usual multiplier 31 in the same order equals checks them;
            // finishAsync adds 1 when true and 0 when false.
            int result = (targetState.hashCode() * 31 + initialDelayS) * 31;
            int finishAsyncHash = finishAsync ? 1 : 0;
            result = (result + (finishAsyncHash != 0 ? 1 : finishAsyncHash)) * 31;
            long durationBits = Double.doubleToLongBits(durationS);
            // XOR of the high and low 32 bits, the same fold Double.hashCode applies.
            return result + (int) (durationBits ^ durationBits >>> 32);
        }

        @Override
        public String toString() {
            return new StringBuilder().append("Config(targetState=").append(targetState).append(", initialDelayS=")
                    .append(initialDelayS).append(", finishAsync=").append(finishAsync).append(", durationS=")
                    .append(durationS).append(')').toString();
        }
    }

    /**
     * Returned by getBindCompositeDisposable for DisposableBinder and replaced only through
     * setBindCompositeDisposable; it stays null until that setter is called.
     */
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;
    public final SwipeFlowViewModel viewModel;
    public final Config config;
    /**
     * Holds the position subscription made in the constructor, every animation subscription made
     * in onAttachedToWindow and those subclasses add through getInstanceCompositeDisposable.
     */
    public final io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A BehaviorRelay created with a default value, so getValue returns the latest state from
     * construction on and each new subscriber receives it immediately.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<ViewState> viewState;

    public OnboardingLayout(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            SwipeFlowViewModel viewModel,
            Config config
    ) {
        super(context, attrs, defStyleAttr);
        this.viewModel = viewModel;
        this.config = config;

        // Initial state follows the view model's position for this step.
        ViewState defaultState;
        // Ordinals 0, 1 and 2 map to invisible, onboarding and visible; any other ordinal throws
        // NoWhenBranchMatchedException.
        switch (viewModel.positionOf(config.targetState).ordinal()) {
            case 0:
                defaultState = ViewState.invisible;
                break;
            case 1:
                defaultState = ViewState.onboarding;
                break;
            case 2:
                defaultState = ViewState.visible;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        viewState = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(defaultState);

        io.reactivex.Observable<SwipeFlowViewModel.Position> positionSrc = viewModel.observePositionFor(config.targetState);
        long initialDelayMs;
        TimeUnit initialDelayMsTimeUnit;
        // A positive delay is taken in seconds, for example 1 gives one second; zero or a negative
        // value falls back to 100 ms. Delayed items are delivered on the Android main thread.
        if (config.initialDelayS > 0) {
            initialDelayMs = config.initialDelayS;
            initialDelayMsTimeUnit = TimeUnit.SECONDS;
        } else {
            initialDelayMs = 100L;
            initialDelayMsTimeUnit = TimeUnit.MILLISECONDS;
        }
        io.reactivex.Observable initialDelay = positionSrc.delay(initialDelayMs, initialDelayMsTimeUnit, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Each delayed position is converted by POSITION_TO_VIEW_STATE and pushed into viewState,
        // so view model changes reach every animation bound to the relay.
        ObservableMap visibility = new ObservableMap<>(initialDelay, MediaMappers.POSITION_TO_VIEW_STATE);
        instanceCompositeDisposable.add(AppUtils.subscribeWeakOn(visibility, viewState));
    }

    @Override
    public void onAttachedToWindow() {
        VerticalAnchor bottom = VerticalAnchor.bottom;
        super.onAttachedToWindow();

        if (getChildCount() > 0) {
            return;
        }

        // Guidelines at half and full height anchor the content view and the first onboarding
        // view.
        final Guideline guideline = ConstraintExtensionsKt.createGuideline(ConstraintExtensionsKt.wrapLayout(this), 0.5F);
        final Guideline guideline2 = ConstraintExtensionsKt.createGuideline(ConstraintExtensionsKt.wrapLayout(this), 1.0F);

        // Header
        View contentView = getContentView();
        addView(contentView);
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(contentView));

        // Set initial alpha to whatever view state we have
        contentView.setAlpha(getViewState().getValue() == ViewState.invisible ? 0.0F : 1.0F);

        SwipeFlowViewModel.Position past = SwipeFlowViewModel.Position.past;
        // A step the view model has already passed gets its content pinned to the top and bottom
        // of the layout without animation, and, through the check further down, no onboarding
        // views.
        if (getViewModel().positionOf(getConfig().targetState) == past) {
            ConstraintExtensionsKt.constrainTopTo(ConstraintExtensionsKt.wrapView(contentView), this, null, 0, false, 14);
            ConstraintExtensionsKt.constrainBottomTo(ConstraintExtensionsKt.wrapView(contentView), this, null, 0, false, 14);
        } else {
            // Three mutually exclusive placements chosen by state: invisible puts the content's
            // bottom at the full-height guideline, onboarding places it against the half-height
            // guideline with 16 of margin, and visible pins its top to the layout's top.
            ToggleState bottomToGuideline = ConstraintExtensionsKt.constrainBottomTo(
                    ConstraintExtensionsKt.wrapView(contentView), guideline2, bottom, 0, false, 4);
            ToggleState bottomToTop = ConstraintExtensionsKt.constrainVerticalTo(
                    ConstraintExtensionsKt.wrapView(contentView), guideline, VerticalAnchor.top, 16, false);
            ToggleState invisibleState = ConstraintExtensionsKt.constrainTopTo(
                    ConstraintExtensionsKt.wrapView(contentView), this, null, 0, false, 6);
            List<ToggleBinding> bindings = kotlin.collections.CollectionsKt.listOf(new ToggleBinding[]{
                    new ToggleBinding<>(bottomToGuideline, IsInvisibleState.INSTANCE),
                    new ToggleBinding<>(bottomToTop, IsOnboardingState.INSTANCE),
                    new ToggleBinding<>(invisibleState, IsVisibleState.INSTANCE)
            });
            double durationSec = getConfig().durationS;
            com.jakewharton.rxrelay2.BehaviorRelay<ViewState> stateObs = getViewState();
            ViewState currentState = getViewState().getValue();
            // StateAnimator switches to the placement whose predicate matches each new relay
            // value, animating over durationS and starting from the current state, or visible if
            // there is none.
            io.reactivex.disposables.Disposable disposable = StateAnimator.animate$default(contentView, bindings, durationSec, 0.0, stateObs,
                    currentState == null ? ViewState.visible : currentState, null, 36);
            io.reactivex.disposables.CompositeDisposable compositeDisposable = getInstanceCompositeDisposable();
            compositeDisposable.add(disposable);

            com.jakewharton.rxrelay2.BehaviorRelay<ViewState> alphaStateObs = getViewState();
            // The relay's states are mapped to alpha values and passed to timeoutWithComparer with
            // half the duration and IsFullyShown; the result is animated over that half duration
            // by AlphaAnimationConsumer, which reaches the view only through a WeakReference.
            io.reactivex.Observable onboardingVisibility = AppUtils.timeoutWithComparer(
                    new ObservableMap<>(alphaStateObs, Mapper.MEDIA_VISIBILITY_TO_ALPHA),
                    getConfig().getHalfDurationMs(),
                    TimeUnit.MILLISECONDS,
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                    IsFullyShown.INSTANCE
            );
            Reactive contentReactive = GridViewUtils.toReactive(contentView);
            long alphaDuration = getConfig().getHalfDurationMs();
            WeakReference reference = new WeakReference<>(contentReactive.base);
            io.reactivex.disposables.Disposable alphaDisposable = AppUtils.subscribeOn(onboardingVisibility, new AlphaAnimationConsumer(reference, alphaDuration));
            io.reactivex.disposables.CompositeDisposable alphaCompositeDisposable = getInstanceCompositeDisposable();
            alphaCompositeDisposable.add(alphaDisposable);
        }

        // Onboarding views exist only while the step is not past; subclasses must attach them to
        // the parent passed in, and they are returned in top-to-bottom order.
        if (viewModel.positionOf(config.targetState) != past) {
            View prevOnboardingView = null;
            List<OnboardingView> onboardingViews = createOnboardingViews(this);
            if (!onboardingViews.isEmpty()) {
                int index = 0;
                for (OnboardingView item : onboardingViews) {
                    int currentIndex = index;
                    int nextIndex = currentIndex + 1;
                    // The index is negative only after int overflow, in which case
                    // throwIndexOverflow throws.
                    if (currentIndex < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    OnboardingView onboardingView = item;
                    // Only the first view loses 16 from its spacing; for OnboardingFiltersView
                    // that turns 24 into 8 below the half-height guideline.
                    int topSpacing = currentIndex == 0 ? onboardingView.topSpacing - 16 : onboardingView.topSpacing;

                    // Parks the view's top at the layout's bottom edge, keeping it off screen
                    // while the state is invisible.
                    ToggleState bottomTopState = ConstraintExtensionsKt.constrainTopTo(
                            ConstraintExtensionsKt.wrapView(onboardingView.view), this, bottom, 0, false, 4);
                    ToggleState relTopState;
                    if (prevOnboardingView == null) {
                        relTopState = null;
                    } else {
                        relTopState = ConstraintExtensionsKt.constrainTopTo(
                                ConstraintExtensionsKt.wrapView(onboardingView.view), prevOnboardingView, bottom, topSpacing, false, 8);
                    }
                    // The first view has no predecessor, so it hangs below the half-height
                    // guideline instead of below a sibling.
                    if (relTopState == null) {
                        relTopState = ConstraintExtensionsKt.constrainTopTo(
                                ConstraintExtensionsKt.wrapView(onboardingView.view), guideline, bottom, topSpacing, false, 8);
                    }

                    // Each view starts moving half a duration after the previous one
                    double initialDelay = getConfig().durationS / 2.0 * nextIndex;
                    // The fade-in delay grows by half a duration per view
                    int onboardingVisibilityDelay = (nextIndex + 1) * getConfig().getHalfDurationMs();

                    // Starts transparent, so it appears only through the delayed alpha stream
                    // below. With durationS 1.0 and half duration 500 ms, views 0, 1 and 2 start
                    // moving after 0.5, 1.0 and 1.5 s and fade in after 1000, 1500 and 2000 ms.
                    onboardingView.view.setAlpha(0.0F);
                    // Moves the view between its parked and stacked positions on each state
                    // change, starting initialDelay seconds after the change.
                    io.reactivex.disposables.Disposable animateInDisposable = StateAnimator.animate$default(
                            onboardingView.view,
                            kotlin.collections.CollectionsKt.listOf(new ToggleBinding[]{
                                    new ToggleBinding<>(bottomTopState, IsInvisibleAfterDelay.INSTANCE),
                                    new ToggleBinding<>(relTopState, IsOnboardingOrVisible.INSTANCE)
                            }),
                            getConfig().durationS,
                            initialDelay,
                            getViewState(),
                            getViewState().getValue(),
                            null,
                            32
                    );
                    io.reactivex.disposables.CompositeDisposable animateCompositeDisposable = getInstanceCompositeDisposable();
                    animateCompositeDisposable.add(animateInDisposable);

                    com.jakewharton.rxrelay2.BehaviorRelay<ViewState> visibilityStateObs = getViewState();
                    // Each state is mapped through STATE_TO_VISIBILITY and applied to the view as
                    // its visibility.
                    io.reactivex.disposables.Disposable visibilityDisposable = AppUtils.subscribeOn(
                            new ObservableMap<>(visibilityStateObs, StateMappers.STATE_TO_VISIBILITY),
                            GridViewUtils.toConsumer(GridViewUtils.toReactive(onboardingView.view))
                    );
                    io.reactivex.disposables.CompositeDisposable visibilityCompositeDisposable = getInstanceCompositeDisposable();
                    visibilityCompositeDisposable.add(visibilityDisposable);

                    // The per-view delay and IsOnboardingAfterDelay go to timeoutWithComparer; its
                    // output is mapped to alpha and animated over half the duration through a
                    // WeakReference to the view.
                    io.reactivex.Observable delayedState = AppUtils.timeoutWithComparer(
                            getViewState(),
                            onboardingVisibilityDelay,
                            TimeUnit.MILLISECONDS,
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                            IsOnboardingAfterDelay.INSTANCE);
                    ObservableMap alphaValue = new ObservableMap<>(delayedState, ShowMappers.VIEW_STATE_TO_ALPHA);
                    Reactive viewReactive = GridViewUtils.toReactive(onboardingView.view);
                    long alphaDuration = getConfig().getHalfDurationMs();
                    WeakReference reference = new WeakReference<>(viewReactive.base);
                    io.reactivex.disposables.Disposable onboardingVisibilityDisposable = AppUtils.subscribeOn(alphaValue, new AlphaAnimationConsumer(reference, alphaDuration));
                    io.reactivex.disposables.CompositeDisposable alphaCompositeDisposable = getInstanceCompositeDisposable();
                    alphaCompositeDisposable.add(onboardingVisibilityDisposable);
                    // The next view is constrained below this one, forming a vertical chain in
                    // list order.
                    prevOnboardingView = onboardingView.view;
                    index = nextIndex;
                }
            }
        }
    }

    /**
     * Does nothing once the state is visible, so repeated calls from clicks and notifications
     * advance the view model only once. Otherwise it sets visible first, which drives every bound
     * animation, and then advances the view model past config.targetState.
     */
    public final void finishOnboarding() {
        Object currentState = viewState.getValue();
        ViewState visible = ViewState.visible;
        if (currentState == visible) {
            return;
        }
        viewState.accept(visible);
        Config finishConfig = config;
        (finishConfig.finishAsync ? viewModel : viewModel).advance(finishConfig.targetState);
    }

    @Override
    public void onDestroy() {
        DisposableBinder.DefaultImpls.onDestroy(this);
    }

    /**
     * Called from onAttachedToWindow only when the layout has no children and the step is not
     * past.
     */
    public abstract List<OnboardingView> createOnboardingViews(ViewGroup parent);

    @Override
    public final io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return this.bindCompositeDisposable;
    }

    public final Config getConfig() {
        return this.config;
    }

    /**
     * Called before createOnboardingViews; the returned view must not yet have a parent, since
     * onAttachedToWindow adds it to this layout.
     */
    public abstract View getContentView();

    /**
     * True once the state is visible, whether finishOnboarding set it or the view model's position
     * stream did.
     */
    public final boolean getDidFinishOnboarding() {
        return viewState.getValue() == ViewState.visible;
    }

    @Override
    public final io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return instanceCompositeDisposable;
    }

    public final SwipeFlowViewModel getViewModel() {
        return this.viewModel;
    }

    public final com.jakewharton.rxrelay2.BehaviorRelay<ViewState> getViewState() {
        return this.viewState;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    public final void setBindCompositeDisposable(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        this.bindCompositeDisposable = compositeDisposable;
    }
}
