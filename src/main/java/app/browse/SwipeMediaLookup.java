/*
 * Looks up a media title by primary key for swipe voting and returns an unmanaged copy. It returns
 * null when the key is empty, when its prefix names no known content type, or when no stored title
 * matches.
 */
package app.browse;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.content.MediaTitle;

public final class SwipeMediaLookup extends Lambda implements Function1 {
    public final String $mediaPKey;

    public SwipeMediaLookup(final String $mediaPKey) {
        super(1);
        this.$mediaPKey = $mediaPKey;
    }

    @Override
    public Object invoke(final Object o) {
        final io.realm.Realm realm = (io.realm.Realm) o;
        final String primaryKey = this.$mediaPKey;
        MediaTitle mediaTitle2;
        if (primaryKey.length() != 0) {
            // The key's first dash-separated part must name a known content type
            final String typeName = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(primaryKey, new String[] { "-" }, false, 0));
            // Only the first dash-separated part is checked: "abc-12-x" checks "abc", and a key
            // with no dash checks itself.
            if (RGMediaContentType.Companion.fromRawValue(typeName) == null
                    || (mediaTitle2 = realm.where(MediaTitle.class).equalTo("_pKey", primaryKey).findFirst()) == null) {
                mediaTitle2 = null;
            }
        } else {
            mediaTitle2 = null;
        }
        // The copy is detached from Realm, so its fields stay readable once the Realm is closed.
        return mediaTitle2 != null ? realm.copyFromRealm(mediaTitle2) : null;
    }
}
