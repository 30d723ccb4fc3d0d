package app.ui;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

/**
 * The kind picks the handler. Kind 1 (and any other value) receives the id of a swipe session that
 * the join screen (SearchPartyFragment2) has joined: the screen's submit callback gets the id and
 * the screen closes. Nothing happens once the weakly held screen is gone.
 */
public final class SessionJoinConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;
    public final WeakReference weakSelf;

    public SessionJoinConsumer(Object owner, WeakReference weakSelf, int i) {
        this.kind = i;
        this.owner = owner;
        this.weakSelf = weakSelf;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            default: {
                SearchPartyFragment2 fragment = (SearchPartyFragment2) this.weakSelf.get();
                if (fragment == null) {
                    return;
                }
                String sessionId = (String) obj;
                Function1 onSessionSubmit = fragment.getOnSessionSubmit();
                if (onSessionSubmit != null) {
                    onSessionSubmit.invoke(sessionId);
                }
                fragment.dismiss(null);
                return;
            }
        }
    }
}
