/*
 * Clears the flagged state of the MediaTitle stored under a given primary key, run as a
 * one-argument callback on a Realm.
 */
package app.browse;

import app.content.MediaTitle;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

public final class ClearFlagByKey extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String pKey;

    public ClearFlagByKey(String str) {
        super(1);
        this.pKey = str;
    }

    public final void invoke(io.realm.Realm realm) {
        MediaTitle mediaTitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        String str = pKey;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pKey");
        // The key is only looked up when it is non-empty and its text before the first hyphen is
        // accepted by RGMediaContentType.fromRawValue. A key with no hyphen is tested whole, since
        // split returns the entire string as its only element.
        if (str.length() != 0) {
            RGMediaContentType rGMediaContentType = RGMediaContentType.Companion.fromRawValue(kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(str, new String[]{"-"}, false, 0)));
            if (rGMediaContentType == null) {
                mediaTitle = null;
            } else {
                // The parsed type is only a gate; the query matches _pKey against the full key and
                // takes the first hit.
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", str).findFirst();
            }
        } else {
            mediaTitle = null;
        }
        // Any failed step leaves mediaTitle null, so nothing is changed.
        if (mediaTitle == null) {
            return;
        }
        mediaTitle.setFlagged(false);
    }

    @Override
    public Object invoke(Object p) {
        invoke((io.realm.Realm) p);
        return kotlin.Unit.INSTANCE;
    }
}
