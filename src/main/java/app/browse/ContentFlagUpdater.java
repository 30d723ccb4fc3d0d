/*
 * Realm transaction body that finds a MediaTitle by its primary key and writes the watched flag,
 * watch count and media list onto it. The key is looked up only when it is non-empty and its part
 * before the first "-" parses as a known RGMediaContentType. If either check fails, or no row
 * matches, nothing is written. The constructor captures all four values so the lambda can run
 * later on whatever Realm the caller supplies.
 */
package app.browse;

import app.content.MediaTitle;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.realm.Realm;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentFlagUpdater extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final String val$showKey;
    public final boolean val$watched;
    public final int val$count;
    public final List<Map<String, Object>> val$media;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Realm realm) {
        MediaTitle mediaTitle;
        Intrinsics.checkNotNullParameter(realm, "realm");
        String str = this.val$showKey;
        Intrinsics.checkNotNullParameter(str, "pKey");
        if (!(str.length() == 0)) {
            // Only keys prefixed with a known content type are looked up
            String str2 = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(str, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromValue(str2) == null
                    || (mediaTitle = (MediaTitle) (io.realm.RealmModel) realm.where(MediaTitle.class).equalTo("_pKey", str).findFirst())
                    == null) {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        // Each setter is guarded on its own, and all three act on the same managed object found
        // above.
        if (mediaTitle != null) {
            mediaTitle.setFlag(this.val$watched);
        }
        if (mediaTitle != null) {
            mediaTitle.setWatchCount(this.val$count);
        }
        if (mediaTitle != null) {
            mediaTitle.setMedia(this.val$media);
        }
        return Unit.INSTANCE;
    }

    public ContentFlagUpdater(String str, boolean z, int i10, List<? extends Map<String, ? extends Object>> list) {
        super(1);
        this.val$showKey = str;
        this.val$watched = z;
        this.val$count = i10;
        // The cast only widens the generic type; the caller's list reference is stored as is.
        this.val$media = (List<Map<String, Object>>) (List) list;
    }
}
