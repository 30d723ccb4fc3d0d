// Stand-in: the Facebook SDK's com.facebook.appevents.internal.SessionInfo (one app session's times), for the
// merged library code in app.view2.TextSizer (logDeactivateApp reads a, b, c, d and e).
package app.view2;

import java.util.UUID;

public final class j_2 {
    /** interruptionCount: how often the session was interrupted and resumed. */
    public int a;
    /** diskRestoreTime: when the session was read back from disk (ms), or null. */
    public Long b;
    /** sourceApplicationInfo: the app that opened this one (SourceApplicationInfo, here AppLinkInfo), or null. */
    public AppLinkInfo c;
    /** sessionStartTime (ms), or null. */
    public Long d;
    /** sessionLastEventTime (ms), or null. */
    public Long e;
    /** sessionId. */
    public final UUID sessionId;

    public j_2(Long sessionStartTime, Long sessionLastEventTime) {
        this(sessionStartTime, sessionLastEventTime, UUID.randomUUID());
    }

    public j_2(Long sessionStartTime, Long sessionLastEventTime, UUID sessionId) {
        this.d = sessionStartTime;
        this.e = sessionLastEventTime;
        this.sessionId = sessionId;
    }
}
