/*
 * Finds a stored media title by primary key and returns a detached copy, or null. An empty key, or
 * one whose prefix is not a known content type, is rejected without any query.
 */
package app.browse;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.content.MediaTitle;

public final class MediaKeyLookup extends Lambda implements Function1 {
    public final String $mediaKey;

    public MediaKeyLookup(final String $mediaKey) {
        super(1);
        this.$mediaKey = $mediaKey;
    }

    @Override
    public Object invoke(final Object o) {
        final io.realm.Realm realm = (io.realm.Realm) o;
        final String primaryKey = this.$mediaKey;
        MediaTitle mediaTitle2;
        if (primaryKey.length() != 0) {
            // The key's first dash-separated part must name a known content type
            final String s = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(primaryKey, new String[] { "-" }, false, 0));
            // With limit 0, split keeps every part and only the first is checked: "abc-12" checks
            // "abc", and a key with no dash checks the whole key.
            if (RGMediaContentType.Companion.fromRawValue(s) == null
                    || (mediaTitle2 = realm.where(MediaTitle.class).equalTo("_pKey", primaryKey).findFirst()) == null) {
                mediaTitle2 = null;
            }
        } else {
            mediaTitle2 = null;
        }
        // copyFromRealm returns an unmanaged copy, so the result stays readable after the passed
        // Realm is closed.
        return mediaTitle2 != null ? realm.copyFromRealm(mediaTitle2) : null;
    }
}
