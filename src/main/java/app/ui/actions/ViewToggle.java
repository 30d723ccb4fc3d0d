/*
 * Two-state switch for one weakly held view: an off-to-on change of setActive runs setAction with
 * the view and the inherited flags, an on-to-off change runs clearAction, and repeating the
 * current state does nothing.
 */
package app.ui.actions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.lang.ref.WeakReference;

public final class ViewToggle extends ValueSupplier {
    public boolean active;
    public final WeakReference<View> viewRef;
    public final Function2<View, Integer, Unit> setAction;
    public final Function2<View, Integer, Unit> clearAction;

    public ViewToggle(WeakReference<View> viewRef, Function2<? super View, ? super Integer, Unit> setAction,
            Function2<? super View, ? super Integer, Unit> clearAction, int flags) {
        super(flags);
        this.viewRef = viewRef;
        this.setAction = (Function2<View, Integer, Unit>)setAction;
        this.clearAction = (Function2<View, Integer, Unit>)clearAction;
    }

    @Override // app.ui.actions.ToggleState
    public void setActive(boolean enabled) {
        boolean active = this.active;
        // Stored before the view check, so once the view is collected the state still follows each
        // call while no action runs.
        this.active = enabled;
        View view = this.viewRef.get();
        if (view == null) {
            return;
        }
        Function2<View, Integer, Unit> action;
        if (enabled && !active) {
            action = this.setAction;
        }
        else if (enabled || !active) {
            return;
        }
        else {
            action = this.clearAction;
        }
        action.invoke(view, this.flags);
    }

    @Override // app.ui.actions.ToggleState
    public boolean isActive() {
        return this.active;
    }
}
