// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventQueue (Facebook's servers can't be had here; see
// AppEventsLoggerImpl): a flush would send the logged events; here each flush is kept in memory
// (standInFlushes), with its reason and the number of events logged by then. flush(int) is the name the session
// logging copy in app.view2.TextSizer calls.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppEventQueue {
    /** FlushReason as the copy passes it (the enum's ordinal plus one): 1 EXPLICIT. */
    public static final int FLUSH_REASON_EXPLICIT = 1;

    /** The flushes asked for, oldest first: {reason, events logged so far}. */
    public static final List<int[]> standInFlushes = Collections.synchronizedList(new ArrayList<>());

    private AppEventQueue() {
    }

    /** Flushes the events logged so far for the given reason. */
    public static void flush(int reason) {
        standInFlushes.add(new int[]{reason, AppEventsLoggerImpl.standInLoggedEvents.size()});
    }
}
