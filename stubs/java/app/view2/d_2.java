// Stand-in: the Facebook SDK's com.facebook.appevents.internal.ActivityLifecycleTracker (the current app session),
// for the merged library code in app.view2.TextSizer (logDeactivateApp calls b(), getCurrentSessionGuid).
package app.view2;

import java.util.UUID;

public final class d_2 {
    private static volatile j_2 currentSession;

    private d_2() {
    }

    /**
     * getCurrentSessionGuid(): the id of the current session. The SDK's activity tracking that starts sessions is not
     * copied here, so the first call starts the one session of this process, at the time of the call.
     */
    public static UUID b() {
        j_2 session = currentSession;
        if (session == null) {
            synchronized (d_2.class) {
                session = currentSession;
                if (session == null) {
                    long now = System.currentTimeMillis();
                    session = new j_2(now, now);
                    currentSession = session;
                }
            }
        }
        return session.sessionId;
    }
}
