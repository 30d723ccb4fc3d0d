/*
 * Reads the Observable<Float> stored for a view in the tracker's viewAlphas map as a no-argument
 * function. Because invoke returns Unit, the value comes back through the ObjectRef, which the
 * caller reads after running it.
 */
package impression;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FloatLookupLambda extends Lambda implements Function0 {
    public final kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable<Float>> result;
    public final ImpressionTrackerLayoutListener tracker;
    public final View view;

    public FloatLookupLambda(kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable<Float>> objectRef, ImpressionTrackerLayoutListener tracker, View view) {
        super(0);
        this.result = objectRef;
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public Object invoke() {
        // Sets element to null when the view has no entry.
        this.result.element = this.tracker.viewAlphas.get(this.view);
        return Unit.INSTANCE;
    }
}
