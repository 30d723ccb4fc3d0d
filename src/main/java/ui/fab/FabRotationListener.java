/*
 * Before each draw pass, copies the rotation of fab.w into fab.p and calls fab.v, but only when
 * the two differ.
 */
package ui.fab;

import android.view.ViewTreeObserver;

public class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {

    public final com.google.android.material.floatingactionbutton.FloatingActionButtonImpl fab;

    public FabRotationListener(com.google.android.material.floatingactionbutton.FloatingActionButtonImpl fab) {

        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        // Keep the stored rotation in sync with the view's rotation.

        float angle = fab.w.getRotation();
        if (fab.p != angle) {

            fab.p = angle;

            fab.v();
        }

        // Returning true lets the current frame draw; false would cancel it.
        return true;
    }
}
