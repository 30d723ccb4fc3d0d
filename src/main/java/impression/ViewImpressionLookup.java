/*
 * Reads the tracker registered for a view from viewStates into result; getImpression runs this
 * block under sessionLock's read lock, and a null result means the view has no tracker yet.
 */
package impression;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ViewImpressionLookup extends Lambda implements Function0 {
    public final kotlin.jvm.internal.Ref.ObjectRef<ImpressionTracker> result;
    public final ImpressionTracker2 tracker;
    public final View view;

    public ViewImpressionLookup(kotlin.jvm.internal.Ref.ObjectRef<ImpressionTracker> result, ImpressionTracker2 tracker, View view) {
        super(0);
        this.result = result;
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public Object invoke() {
        this.result.element = this.tracker.viewStates.get(this.view);
        return Unit.INSTANCE;
    }
}
