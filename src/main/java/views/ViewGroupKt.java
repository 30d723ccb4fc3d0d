/*
 * Exposes a ViewGroup's children as a plain Java Iterable, so Java code can walk them with a
 * for-each loop.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

/** androidx.core.view.ViewGroupKt.getChildren as the iterable that app.compat.AppUtils walks. */
public final class ViewGroupKt {
    private ViewGroupKt() {
    }

    public static ViewChildIterable children(ViewGroup viewGroup) {
        // Each call makes a new wrapper; the group is read only when it is iterated.
        return new ViewChildIterable(viewGroup);
    }

    /** The group's children in order. */
    public static final class ViewChildIterable implements Iterable<View> {
        public final ViewGroup viewGroup;

        public ViewChildIterable(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        @Override
        public Iterator<View> iterator() {
            // Each call starts a new walk over the group's current children, so one iterable can
            // be looped over more than once.
            return androidx.core.view.ViewGroupKt.getChildren(viewGroup).iterator();
        }
    }
}
