/*
 * Realm step that calls MovieItem.findByKey with the stored key and extras, then launches
 * RandomMediaFetch in GlobalScope on the main dispatcher to publish that item's details.
 */
package app.browse;

import app.content.MovieItem;

import kotlinx.coroutines.BuildersKt;

import io.realm.Realm;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class SaveMediaAndFetch extends Lambda<Unit> implements Function1<Realm, Unit> {
  public final String mediaId;

  public final Map<String, Object> extras;

  public SaveMediaAndFetch(String mediaId, Map<String, ? extends Object> extras) {
    super(1);
    this.mediaId = mediaId;
    // Unchecked cast that only widens the value type; the map itself is stored without copying.
    this.extras = (Map<String, Object>) extras;
  }

  @Override
  public Unit invoke(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");
    // The returned item is not used here; RandomMediaFetch looks the item up again by the same
    // key.
    MovieItem.Companion.findByKey(this.mediaId, this.extras, realm);

    // launch with DEFAULT start schedules the coroutine and returns at once, so this step finishes
    // first. GlobalScope ties the coroutine to no lifecycle.
    BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new RandomMediaFetch(this.mediaId, null));

    return Unit.INSTANCE;
  }
}
