/*
 * Resolves a list of primary keys to MediaTitle records and publishes them through
 * ApiService.mediaCache. Keys that are empty, lack a recognised content-type prefix, or match no
 * title are dropped, so the published list can be shorter than the input, but it keeps the input
 * order.
 */
package app.browse;

import app.content.MediaTitle;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import realmaccess.RealmProvider;

import java.util.ArrayList;

public final class MediaByKeysLoader extends Lambda implements Function0 {
    public final ArrayList<String> keys;

    @Override
    public Object invoke() {
        ArrayList<MediaTitle> titles = new ArrayList<>();
        for (String key : this.keys) {
            MediaTitle title;
            if (key.length() != 0) {
                // Only keys whose prefix names a known media content type are looked up.
                String prefix = CollectionsKt.first(StringsKt.split(key, new String[]{"-"}, false, 0));
                if (RGMediaContentType.Companion.fromRawValue(prefix) != null) {
                    // Each lookup gets its Realm from RealmProvider, because this function takes
                    // no arguments and so is not handed one.
                    Realm realm = RealmProvider.INSTANCE.getRealm();
                    title = realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if (title != null) {
                titles.add(title);
            }
        }
        // The collected titles are copied into a new ArrayList before they are pushed, so the
        // cache gets its own list instance.
        ApiService.mediaCache.accept(new ArrayList<>(titles));
        return Unit.INSTANCE;
    }

    public MediaByKeysLoader(ArrayList<String> arrayList) {
        super(0);
        this.keys = arrayList;
    }
}
