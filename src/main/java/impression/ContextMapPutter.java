/*
 * Function0 that, when invoked, puts one tracker into the manager's trackers map under the given
 * key. Any tracker already stored for that key is replaced, and the call returns Unit with no
 * other result.
 */
package impression;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContextMapPutter extends Lambda<Unit> implements Function0<Unit> {
    public final ImpressionTrackerManager store;
    public final String key;
    public final ImpressionTracker2 value;

    public ContextMapPutter(
             @NonNull() final ImpressionTrackerManager store,
             @NonNull() final String key,
             @NonNull() final ImpressionTracker2 value
           ) {
        super(0);
        this.store = store;
        this.key = key;
        this.value = value;
    }

    @Override
    public Unit invoke() {
        this.store.trackers.put(this.key, this.value);
        return Unit.INSTANCE;

    }
}
