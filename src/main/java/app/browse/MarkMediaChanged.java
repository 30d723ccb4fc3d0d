/*
 * Realm write step that sets the finished flag on the Show with the stored key. It then posts
 * MEDIA_STATE_DID_CHANGE, with the show as sender and its key as payload. If no Show matches,
 * nothing is changed and nothing is posted.
 */
package app.browse;

import app.content.Show;

import app.notification.NotificationCenter;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarkMediaChanged extends Lambda<Unit> implements Function1<Realm, Unit> {
  public final String mediaId;

  public MarkMediaChanged(String mediaId) {
    super(1);
    this.mediaId = mediaId;
  }

  @Override
  public Unit invoke(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");

    Show show = Show.Companion.findByKey(this.mediaId, null, realm);

    if (show != null) {
      // The flag is set before the post, so listeners that read the show during the notification
      // already see the new value.
      show.setFinished(true);
      NotificationCenter.Companion.getInstance().postNotification((Object)show, NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE, (Object)show.getKey());
    }

    return Unit.INSTANCE;
  }
}
