/*
 * Zero-argument action that opens the session screen for a stored session id. The screen is set up
 * with an id argument and a submit callback, then presented in a navigation bar with the presenter
 * dismissed afterwards.
 */
package app.deeplink;

import android.os.Bundle;
import app.content.SwipeSession;
import app.ui.SearchPartyFragment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionPresentAction extends Lambda implements Function0 {
    public final SwipeSession $disposable;
    public final boolean $flag;
    public final String $sessionId;

    public SessionPresentAction(SwipeSession swipeSession, boolean flag, String sessionId) {
        super(0);
        this.$disposable = swipeSession;
        this.$flag = flag;
        this.$sessionId = sessionId;
    }

    @Override
    public Object invoke() {
        SwipeSession swipeSession = this.$disposable;
        if (swipeSession != null) {
            swipeSession.getPKey();
        }
        boolean flag = this.$flag;
        String sessionId = this.$sessionId;
        SessionCallback sessionCallback = new SessionCallback(flag);
        Bundle bundle = new Bundle();
        // A null id is stored as a null string argument.
        bundle.putString("sessionId", sessionId);
        SearchPartyFragment2 fragment = new SearchPartyFragment2();
        fragment.setArguments(bundle);
        // The submit callback is attached before presenting, so it is in place when the screen
        // first shows.
        fragment.setOnSessionSubmit(sessionCallback);
        // Mask 4 forces only animated to false, so the true values for wrapInNavigation and
        // dismissAfter stand.
        RGRouter.present$default(RGRouter.instance, fragment, true, false, true, 4);
        return Unit.INSTANCE;
    }
}
