/*
 * Wraps one write into the tracker's viewAlphas map as a no-argument function, so the put can be
 * passed around and run later as a Function0.
 */
package impression;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FloatCacheInsertLambda extends Lambda implements Function0 {
    public final ImpressionTrackerLayoutListener tracker;
    public final View view;
    public final io.reactivex.Observable<Float> value;

    public FloatCacheInsertLambda(ImpressionTrackerLayoutListener tracker, View view, io.reactivex.Observable<Float> observable) {
        super(0);
        this.tracker = tracker;
        this.view = view;
        this.value = observable;
    }

    @Override
    public Object invoke() {
        // Replaces any observable already stored for this view.
        this.tracker.viewAlphas.put(this.view, this.value);
        return Unit.INSTANCE;
    }
}
