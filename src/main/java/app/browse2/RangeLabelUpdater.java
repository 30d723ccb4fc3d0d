/*
 * Formats a slider's two integer positions as "from - to" on a weakly held TextView. It returns
 * that view, or null once the view has been collected. When divide is not 1 both values are
 * divided first: divide 10 with 25 and 80 shows "2.5 - 8.0", while divide 1 shows "25 - 80".
 */
package app.browse2;

import android.widget.TextView;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RangeLabelUpdater extends Lambda implements Function2 {

    public final WeakReference<TextView> viewRef;
    public final int selectedFrom;
    public final int selectedTo;
    public final float divide;


    @Override
    public Object invoke(Object o, Object o2) {
        int from = ((Number) o).intValue();
        int to = ((Number) o2).intValue();
        TextView view = this.viewRef.get();
        if (view == null) {
            view = null;
        } else {
            float scaledFrom = (float) from / this.divide;
            float scaledTo = (float) to / this.divide;
            // The label is hidden while the whole range is selected.
            view.setAlpha((float)(from != selectedFrom || to != selectedTo ? 1 : 0));
            view.setText(divide == 1.0F ? from + " - " + to : scaledFrom + " - " + scaledTo);
        }
        return view;
    }

    public RangeLabelUpdater(WeakReference<TextView> viewRef, int selectedFrom, int selectedTo, float divide) {
        super(2);
        this.viewRef = viewRef;
        this.selectedFrom = selectedFrom;
        this.selectedTo = selectedTo;
        this.divide = divide;
    }
}
