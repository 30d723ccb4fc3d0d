package impression;

import android.view.View;

import java.lang.ref.WeakReference;

import ce.Function0;

import de.Lambda;

import rd.Unit;

/**
 * Copies the tracker's cached attach stream for the view into the holder; the holder stays null
 * when there is no entry.
 */
public final class ViewLookupLambda extends Lambda implements Function0 {
    public final de.r_2<jc.g_2<WeakReference<View>>> viewObservable;
    public final ImpressionTrackerLayoutListener tracker;
    public final View view;

    public ViewLookupLambda(de.r_2<jc.g_2<WeakReference<View>>> objectRef, ImpressionTrackerLayoutListener tracker, View view) {
        super(0);
        this.viewObservable = objectRef;
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public Object invoke() {
        this.viewObservable.v = this.tracker.viewAttachObservables.get(this.view);
        return Unit.a;
    }
}
