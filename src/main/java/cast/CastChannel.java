package cast;

import app.content.MediaTitle;
import app.content.StoreEntry;
import java.util.Map;
import io.reactivex.Observable;

/**
 * One connection to a playback target; load and restore report progress as LoadState streams.
 */
public interface CastChannel {
    boolean isConnected();

    Observable<LoadState> load(MediaTitle movie, StoreEntry storeEntry, Map<String, ?> extraCustomData);

    void update(StoreEntry storeEntry, Map<String, ?> extraCustomData);

    boolean isReady();

    Observable<LoadState> restore(Target target);

    void release(Target disconnectionReason);
}
