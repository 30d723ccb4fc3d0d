package cast;

import reactive.g_2;

/**
 * Exposes whether the session is active plus a stream of Progress updates.
 */
public interface CastSession {
    boolean isActive();

    g_2<Progress> observeProgress();
}
