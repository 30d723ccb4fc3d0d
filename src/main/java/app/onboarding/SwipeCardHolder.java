/*
 * Builds one recycler row for the swipe flow in code: a card stack, an empty-state message and a
 * loading spinner in one card layout. Each part is sized from the parent's size events combined
 * with the right view's width. A BehaviorRelay seeded from the swipe position tracks the stack's
 * visibility state and drives a delayed fade-in. Each swipe deck is bound to the stack through
 * AdapterBinder. A shared, replayed (isEmpty, isLoading) stream decides which part shows.
 * HolderFactory creates holders; CardItemAnimator is the list item sharing their key.
 */
package app.onboarding;

import app.adholder.MediaMappers;
import app.adholder.ShowMappers;

import app.binding.AlphaAnimationConsumer;
import binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.Reactive;
import app.binding.WeakObservables;

import app.browse2.ItemMapper;

import app.onboarding.share.CardStackView;

import combine.Combiners;

import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.Constrained;
import app.ui.actions.ToggleState;
import app.ui.actions.ViewCallback;

import app.details.SwipeFlowViewModel;

import events.ViewFlows;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import app.list.ListItem;
import app.list.ViewHolderFactory;

import app.compat.GridViewUtils;

import views.ViewUtils;

public final class SwipeCardHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder {

    /**
     * Every subscription the constructor makes is added here and stays live until onCleared.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Because each part's size comes from combineLatest with rightViewWidth, a part is only sized
     * after both the parent and the width stream have emitted at least once.
     */
    public SwipeCardHolder(SwipeFlowViewModel vm, CardLayout parent, io.reactivex.Observable<Integer> rightViewWidth) {
        super(parent);

        SwipeFlowViewModel.State swiping = SwipeFlowViewModel.State.swiping;

        SwipeCardHolder.VisibilityState visibilityState;
        // positionOf's ordinal 0, 1 and 2 map to invisible, onboarding and visible; any further
        // ordinal throws, so a new position constant needs a case here.
        switch(vm.positionOf(swiping).ordinal()) {
            case 0:
                visibilityState = SwipeCardHolder.VisibilityState.invisible;
                break;
            case 1:
                visibilityState = SwipeCardHolder.VisibilityState.onboarding;
                break;
            case 2:
                visibilityState = SwipeCardHolder.VisibilityState.visible;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // visibility of the card stack, seeded from the current swipe position
        com.jakewharton.rxrelay2.BehaviorRelay visibility = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(visibilityState);
        // Later position changes reach the relay through MediaMappers.Mapper7; the seed lets the
        // fade check below read a state before any emission.
        disposables.add(AppUtils.bindInto(new io.reactivex.internal.operators.observable.ObservableMap<>(vm.observePositionFor(swiping), MediaMappers.Mapper7), visibility));

        // Clipping is turned off on the row and again on the stack, so cards are not cut at either
        // bound.
        parent.setClipChildren(false);
        Context viewContext = parent.getContext();
        CardStackView view = new CardStackView(viewContext, null, 0, 6);
        ViewUtils.attachTo(view, parent, null);
        // CardLayout is final, so the interface check has to go through Object
        boolean viewCallback = (Object) parent instanceof ViewCallback;
        if (viewCallback) {
            ((ViewCallback) (Object) parent).onView(view);
        } else {
            parent.addView(view);
        }

        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(view), null, null, 8, 8, 3);
        // as wide as the row between those margins (a card stack has no width of its own to wrap)
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(view));
        // The height starts at 0 until the sizing stream below sets it.
        ToggleState cardHeight = ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(view), 0, null, false, 6);
        io.reactivex.Observable cardSize = io.reactivex.Observable.combineLatest(new io.reactivex.internal.operators.observable.ObservableMap<>(ViewFlows.createEventFlow(GridViewUtils.toReactive(parent)), ItemMapper.secondOf),
                rightViewWidth, Combiners.toPair);
        disposables.add(AppUtils.subscribeOn(new io.reactivex.internal.operators.observable.ObservableMap<>(cardSize, ShowMappers.Mapper12),
                AppUtils.weakReferenceOf(AppUtils.wrapWith(cardHeight))));
        view.setClipToPadding(false);
        view.setClipChildren(false);
        // Each deck the view model emits is passed with the stack to AdapterBinder, which installs
        // a new adapter and replaces the stack's earlier binding container.
        disposables.add(WeakObservables.subscribeWeak(vm.observeSwipe(), view, AdapterBinder.INSTANCE));

        // Fade the stack in once the onboarding state has been shown for a while
        if (visibility.getValue() != SwipeCardHolder.VisibilityState.visible) {
            // OnboardingCheck picks out the onboarding state for the 2500 ms timing on the main
            // thread; MediaMappers.Mapper8 turns the result into the animation's input.
            io.reactivex.Observable delayed = AppUtils.timeoutWithComparer(visibility,
                    2500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), OnboardingCheck.INSTANCE);
            io.reactivex.internal.operators.observable.ObservableMap trueOnboarding = new io.reactivex.internal.operators.observable.ObservableMap<>(delayed, MediaMappers.Mapper8);
            Reactive reactive = GridViewUtils.toReactive(view);
            WeakReference reference = new WeakReference<>(reactive.target);
            // The alpha animation lasts 500 ms and reaches the stack only through a weak
            // reference.
            disposables.add(AppUtils.subscribeOn(trueOnboarding, new AlphaAnimationConsumer(reference, 500L)));
        }

        // empty state
        Context layoutContext = parent.getContext();
        // The empty-state layout sits in the same parent as the stack; the shared state stream
        // below drives its alpha.
        ConstraintLayout layout = new ConstraintLayout(layoutContext);
        ViewUtils.attachTo(layout, parent, null);
        if (viewCallback) {
            ((ViewCallback) (Object) parent).onView(layout);
        } else {
            parent.addView(layout);
        }
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapLayout(layout));
        ToggleState emptyHeight = ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(layout), 0, null, false, 6);
        // Here the parent's size events are reduced to their height by Mapper.ValueField before
        // pairing with the right view width, then passed through ItemMapper.clampedWidth.
        io.reactivex.Observable emptySize = io.reactivex.Observable.combineLatest(new io.reactivex.internal.operators.observable.ObservableMap<>(ViewFlows.createEventFlow(GridViewUtils.toReactive(parent)), Mapper.ValueField),
                rightViewWidth, Combiners.toPair);
        disposables.add(AppUtils.subscribeOn(new io.reactivex.internal.operators.observable.ObservableMap<>(emptySize, ItemMapper.clampedWidth),
                AppUtils.weakReferenceOf(AppUtils.wrapWith(emptyHeight))));

        Context textContext = layout.getContext();
        TextView textView = new TextView(textContext);
        ViewUtils.attachTo(textView, layout, null);
        if (layout instanceof ViewCallback) {
            ((ViewCallback) layout).onView(textView);
        } else {
            layout.addView(textView);
        }

        textView.setText("You've swiped through everything!\nChange your filters to see more options.");

        // 4 is View.TEXT_ALIGNMENT_CENTER, centring each line of the two-line message.
        textView.setTextAlignment(4);

        Constrained textConstraints = ConstraintExtensionsKt.wrapView(textView);
        ConstraintExtensionsKt.centerInParent(textConstraints);
        ConstraintExtensionsKt.centerVertically(textConstraints);

        // 17 is Gravity.CENTER, which also centres the text inside the view's bounds.
        textView.setGravity(17);

        // loading state
        Context loadingContext = parent.getContext();
        ConstraintLayout loadingLayout = new ConstraintLayout(loadingContext);
        ViewUtils.attachTo(loadingLayout, parent, null);
        if (viewCallback) {
            ((ViewCallback) (Object) parent).onView(loadingLayout);
        } else {
            parent.addView(loadingLayout);
        }
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapLayout(loadingLayout));
        // The loading layout is sized like the empty state, with ShowMappers.Mapper13 and
        // MediaMappers.Mapper9 in place of its mappers.
        ToggleState loadingHeight = ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(loadingLayout), 0, null, false, 6);
        io.reactivex.Observable loadingSize = io.reactivex.Observable.combineLatest(new io.reactivex.internal.operators.observable.ObservableMap<>(ViewFlows.createEventFlow(GridViewUtils.toReactive(parent)), ShowMappers.Mapper13),
                rightViewWidth, Combiners.toPair);
        disposables.add(AppUtils.subscribeOn(new io.reactivex.internal.operators.observable.ObservableMap<>(loadingSize, MediaMappers.Mapper9),
                AppUtils.weakReferenceOf(AppUtils.wrapWith(loadingHeight))));

        Context barContext = loadingLayout.getContext();
        ProgressBar bar = new ProgressBar(barContext);
        ViewUtils.attachTo(bar, loadingLayout, null);
        if (loadingLayout instanceof ViewCallback) {
            ((ViewCallback) loadingLayout).onView(bar);
        } else {
            loadingLayout.addView(bar);
        }
        // A 64 by 64 spinner, centred in the loading layout, that spins with no progress value.
        ConstraintExtensionsKt.constrainWidth(ConstraintExtensionsKt.wrapView(bar), 64, null, false, 6);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(bar), 64, null, false, 6);
        Constrained barConstraints = ConstraintExtensionsKt.wrapView(bar);
        ConstraintExtensionsKt.centerInParent(barConstraints);
        ConstraintExtensionsKt.centerVertically(barConstraints);
        bar.setIndeterminate(true);

        Resources resources = bar.getContext().getResources();
        // API 23 and later use the theme-aware getColor with no theme; older versions use the
        // single-argument form.
        ColorStateList progressBarColor = ColorStateList.valueOf(Build.VERSION.SDK_INT >= 23
                ? resources.getColor(R.color.whiteAlpha48, null) : resources.getColor(R.color.whiteAlpha48));
        bar.setIndeterminateTintList(progressBarColor);

        // (isEmpty, isLoading) of the current swipe deck
        io.reactivex.Observable showOpts = io.reactivex.Observable.combineLatest(vm.observeSwipe().flatMap(MediaMappers.emptyState, false, Integer.MAX_VALUE).distinctUntilChanged(),
                vm.observeSwipe().flatMap(Mapper.loading, false, Integer.MAX_VALUE).distinctUntilChanged(), Combiners.toPair).replay(1);
        // Connecting here starts the shared stream at construction; its disposable joins the
        // others, so onCleared stops it.
        disposables.add(((io.reactivex.observables.ConnectableObservable) showOpts).connect());
        // isEmpty alone drives the stack's visibility, ItemMapper.showEmptyState drives the empty
        // layout's alpha, and the loading layout shows only when both flags are true.
        disposables.add(AppUtils.subscribeOn(new io.reactivex.internal.operators.observable.ObservableMap<>(showOpts, Mapper.FirstIsTrue),
                GridViewUtils.visibilityFlow(GridViewUtils.toReactive(view))));
        disposables.add(AppUtils.subscribeOn(new io.reactivex.internal.operators.observable.ObservableMap<>(showOpts, ItemMapper.showEmptyState),
                GridViewUtils.alphaFlow(GridViewUtils.toReactive(layout))));
        disposables.add(AppUtils.subscribeOn(new io.reactivex.internal.operators.observable.ObservableMap<>(showOpts, Mapper.BothTrue),
                GridViewUtils.alphaFlow(GridViewUtils.toReactive(loadingLayout))));
    }

    /**
     * HolderFactory and CardItemAnimator both return this class name as their key, which pairs
     * that item with holders from the factory.
     */
    public static final String tagName() {
        return SwipeCardHolder.class.getName();
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    /**
     * Equality and hashing cover both the view model and the root, so two factories over the same
     * pair are interchangeable.
     */
    public static final class HolderFactory implements ViewHolderFactory {
        public final SwipeFlowViewModel viewModel;
        public final ViewGroup root;

        @Override
        public String getKey() {
            return tagName();
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            Context context = parent.getContext();
            SwipeFlowViewModel model = this.viewModel;
            // Each holder gets its own width stream, from the root's state mapped by
            // ShowMappers.Mapper14 with repeated widths dropped.
            io.reactivex.Observable width = ViewFlows.createStateFlow(GridViewUtils.toReactive(this.root)).map(ShowMappers.Mapper14).distinctUntilChanged();
            CardLayout holderView = new CardLayout(context, null, 0, 6);
            // Attached with no parent; the RecyclerView adds the item view itself.
            ViewUtils.attachTo(holderView, null, null);

            return new SwipeCardHolder(model, holderView, width);
        }

        public HolderFactory(SwipeFlowViewModel viewModel, ViewGroup root) {
            this.viewModel = viewModel;
            this.root = root;
        }

        @Override
        public String toString() {
            return "ViewHolder(viewModel=" + this.viewModel + ", root=" + this.root + ')';
        }

        @Override
        public int hashCode() {
            int result = this.viewModel.hashCode();
            // 31 times the view model's hash plus the root's hash, matching equals, which compares
            // the same two fields.
            result = result * 31 + this.root.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof HolderFactory)) {
                    return false;
                } else {
                    HolderFactory factory = (HolderFactory) other;
                    if (!Objects.equals(this.viewModel, factory.viewModel)) {
                        return false;
                    } else if (!Objects.equals(this.root, factory.root)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Mapper kind 4 turns invisible into alpha 0, and OnboardingCheck matches onboarding.
     */
    public enum VisibilityState {
        invisible,
        onboarding,
        visible
    }

    /**
     * A single list item standing for the card row; isSameAs treats every CardItemAnimator as the
     * same item.
     */
    public static final class CardItemAnimator extends ListItem {
        public static final CardItemAnimator INSTANCE = new CardItemAnimator();

        @Override
        public void bind(RecyclerView.ViewHolder holder) {
            View itemView = holder.itemView;

            // Makes the row span the list's width each time it is bound.
            ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(itemView));
        }

        @Override
        public boolean isSameAs(ListItem to) {
            return to instanceof CardItemAnimator;
        }

        @Override
        public String getKey() {
            return tagName();
        }
    }

    public static final class CardLayout extends ConstraintLayout {
        public CardLayout(Context context, AttributeSet attrs, int defStyleAttr, int i) {
            // attrs is not passed on; when bit 4 of i is set, defStyleAttr is replaced by 0, so a
            // call with 6 (6 & 4 = 4) uses style 0.
            super(context, null, (i & 4) != 0 ? 0 : defStyleAttr);
        }
    }

}
