/*
 * Realm transaction that shifts a stored show's unwatched count by one: down when the episode was
 * seen, up when it was unseen. If the show is missing, nothing is written.
 */
package app.browse;

import app.content.Show;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowCountUpdater extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final String val$showId;
    public final boolean val$seen;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Show show = Show.Companion.find(this.val$showId, null, realm);
        if (show != null) {
            // Example: a count of 5 becomes 4 when seen and 6 when unseen. No bound is applied, so
            // 0 can become -1.
            show.setUnwatchedCount(show.getUnwatchedCount() + (this.val$seen ? -1 : 1));
        }
        return Unit.INSTANCE;
    }

    public ShowCountUpdater(String str, boolean z) {
        super(1);
        this.val$showId = str;
        this.val$seen = z;
    }
}
