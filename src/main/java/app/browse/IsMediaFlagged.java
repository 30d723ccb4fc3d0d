/*
 * Realm lookup that returns the online-availability flag of the Show with the stored key, or null
 * when no such Show exists.
 */
package app.browse;

import app.content.Show;

import io.realm.Realm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsMediaFlagged extends Lambda<Boolean> implements Function1<Realm, Boolean> {
  public final String mediaId;

  public IsMediaFlagged(String mediaId) {
    super(1);
    this.mediaId = mediaId;
  }

  @Override
  public Boolean invoke(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");

    Show show = Show.Companion.findByKey(this.mediaId, null, realm);
    // Null rather than false means the Show is missing, so callers can tell the two cases apart.
    return (show != null) ? Boolean.valueOf(show.isAvailableOnline()) : null;
  }
}
