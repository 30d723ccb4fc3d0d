/*
 * Base RecyclerView holder for a card whose content expands and collapses. The expandedState relay
 * starts false. The constructor wires the toggle button, sends every later state change to
 * UiConsumer, and keeps a selection subscription that is active only while the row is attached.
 * updateExpanded chooses the target state from the selection, and animateCollapse posts a
 * CollapseAnimator that computes the heights and writes expandedState. Subclasses supply
 * isCollapsible and setContentExpanded, and may override isDefaultExpanded.
 */
package ui.collapsible;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.binding.DispatchConsumer;
import app.binding.UiConsumer;

import app.details.SelectedIndexViewModel;

import ui.settingstab.SettingsActionConsumer;

import ui.ViewClickListener;

public abstract class CollapsibleViewHolder extends RecyclerView.ViewHolder {
    /** The holder's root view (the layout container that the view lookups read). */
    public final View containerView = super.itemView;
    /**
     * Current expanded flag. CollapseAnimator writes it; updateExpanded and CollapseAnimator read
     * it.
     */
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> expandedState;
    public View itemView;
    /**
     * The position most recently passed to updateExpanded, or null before the first bind.
     */
    public Integer lastPosition;
    public final SelectedIndexViewModel selectedIndexViewModel;
    public static final int TYPE_DEFAULT = 0;
    /** The holders' first index, read by the settings rows' error handlers. */
    public static final int INDEX = 0;
    private io.reactivex.disposables.Disposable selectionSubscription;

    public CollapsibleViewHolder(View view, SelectedIndexViewModel selectedIndexViewModel) {
        super(view);
        this.selectedIndexViewModel = selectedIndexViewModel;
        this.itemView = view;
        // Starts false, so until the first CollapseAnimator runs the holder counts as collapsed.
        this.expandedState = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
        Button button = (Button) this.itemView.findViewById(R.id.collapsibleItemToggleCollapseButton);
        if (button != null) {
            // The toggle button is optional; layouts without it get no click handler.
            button.setOnClickListener(new ViewClickListener(this, 11));
        }
        // A BehaviorRelay replays its current value to each new subscriber. skip(1) drops that
        // initial value so UiConsumer reacts only to later changes.
        io.reactivex.Observable<Boolean> skip = this.expandedState.skip(1L);
        UiConsumer uiConsumer = new UiConsumer(this, 17);
        SettingsActionConsumer errorConsumer = SettingsActionConsumer.LogFoundDevicesError;
        io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.disposables.Disposable expandedSubscription = skip.subscribe(uiConsumer, errorConsumer, emptyAction, emptyConsumer);
        // Both subscriptions are collected in a local set
        io.reactivex.internal.util.OpenHashSet subscriptions = new io.reactivex.internal.util.OpenHashSet<>(16, 0.75F);
        subscriptions.add(expandedSubscription);
        selectionSubscription = subscribeToSelection();
        subscriptions.add(selectionSubscription);
        // The selection subscription lives while the row is attached, so discarded holders are released.
        this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A new subscription is made only if a detach disposed the old one, so repeated
                // attaches do not stack subscriptions.
                if (selectionSubscription.isDisposed()) {
                    selectionSubscription = subscribeToSelection();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Disposing on detach releases the view model's hold on this holder while the row
                // is off screen.
                selectionSubscription.dispose();
            }
        });
    }

    private io.reactivex.disposables.Disposable subscribeToSelection() {
        // ON_ERROR_MISSING means an error from selectedIndex is not handled here; RxJava reports
        // it as OnErrorNotImplementedException.
        return this.selectedIndexViewModel.selectedIndex.subscribe(new DispatchConsumer(this, 17), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    // Default-argument bridge: bit 0 defaults bool to null, bit 1 defaults z to true
    public static void animateCollapseWithDefaults$default(CollapsibleViewHolder collapsibleViewHolder, Boolean bool, boolean z, int i, Object obj) {
        collapsibleViewHolder.animateCollapse((i & 1) != 0 ? null : bool, (i & 2) != 0 ? true : z);
    }

    public final void updateExpanded(int i) {
        this.lastPosition = Integer.valueOf(i);
        if (isCollapsible()) {
            // A collapsible row that is selected is expanded. It animates only if it was already
            // expanded; otherwise it jumps open. An unselected row that is expanded collapses
            // without animation, and an unselected row that is collapsed is left as it is.
            if (this.selectedIndexViewModel.isSelected(i) || !Boolean.TRUE.equals(this.expandedState.getValue())) {
                if (this.selectedIndexViewModel.isSelected(i)) {
                    Boolean bool = Boolean.TRUE;
                    Boolean value = this.expandedState.getValue();
                    animateCollapse(bool, value == null ? Boolean.FALSE : value.booleanValue());
                    return;
                }
                return;
            }
            animateCollapse(Boolean.FALSE, false);
            return;
        }
        // Non-collapsible rows are reset to their default state on every bind, without animation.
        animateCollapse(Boolean.valueOf(isDefaultExpanded()), false);
    }

    /** updateExpanded under the name the details row binder uses. */
    public final void bindPosition(int position) {
        updateExpanded(position);
    }

    /** animateCollapse under the name the details row binder uses. */
    public final void setExpanded(Boolean expanded, boolean animated) {
        animateCollapse(expanded, animated);
    }

    // Default-argument bridge of setExpanded: bit 0 defaults expanded to null, bit 1 defaults animated to true
    public static void setExpanded$default(CollapsibleViewHolder collapsibleViewHolder, Boolean expanded, boolean animated, int i, Object obj) {
        collapsibleViewHolder.setExpanded((i & 1) != 0 ? null : expanded, (i & 2) != 0 ? true : animated);
    }

    public final void animateCollapse(Boolean bool, boolean z) {
        // If either the content wrapper or the card is missing from the layout, the method returns
        // without changing any state.
        LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(R.id.collapsibleItemContentWrapperLayout);
        if (linearLayout == null) {
            return;
        }
        CardView cardView = (CardView) this.itemView.findViewById(R.id.collapsibleItemWrapperCardView);
        if (cardView == null) {
            return;
        }
        // post defers the work to a later pass on the UI thread, where CollapseAnimator reads the
        // views' current sizes.
        linearLayout.post(new CollapseAnimator(linearLayout, this, bool, cardView, z));
    }

    /**
     * Empty hook that subclasses may override; nothing in this class calls it.
     */
    public void onCollapseStateChanged() {
    }

    public abstract void setContentExpanded(boolean z);

    /**
     * When this returns false, CollapseAnimator ignores the requested state and uses
     * isDefaultExpanded, and updateExpanded never collapses by selection.
     */
    public abstract boolean isCollapsible();

    /**
     * By default, non-collapsible holders are shown expanded.
     */
    public boolean isDefaultExpanded() {
        return true;
    }
}
