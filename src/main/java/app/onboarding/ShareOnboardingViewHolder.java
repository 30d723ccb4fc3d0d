/*
 * Builds the list row that hosts the share onboarding step and switches its layout as the share
 * step's position in the swipe flow changes. The constructor makes two layout states for the step:
 * a wrapped height, and a ratio constraint tied to the given view. It pairs each state with a
 * position predicate and hands them to ToggleBinder together with the observed positions and the
 * current position. Every subscription goes into one CompositeDisposable, which the
 * InstanceDisposableBinder default clears. ShareViewType and ShareViewHolderFactory both use
 * tagName() as their key, so the list can match the item to this holder.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.ui.actions.ConstraintExtensions;
import app.ui.actions.ToggleState;
import app.list.ListItem;
import app.list.ViewHolderFactory;
import app.onboarding.share.OnboardingShareStep;
import app.details.SwipeFlowViewModel;
import app.toggle.ToggleBinder;
import app.toggle.ToggleEntry;
import app.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ShareOnboardingViewHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder {
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The step becomes itemView; view is only the reference for the ratio constraint and the
     * binding, and nothing is added to it.
     */
    public ShareOnboardingViewHolder(SwipeFlowViewModel viewModel, OnboardingShareStep step, View view) {
        super(step);
        ToggleState heightToggle = ConstraintExtensions.wrapHeight(ConstraintExtensions.wrapLayout(step), false);
        ToggleState ratioToggle = ConstraintExtensions.constrainToRatio(ConstraintExtensions.wrapLayout(step), view,
                0.0F, false, disposables, 2);
        // Past positions select the wrapped-height state, and current or future positions select
        // the ratio state.
        List list = AppUtils.listOfElements(new ToggleEntry[]{
                new ToggleEntry<>(heightToggle, IsPastPredicate.INSTANCE),
                new ToggleEntry<>(ratioToggle, IsCurrentOrFuturePredicate.INSTANCE)});
        SwipeFlowViewModel.State onboardingShareSession = SwipeFlowViewModel.State.onboardingShareSession;
        // The observed positions go through delayStart with 1000 ms on the main thread, while
        // positionOf supplies the starting position at once; disposables owns the returned
        // subscription.
        disposables.add(ToggleBinder.bindToggles(view, list,
                WeakObservables.delayStart(viewModel.observePositionFor(onboardingShareSession), 1000L,
                        TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
                viewModel.positionOf(onboardingShareSession), null, null, 24));
    }

    public static final String tagName() {
        return ShareOnboardingViewHolder.class.getName();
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
     * List item for this row; it counts as the same item as any other ShareViewType, so the list
     * sees a single unchanging entry.
     */
    public static final class ShareViewType extends ListItem {
        public static final ShareViewType INSTANCE = new ShareViewType();

        /**
         * Only makes the row as wide as its parent; the holder's constructor builds all the
         * content.
         */
        @Override
        public void bind(RecyclerView.ViewHolder holder) {
            View itemView = holder.itemView;
            ConstraintExtensions.matchParentWidth(ConstraintExtensions.wrapView(itemView));
        }

        @Override
        public boolean isSameAs(ListItem to) {
            return to instanceof ShareViewType;
        }

        @Override
        public String getKey() {
            return ShareOnboardingViewHolder.tagName();
        }
    }

    public static final class ShareViewHolderFactory implements ViewHolderFactory {
        public final SwipeFlowViewModel viewModel;
        public final ViewGroup root;

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            Context context = parent.getContext();
            SwipeFlowViewModel model = viewModel;
            ViewGroup rootView = root;
            // Each holder gets a new OnboardingShareStep built with the parent's context, while
            // the stored root is shared by every holder this factory creates.
            return new ShareOnboardingViewHolder(model, new OnboardingShareStep(context, null, 0, model, 6), rootView);
        }

        public ShareViewHolderFactory(SwipeFlowViewModel viewModel, ViewGroup root) {
            this.viewModel = viewModel;
            this.root = root;
        }

        @Override
        public String getKey() {
            return ShareOnboardingViewHolder.tagName();
        }

        /**
         * Two factories are equal when they hold equal view models and equal roots, so a rebuilt
         * factory with the same pair compares equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShareViewHolderFactory)) {
                return false;
            }
            ShareViewHolderFactory other = (ShareViewHolderFactory) o;
            if (!Objects.equals(viewModel, other.viewModel)) {
                return false;
            }
            if (!Objects.equals(root, other.root)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The result is 31 times the view model hash plus the root hash; unlike equals, this
            // throws NullPointerException when either field is null.
            int result = viewModel.hashCode() * 31;
            return root.hashCode() + result;
        }

        @Override
        public String toString() {
            return new StringBuilder("ViewHolder(viewModel=").append(viewModel).append(", root=").append(root)
                    .append(')').toString();
        }
    }
}
