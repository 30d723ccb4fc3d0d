/*
 * Maps the selected index to a colour resource for one tab: white when it equals this tab's index,
 * whiteAlpha64 otherwise, so tab 2 is white only while 2 is selected.
 */
package app.home;

import com.brisavo.reelgood.R;

public final class SelectedColorMapper implements io.reactivex.functions.Function {

    public final int index;

    public SelectedColorMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object value) {
        Integer it = (Integer) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Integer.valueOf(it.intValue() == this.index
                ? R.color.white
                : R.color.whiteAlpha64);
    }
}
