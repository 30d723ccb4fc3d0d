/*
 * An impression context provider that is also told, by id, when its session changes.
 */
package app.details;

import impression.ImpressionContextProvider;

public interface SessionListener
extends ImpressionContextProvider {
    public void onSessionChanged(String sessionId);
}
