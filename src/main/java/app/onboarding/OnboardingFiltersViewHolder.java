/*
 * Builds the onboarding filters row for a RecyclerView. The factory creates the holder with a
 * fresh OnboardingFiltersView. The holder hands each SwipeViewModel from the session stream to
 * ViewStateSubscriber together with that view. It then binds two toggles to position filters
 * through FilterBinder. Every subscription goes into one CompositeDisposable, which onCleared
 * disposes. The list item, factory and holder share getClassName as their key.
 */
package app.onboarding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.details.SwipeFlowViewModel;
import app.details.SwipeViewModel;
import app.filters.FilterBinder;
import app.filters.FilterEntry;
import app.list.ListItem;
import app.list.ViewHolderFactory;
import app.onboarding.share.OnboardingFiltersView;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ToggleState;

import java.util.concurrent.TimeUnit;

public final class OnboardingFiltersViewHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder {

	/**
	 * Owned by this holder; getInstanceCompositeDisposable exposes it and onCleared disposes it,
	 * so every subscription made in the constructor must be added here.
	 */
	public final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

	public OnboardingFiltersViewHolder(SwipeFlowViewModel viewModel, io.reactivex.Observable<SwipeViewModel> _sessionViewModel, OnboardingFiltersView view, View root) {
		super(view);

		final io.reactivex.disposables.CompositeDisposable compositeDisposable = this.compositeDisposable;

		// Each SwipeViewModel emitted by the session stream goes to ViewStateSubscriber.v together
		// with the view, which rebinds the view to that model.
		compositeDisposable.add(WeakObservables.consumeWeak(_sessionViewModel, view, ViewStateSubscriber.v));

		ToggleState pastToggle = ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(view), false);
		// The past toggle only wraps height, while the current-or-future toggle is constrained
		// against root and gets the composite disposable, so its subscriptions end with the
		// holder.
		ToggleState currentOrFutureToggle = ConstraintExtensionsKt.constrainToRatio(ConstraintExtensionsKt.wrapView(view), root, 0.0F, true, compositeDisposable, 2);

		// Each toggle is paired with the predicate it enables: past with FilterPastPredicate,
		// current-or-future with FilterCurrentOrFuturePredicate. The position stream for
		// onboardingSetFilters goes through AppUtils.timeout with 1000 ms on the main thread. The
		// current position is passed alongside it.
		FilterBinder.bind(
				root,
				kotlin.collections.CollectionsKt.listOf(new FilterEntry[]{
					new FilterEntry<>(pastToggle, FilterPastPredicate.v),
					new FilterEntry<>(currentOrFutureToggle, FilterCurrentOrFuturePredicate.v)
				}),
				AppUtils.timeout(
					viewModel.observePositionFor(SwipeFlowViewModel.State.onboardingSetFilters),
					1000L,
					TimeUnit.MILLISECONDS,
					io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
				),
				viewModel.positionOf(SwipeFlowViewModel.State.onboardingSetFilters),
				null,
				null,
				24
			);
	}

	/**
	 * Used as the key by both OnboardingFiltersItemType and OnboardingFiltersFactory, so the item
	 * resolves to this factory.
	 */
	public static final String getClassName() {
		return OnboardingFiltersViewHolder.class.getName();
	}

	/** getClassName under the name that the Kotlin row matchers call. */
	public static final String className() {
		return getClassName();
	}

	@Override
	public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
		return compositeDisposable;
	}

	@Override
	public void onCleared() {
		// Delegates to the interface default, which works on getInstanceCompositeDisposable.
		InstanceDisposableBinder.DefaultImpls.disposeInstance(this);
	}

	/**
	 * A stateless singleton row; isSameAs accepts any instance of this type, so two such items
	 * always count as the same row.
	 */
	public static final class OnboardingFiltersItemType extends ListItem {

		public static final OnboardingFiltersItemType instance = new OnboardingFiltersItemType();

		@Override
		public void bind(RecyclerView.ViewHolder holder) {
			// Stretches the holder's item view to the parent's width each time it is bound.
			ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapItemView(holder.itemView));
		}

		@Override
		public String getKey() {
			return getClassName();
		}

		@Override
		public boolean isSameAs(ListItem to) {
			return to instanceof OnboardingFiltersItemType;
		}

	}

	public static final class OnboardingFiltersFactory implements ViewHolderFactory {

			public final SwipeFlowViewModel viewModel;
			public final io.reactivex.Observable<SwipeViewModel> sessionViewModel;
			public final ViewGroup root;

			public OnboardingFiltersFactory(SwipeFlowViewModel viewModel, io.reactivex.Observable<SwipeViewModel> sessionViewModel, ViewGroup root) {
					this.viewModel = viewModel;
					this.sessionViewModel = sessionViewModel;
					this.root = root;
			}

			@Override
			public String getKey() {
					return getClassName();
			}

			@Override
			public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
					// Each call builds a new OnboardingFiltersView from the parent's context. The
					// factory's shared view model, session stream and root are reused for every
					// holder.
					return new OnboardingFiltersViewHolder(
							viewModel,
							sessionViewModel,
							new OnboardingFiltersView(
								parent.getContext(),
								null,
								0,
								viewModel,
								6
							),
							root
						);
			}

			@Override
			public boolean equals(Object o) {
					// Value equality over the three fields, null-tolerant via Intrinsics.areEqual,
					// so factories built from the same inputs are interchangeable.
					if (this == o) {
							return true;
					}
					if (!(o instanceof OnboardingFiltersFactory)) {
							return false;
					}
					OnboardingFiltersFactory other = (OnboardingFiltersFactory) o;
					if (!kotlin.jvm.internal.Intrinsics.areEqual(viewModel, other.viewModel)) {
							return false;
					}
					if (!kotlin.jvm.internal.Intrinsics.areEqual(sessionViewModel, other.sessionViewModel)) {
							return false;
					}
					if (!kotlin.jvm.internal.Intrinsics.areEqual(root, other.root)) {
							return false;
					}
					return true;
			}

			@Override
			public int hashCode() {
					// Combines the fields with multiplier 31. For example, hashes 1, 2 and 3 give
					// i = 31, result = (2 + 31) * 31 = 1023, and the return value is 1026.
					int i = viewModel.hashCode() * 31;
					int result = (sessionViewModel.hashCode() + i) * 31;
					return root.hashCode() + result;
			}

			@Override
			public String toString() {
					return new StringBuilder("ViewHolder(viewModel=").append(viewModel).append(", _sessionViewModel=")
							.append(sessionViewModel).append(", root=").append(root).append(')').toString();
			}

	}

}
