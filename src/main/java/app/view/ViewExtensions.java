package app.view;

import android.view.View;

import app.binding.Reactive;
import io.reactivex.Observable;

/** View helpers of app.view.ViewUtils under the names Java callers use. */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** The view's layout bounds (Rect2) as they change with its layout, held weakly. */
    public static Observable toStream(Reactive<?> reactive) {
        return ViewUtils.createStateFlow(reactive);
    }

    /**
     * setMargins with Kotlin's default mask: a set bit leaves that margin (left 1, top 2, right 4,
     * bottom 8) at its default, null, which keeps it unchanged.
     */
    public static void setMargins(View view, Integer left, Integer top, Integer right, Integer bottom, int mask) {
        ViewUtils.setMargins(view, (mask & 1) != 0 ? null : left, (mask & 2) != 0 ? null : top,
                (mask & 4) != 0 ? null : right, (mask & 8) != 0 ? null : bottom);
    }
}
