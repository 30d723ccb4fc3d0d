package app.compat;

import android.view.View;

/** View helpers under the name the play-on source badge uses. */
public final class Views {
    private Views() {
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        ViewParentUtils.removeFromParent(view);
    }
}
