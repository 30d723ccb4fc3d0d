/*
 * Realm query that looks up a Season by the stored key and returns a detached copy, or null when
 * there is no match.
 */
package app.browse;

import app.content.Season;

import io.realm.Realm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FindMediaByIdQuery extends Lambda<Season> implements Function1<Realm, Season> {

  public final String mediaId;

  public FindMediaByIdQuery(String mediaId) {
    super(1);
    this.mediaId = mediaId;
  }

  @Override
  public Season invoke(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");
    Season m = Season.Companion.findByKey(this.mediaId, null, realm);
    // copyFromRealm returns an unmanaged object, which stays readable after this Realm instance
    // closes.
    return m != null ? (Season)realm.copyFromRealm(m) : null;
  }
}
