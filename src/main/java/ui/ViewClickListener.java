package ui;

import android.view.View;

import ui.collapsible.CollapsibleViewHolder;

/**
 * Click listener whose kind picks the action on its target. Kind 11 (a collapsible row's toggle
 * button): expands a collapsed card and collapses an expanded one, animated.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 11:
                CollapsibleViewHolder.animateCollapseWithDefaults$default((CollapsibleViewHolder) this.target, null, false, 3, null);
                break;
        }
    }
}
