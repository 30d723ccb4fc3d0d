/*
 * Builds the list row that holds a two-tab segmented bar and keeps the bar in step with the swipe
 * flow. The first tab has a fixed "Swipe" title. The second tab's title is mapped from the rows
 * selected in the observed swipe. The swiping step's current position sets a starting visibility
 * in a BehaviorRelay, and later positions replace it through PositionToVisibilityMapper. The tab
 * bar's selected index is bound to the view model's index relay, and changed indices go to
 * SelectedTabHandler. If the bar does not start visible, the relay drives an alpha animation on
 * it. One CompositeDisposable holds every subscription.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlphaAnimationConsumer;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.binding.WeakSubscriptions;
import app.layout.Appender;
import app.ui.actions.ConstraintExtensions;
import app.list.ListItem;
import app.list.ViewHolderFactory;
import app.mappers.MatchesTabTitleMapper;
import app.mappers.PositionToVisibilityMapper;
import app.ref.ViewRefs;
import app.details.SwipeFlowViewModel;
import app.swipe.SwipeSelectors;
import app.home.SegmentedTabBar;
import app.util.AppUtils;
import app.view.ViewUtils;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;

import kotlin.NoWhenBranchMatchedException;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SwipeTabsViewHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder {
    /**
     * Index of the Swipe tab; SelectedTabHandler uses it as the case that tracks content clicks.
     */
    public static final int defaultIndex = 0;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SwipeTabsViewHolder(SwipeFlowViewModel viewModel, ConstraintLayout view) {
        super(view);
        SwipeFlowViewModel.State swiping = SwipeFlowViewModel.State.swiping;
        // maps the position of the swiping step to the tab bar visibility
        SwipeVisibility visibility;
        // Depends on the declaration order of the position enum: ordinal 0 gives invisible, 1
        // gives onboarding and 2 gives visible, and any other ordinal throws
        // NoWhenBranchMatchedException. For example, a position with ordinal 1 starts the bar in
        // onboarding.
        switch (viewModel.positionOf(swiping).ordinal()) {
            case 0:
                visibility = SwipeVisibility.invisible;
                break;
            case 1:
                visibility = SwipeVisibility.onboarding;
                break;
            case 2:
                visibility = SwipeVisibility.visible;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The relay is seeded before any subscription, so state.getValue() further down already
        // holds the starting visibility.
        BehaviorRelay state = BehaviorRelay.createDefault(visibility);
        Observable positions = viewModel.observePositionFor(swiping);
        PositionToVisibilityMapper visibilityMapper = PositionToVisibilityMapper.INSTANCE;
        // Later positions of the swiping step overwrite the relay's value through the mapper.
        disposables.add(WeakObservables.bindTo(new ObservableMap(positions, visibilityMapper), state));

        Context context = view.getContext();
        Observable[] titles = new Observable[2];
        titles[0] = new ObservableJust<>("Swipe");
        // Each swipe emission is flat-mapped to its selected rows with no concurrency limit and
        // with delayErrors off, so an error from any inner stream ends the title stream at once.
        Observable selectedRows = viewModel.observeSwipe().flatMap(SwipeSelectors.SELECTED_ROWS, false,
                Integer.MAX_VALUE);
        MatchesTabTitleMapper titleMapper = MatchesTabTitleMapper.INSTANCE;
        titles[1] = new ObservableMap(selectedRows, titleMapper);
        List list = AppUtils.listOfElements(titles);
        SegmentedTabBar tabBar = new SegmentedTabBar(context, null, 0, null, list, 14);
        ViewUtils.setUp(tabBar, view, null);
        if (view instanceof Appender) {
            ((Appender) view).append(tabBar);
        } else {
            view.addView(tabBar);
        }
        ConstraintExtensions.setMargins(ConstraintExtensions.wrapLayout(tabBar), null, null, 8, 8, 3);
        ConstraintExtensions.constrainHeight(ConstraintExtensions.wrapLayout(tabBar), 40, null, false, 6);

        disposables.add(WeakObservables.bindToRelay(viewModel.indexSubject, tabBar.getSelectedIndex()));
        // skip(1) drops the first emitted index, and distinctUntilChanged drops repeats of the
        // same index, so SelectedTabHandler sees only real changes; subscribeWeak ties the
        // subscription to this holder.
        disposables.add(WeakSubscriptions.subscribeWeak(tabBar.getSelectedIndex().skip(1L).distinctUntilChanged(), this,
                new SelectedTabHandler(viewModel)));

        // When the bar starts visible, no alpha subscription is made, so later visibility changes
        // never animate it.
        if (state.getValue() != SwipeVisibility.visible) {
            // delayWhen gets a delay of 2000 ms on the main thread and IsOnboardingPredicate;
            // OnboardingAlphaMapper then turns each visibility into an alpha value for a 500 ms
            // animation.
            Observable delayed = WeakObservables.delayWhen(state, 2000L, TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread(), IsOnboardingPredicate.INSTANCE);
            OnboardingAlphaMapper alphaMapper = OnboardingAlphaMapper.INSTANCE;
            ObservableMap alpha = new ObservableMap(delayed, alphaMapper);
            Object target = ViewRefs.wrap(tabBar).target;
            // The animation consumer gets only a WeakReference to the tab bar, so the subscription
            // does not keep the view reachable.
            WeakReference reference = new WeakReference<>(target);
            disposables.add(WeakObservables.subscribeWith(alpha, new AlphaAnimationConsumer(reference, 500L)));
        }
    }

    public static final String tagName() {
        return SwipeTabsViewHolder.class.getName();
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return disposables;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    /**
     * Visibility states of the tab bar; the constructor picks the starting one from the position's
     * ordinal, in this declaration order.
     */
    public enum SwipeVisibility {
        invisible,
        onboarding,
        visible
    }

    /**
     * Single list item for the tab row; any other SwipeViewType counts as the same item.
     */
    public static final class SwipeViewType extends ListItem {
        public static final SwipeViewType INSTANCE = new SwipeViewType();

        @Override
        public void bind(RecyclerView.ViewHolder holder) {
            View itemView = holder.itemView;
            ConstraintExtensions.matchParentWidth(ConstraintExtensions.wrapView(itemView));
        }

        @Override
        public boolean isSameAs(ListItem to) {
            return to instanceof SwipeViewType;
        }

        @Override
        public String getKey() {
            return SwipeTabsViewHolder.tagName();
        }
    }

    public static final class SwipeViewHolderFactory implements ViewHolderFactory {
        public final SwipeFlowViewModel viewModel;

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            Context context = parent.getContext();
            SwipeFlowViewModel model = viewModel;
            // Each holder gets a new ConstraintLayout, set up with no parent, as its itemView.
            ConstraintLayout layout = new ConstraintLayout(context);
            ViewUtils.setUp(layout, null, null);
            return new SwipeTabsViewHolder(model, layout);
        }

        public SwipeViewHolderFactory(SwipeFlowViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public String getKey() {
            return SwipeTabsViewHolder.tagName();
        }

        /**
         * Only the view model takes part in equality, so two factories built on the same view
         * model count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SwipeViewHolderFactory)) {
                return false;
            }
            SwipeViewHolderFactory other = (SwipeViewHolderFactory) o;
            if (!Objects.equals(viewModel, other.viewModel)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Consistent with equals because only the view model is hashed; a null viewModel
            // throws NullPointerException here.
            return viewModel.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("ViewHolder(viewModel=").append(viewModel).append(')').toString();
        }
    }
}
