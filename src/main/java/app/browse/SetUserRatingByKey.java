/*
 * Sets the user rating of the MediaTitle stored under a primary key, as a Realm callback. The
 * lookup follows ClearFlagByKey: a key that is empty, or whose prefix before the first hyphen is
 * not a known media content type, finds nothing.
 */
package app.browse;

import app.content.MediaTitle;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

public final class SetUserRatingByKey extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String pKey;

    public final RGMediaUserRatingType rating;

    public SetUserRatingByKey(String str, RGMediaUserRatingType rGMediaUserRatingType) {
        super(1);
        this.pKey = str;
        this.rating = rGMediaUserRatingType;
    }

    public final void invoke(io.realm.Realm realm) {
        MediaTitle mediaTitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        String str = pKey;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pKey");
        // For a key shaped like A-B, only A is passed to fromRawValue, and with no hyphen the
        // whole key is tried. The prefix merely gates the query, which still matches _pKey against
        // the full key.
        if (str.length() != 0) {
            RGMediaContentType rGMediaContentType = RGMediaContentType.Companion.fromRawValue(kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(str, new String[]{"-"}, false, 0)));
            if (rGMediaContentType == null) {
                mediaTitle = null;
            } else {
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", str).findFirst();
            }
        } else {
            mediaTitle = null;
        }
        // The captured rating is written unchanged, whichever RGMediaUserRatingType value it is.
        // When no title matches, the method returns without writing.
        RGMediaUserRatingType rGMediaUserRatingType = rating;
        if (mediaTitle == null) {
            return;
        }
        mediaTitle.setUserRating(rGMediaUserRatingType);
    }

    @Override
    public Object invoke(Object p) {
        invoke((io.realm.Realm) p);
        return kotlin.Unit.INSTANCE;
    }
}
