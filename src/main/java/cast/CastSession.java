package cast;

import io.reactivex.Observable;

/**
 * Exposes whether the session is active plus a stream of Progress updates.
 */
public interface CastSession {
    boolean isActive();

    Observable<Progress> observeProgress();

    /** The session's progress under the name the install flow subscribes to (observeProgress). */
    default Observable<Progress> connect() {
        return observeProgress();
    }
}
