package impression;

import android.view.View;

import ce.Function0;

import de.Lambda;

import rd.Unit;

/**
 * Copies the tracker's cached viewAlphas stream for the view into the result holder; it stays null
 * when absent.
 */
public final class FloatLookupLambda extends Lambda implements Function0 {
    public final de.r_2<jc.g_2<Float>> result;
    public final ImpressionTrackerLayoutListener tracker;
    public final View view;

    public FloatLookupLambda(de.r_2<jc.g_2<Float>> objectRef, ImpressionTrackerLayoutListener tracker, View view) {
        super(0);
        this.result = objectRef;
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public Object invoke() {
        this.result.v = this.tracker.viewAlphas.get(this.view);
        return Unit.a;
    }
}
