/*
 * Wraps one put into the tracker's viewAttachObservables map as a no-argument function. It stores
 * the attach-state observable for a view so the write can be run later as a Function0.
 */
package impression;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ViewCacheInsertLambda extends Lambda implements Function0 {
    public final ImpressionTrackerLayoutListener tracker;
    public final View view;
    public final io.reactivex.Observable<WeakReference<View>> viewRef;

    public ViewCacheInsertLambda(ImpressionTrackerLayoutListener tracker, View view, io.reactivex.Observable<WeakReference<View>> observable) {
        super(0);
        this.tracker = tracker;
        this.view = view;
        this.viewRef = observable;
    }

    @Override
    public Object invoke() {
        // Overwrites any observable already cached for this view.
        this.tracker.viewAttachObservables.put(this.view, this.viewRef);
        return Unit.INSTANCE;
    }
}
