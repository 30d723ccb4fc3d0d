/*
 * Two-state switch that edits a ConstraintLayout through a ConstraintSet. On an off-to-on change
 * of setActive it clones the layout's current constraints, runs setState with the two views, the
 * layout and the inherited flags, and applies the result back; an on-to-off change does the same
 * with clearState. Both views and the layout are held weakly, and if any has been collected the
 * call only records the new state.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

import java.lang.ref.WeakReference;

public final class ConstraintSetToggle extends ValueSupplier {
    /**
     * Last requested state; updated even when nothing is applied because a weak reference was
     * cleared.
     */
    public boolean active;
    public final WeakReference<View> firstRef;
    public final WeakReference<View> secondRef;
    public final WeakReference<ConstraintLayout> layoutRef;
    public final Function5<ConstraintSet, View, View, ConstraintLayout, Integer, Unit> setState;
    public final Function5<ConstraintSet, View, View, ConstraintLayout, Integer, Unit> clearState;

    public ConstraintSetToggle(WeakReference<View> firstRef, WeakReference<View> secondRef, WeakReference<ConstraintLayout> layoutRef,
            Function5<? super ConstraintSet, ? super View, ? super View, ? super ConstraintLayout, ? super Integer, Unit> setState,
            Function5<? super ConstraintSet, ? super View, ? super View, ? super ConstraintLayout, ? super Integer, Unit> clearState,
            int flags) {
        super(flags);
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.layoutRef = layoutRef;
        this.setState = (Function5<ConstraintSet, View, View, ConstraintLayout, Integer, Unit>)setState;
        this.clearState = (Function5<ConstraintSet, View, View, ConstraintLayout, Integer, Unit>)clearState;
    }

    @Override // app.ui.actions.ToggleState
    public boolean isActive() {
        return this.active;
    }

    @Override // app.ui.actions.ToggleState
    public void setActive(boolean enabled) {
        Function5<ConstraintSet, View, View, ConstraintLayout, Integer, Unit> action;
        ConstraintSet set;
        boolean active = this.active;
        this.active = enabled;
        View first = this.firstRef.get();
        if (first == null) {
            return;
        }
        View second = this.secondRef.get();
        if (second == null) {
            return;
        }
        ConstraintLayout layout = this.layoutRef.get();
        if (layout == null) {
            return;
        }
        // Only a change acts: false then true runs setState, true then false runs clearState, and
        // repeating the current state returns without cloning.
        if (enabled && !active) {
            set = new ConstraintSet();
            set.clone(layout);
            action = this.setState;
        }
        else if (enabled || !active) {
            return;
        }
        else {
            set = new ConstraintSet();
            set.clone(layout);
            action = this.clearState;
        }
        action.invoke(set, first, second, layout, this.flags);
        set.applyTo(layout);
        // Leaves the layout without a held ConstraintSet, so the next pass uses the params applyTo
        // wrote; requestLayout then schedules that pass.
        layout.setConstraintSet(null);
        layout.requestLayout();
    }
}
