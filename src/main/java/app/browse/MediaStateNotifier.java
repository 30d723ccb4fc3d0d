/*
 * Inside a Realm, finds or creates the Show for a key and posts MEDIA_STATE_DID_CHANGE on the
 * default NotificationCenter, passing the tracking service and the show's key. If no show results,
 * nothing is posted.
 */
package app.browse;

import app.content.Show;
import app.notification.NotificationCenter;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaStateNotifier extends Lambda implements Function1 {
    public final String key;
    public final RGTrackingService service;

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Show show = Show.Companion.findOrCreate(this.key, null, realm);
        if (show != null) {
            RGTrackingService service = this.service;
            // The key that is posted is show.getKey(), not the key given to the constructor.
            NotificationCenter.Companion.getDefault().post(service, NotificationCenter.Name.MEDIA_STATE_DID_CHANGE, show.getKey());
        }
        return Unit.INSTANCE;
    }

    public MediaStateNotifier(String str, RGTrackingService episodeRepository) {
        super(1);
        this.key = str;
        this.service = episodeRepository;
    }
}
