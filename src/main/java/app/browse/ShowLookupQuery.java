package app.browse;

import app.content.Show;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up a show by ID in the given realm and returns a copy of it, or null when none is found.
 */
public final class ShowLookupQuery extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Keyed as Show.findOrCreate keys it: a known prefix other than show finds nothing, a
        // show prefix is stripped, and the stored key is "show-" followed by the id.
        String id = this.showId;
        RGMediaContentType type = RGMediaContentType.Companion.fromRawValue(kotlin.text.StringsKt.substringBefore(id, "-", id));
        if (type != null && type != RGMediaContentType.show) {
            return null;
        }
        Show show = realm.where(Show.class).equalTo("_pKey", "show-" + (type == null ? id : kotlin.text.StringsKt.substringAfter(id, "-", ""))).findFirst();
        if (show != null) {
            // copyFromRealm returns a detached copy, so the show stays readable after this realm
            // is closed. No match returns null.
            return (Show) realm.copyFromRealm(show);
        }
        return null;
    }

    public final String showId;

    public ShowLookupQuery(String showId) {
        super(1);
        this.showId = showId;
    }
}
