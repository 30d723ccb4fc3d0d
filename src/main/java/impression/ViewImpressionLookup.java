package impression;

import android.view.View;
import ce.Function0;
import de.Lambda;
import rd.Unit;

public final class ViewImpressionLookup extends Lambda implements Function0 {
    public final de.r_2<ImpressionTracker> result;
    public final ImpressionTracker2 tracker;
    public final View view;

    public ViewImpressionLookup(de.r_2<ImpressionTracker> result, ImpressionTracker2 tracker, View view) {
        super(0);
        this.result = result;
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public Object invoke() {
        // Runs under the session read lock. Null in result means no tracker has been stored for
        // the view.
        this.result.v = this.tracker.viewStates.get(this.view);
        return Unit.INSTANCE;
    }
}
