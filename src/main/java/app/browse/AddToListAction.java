/*
 * Records a media key as seen in a swipe session stored in Realm, taking the open Realm as its
 * single argument: the session is found by its key or created with the default factory, then the
 * media key is appended to its seen ids.
 */
package app.browse;

import app.filter.RealmCreator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.content.SwipeSession;

public final class AddToListAction extends Lambda implements Function1 {
    public final String $pKey;
    public final String $mediaKey;

    public AddToListAction(final String $pKey, final String $mediaKey) {
        super(1);
        this.$pKey = $pKey;
        this.$mediaKey = $mediaKey;
    }

    @Override
    public Object invoke(final Object o) {
        final io.realm.Realm realm = (io.realm.Realm) o;
        // Looks up the session by $pKey and creates it when absent, so a first swipe still has a
        // session to record into.
        final SwipeSession swipeSession = (SwipeSession) RealmCreator.RealmCreatorHelpers.findOrCreate$default(RealmCreator.RealmCreatorHelpers.INSTANCE, SwipeSession.class, SwipeSession.defaultFactory, this.$pKey, null, false, realm, 16);
        final String $mediaKey = this.$mediaKey;
        if (swipeSession != null) {
            final io.realm.RealmList seenIds = swipeSession.getSeenIds();
            if (seenIds != null) {
                // Appended without a presence check, so the same key added twice appears twice in
                // the list.
                seenIds.add($mediaKey);
            }
        }
        return Unit.INSTANCE;
    }
}
