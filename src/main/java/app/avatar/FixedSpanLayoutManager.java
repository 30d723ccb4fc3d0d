/*
 * Smooth scroller that returns one snap preference, fixed at construction, for both horizontal and
 * vertical scrolling, such as SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY.
 */
package app.avatar;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class FixedSpanLayoutManager extends LinearSmoothScroller {

    public final int preference;

    public FixedSpanLayoutManager(int preference, Context context) {
        super(context);
        this.preference = preference;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return this.preference;
    }

    @Override
    public int getVerticalSnapPreference() {
        return this.preference;
    }
}
