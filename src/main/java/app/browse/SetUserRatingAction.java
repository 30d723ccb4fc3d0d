/*
 * Realm transaction step that stores a user rating on the MediaTitle whose _pKey equals the given
 * key. The lookup only runs when the key is non-empty and its prefix is recognized by
 * RGMediaContentType.fromKey; otherwise, or when no title matches, nothing changes.
 */
package app.browse;

import app.content.MediaTitle;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

public final class SetUserRatingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final String key;

    public final RGMediaUserRatingType rating;

    @Override
    public Object invoke(Object realmObj) {
        io.realm.Realm realm = (io.realm.Realm) realmObj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        String pKey = this.key;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pKey, "pKey");
        MediaTitle media;
        if (pKey.length() != 0) {
            // The key prefix before the first "-" names the content type.
            String prefix = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
            // The type check runs first, and the || short-circuits, so no query is made for an
            // unrecognized prefix.
            if (RGMediaContentType.Companion.fromKey(prefix) == null
                    || (media = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst())
                    == null) {
                media = null;
            }
        } else {
            media = null;
        }

        RGMediaUserRatingType rating = this.rating;
        if (media != null) {
            media.setUserRating(rating);
        }

        return kotlin.Unit.INSTANCE;
    }

    public SetUserRatingAction(String key, RGMediaUserRatingType rating) {
        super(1);
        this.key = key;
        this.rating = rating;
    }
}
