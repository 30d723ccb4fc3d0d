/*
 * Reads the attach-state observable cached for a view in the tracker's viewAttachObservables map.
 * Because invoke returns Unit, the result comes back through the ObjectRef for the caller to read
 * after running it.
 */
package impression;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ViewLookupLambda extends Lambda implements Function0 {
    public final kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable<WeakReference<View>>> viewObservable;
    public final ImpressionTrackerLayoutListener tracker;
    public final View view;

    public ViewLookupLambda(kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable<WeakReference<View>>> objectRef, ImpressionTrackerLayoutListener tracker, View view) {
        super(0);
        this.viewObservable = objectRef;
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public Object invoke() {
        // element is null when the view has no entry.
        this.viewObservable.element = this.tracker.viewAttachObservables.get(this.view);
        return Unit.INSTANCE;
    }
}
