/*
 * Realm write step that marks the show for `key` as finished and announces it. It finds or creates
 * the show in the given realm and sets its finished flag. It then posts `MEDIA_STATE_DID_CHANGE`
 * with the stored tracking service as sender and the show's key as payload. A null show means no
 * change and no notification.
 */
package app.browse;

import app.content.Show;
import app.notification.NotificationCenter;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarkMediaCompleted extends Lambda implements Function1 {
    public MarkMediaCompleted(String str, RGTrackingService episodeRepository) {
        super(1);
        this.key = str;
        this.listener = episodeRepository;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Show show = Show.Companion.findOrCreate(this.key, null, realm);
        if (show != null) {
            RGTrackingService episodeRepository = this.listener;
            // The flag is set before posting, so listeners that react to the notification already
            // see the finished show.
            show.setFinished(true);
            NotificationCenter.Companion.getInstance().postNotification(episodeRepository, NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE, show.getKey());
        }
        return Unit.INSTANCE;
    }

    public final String key;
    public final RGTrackingService listener;
}
