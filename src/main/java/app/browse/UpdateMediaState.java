/*
 * Realm step that applies a change to the Show with the stored key. Only the tracking kind has any
 * effect; every other kind leaves the show untouched.
 */
package app.browse;

import app.catalog.UserListKind;

import app.content.Show;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateMediaState extends Lambda<Unit> implements Function1<Realm, Unit> {
  public final String mediaId;

  public final UserListKind mode;

  public final boolean enabled;

  public UpdateMediaState(String mediaId, UserListKind mode, boolean enabled) {
    super(1);
    this.mediaId = mediaId;
    this.mode = mode;
    this.enabled = enabled;
  }

  @Override
  public Unit invoke(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");

    Show title = Show.Companion.findByKey(this.mediaId, null, realm);

    if (title != null) {
      UserListKind mode = this.mode;
      boolean enabled = this.enabled;
      // Switching on a null mode throws a NullPointerException.
      switch (mode) {
        case tracking:
          // Worked example: enabled false sets finished to false, sets the next episode to null
          // and sets the episode id to empty. Enabled true only sets finished to true.
          title.setFinished(enabled);
          if (!enabled) {
            title.setNextEpisode(null);
            title.updateEpisodeId("");
          }

          break;
        default:
          break;
      }

    }

    return Unit.INSTANCE;
  }
}
