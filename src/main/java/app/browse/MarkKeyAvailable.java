/*
 * Sets the available flag to true on the MediaTitle whose _pKey equals the key of the Show found
 * or created for the given key, inside the supplied Realm. Nothing changes when no show results,
 * the show's key is empty, the part before its first dash is not a known RGMediaContentType, or no
 * title matches.
 */
package app.browse;

import app.content.MediaTitle;
import app.content.Show;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MarkKeyAvailable extends Lambda implements Function1 {
    public final String key;

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        MediaTitle title = null;
        Show show = Show.Companion.findOrCreate(this.key, null, realm);
        if (show != null) {
            String key = show.getKey();
            if (key.length() != 0) {
                // Only keys whose prefix names a known media content type are looked up.
                String prefix = CollectionsKt.first(StringsKt.split(key, new String[]{"-"}, false, 0));
                if (RGMediaContentType.Companion.fromRawValue(prefix) != null) {
                    MediaTitle found = realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                    if (found != null) {
                        title = found;
                    }
                }
            }
            if (title != null) {
                // The flag is only ever set to true here; this function never clears it.
                title.setAvailable(true);
            }
        }
        return Unit.INSTANCE;
    }

    public MarkKeyAvailable(String str) {
        super(1);
        this.key = str;
    }
}
