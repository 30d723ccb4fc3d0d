package impression;

import android.view.View;
import ce.Function0;
import de.Lambda;
import rd.Unit;

public final class ViewRequestLookup extends Lambda implements Function0 {
    public final de.r_2<jc.g_2<ImpressionEvent>> result;
    public final ImpressionTracker2 tracker;
    public final View view;

    public ViewRequestLookup(de.r_2<jc.g_2<ImpressionEvent>> result, ImpressionTracker2 tracker, View view) {
        super(0);
        this.result = result;
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public Object invoke() {
        // Runs under the global read lock. Null in result means no stream has been stored for the
        // view.
        this.result.v = this.tracker.viewStreams.get(this.view);
        return Unit.INSTANCE;
    }
}
