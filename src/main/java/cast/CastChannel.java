package cast;

import app.content.MediaTitle;
import app.content.StoreEntry;
import java.util.Map;
import io.reactivex.Observable;

/**
 * A device that plays content itself: a title from one of the user's services, or a trailer.
 * The returned streams report progress as LoadState.
 */
public interface CastChannel {
    /** Opens the title in the service's TV app, when that app is installed. */
    Observable<LoadState> createSession(MediaTitle media, StoreEntry entry, Map<String, ?> params);

    /** Installs (or offers to install) the service's TV app. */
    void installApp(StoreEntry entry, Map<String, ?> params);

    /** Plays the trailer in the provider's TV app. */
    Observable<LoadState> connect(Target target);

    /** Installs (or offers to install) the trailer provider's TV app. */
    void installTrailerApp(Target target);

    default boolean isLocalDevice() {
        return true;
    }

    default boolean supportsCastingDeeplinks() {
        return true;
    }
}
