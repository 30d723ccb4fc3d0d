/*
 * Maps a rectangle to a pixel length equal to a fixed fraction of its height, as an RxJava
 * Function.
 */
package app.ui.actions;

import app.drawable.Rect2;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PercentToPixels implements Function {

    public final float percent;

    public PercentToPixels(float f) {
        this.percent = f;
    }

    @Override
    public final Object apply(Object p1) {
        Rect2 rect = (Rect2) p1;
        Intrinsics.checkNotNullParameter(rect, "it");
        // The cast truncates toward zero: height 101 with percent 0.5 gives 50.5 and yields 50.
        return Integer.valueOf((int) (rect.height * this.percent));
    }
}
