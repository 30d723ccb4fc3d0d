/*
 * Looks up in Realm the titles whose primary keys the shared list holds, appends the ones found to
 * the listing's items, and then marks the listing as no longer fetching and as fetched.
 */
package app.browse.collection;


import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import app.content.MediaTitle;
import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import realmaccess.RealmProvider;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class StoredItemsLoader extends Lambda implements Function0 {
    public final ArrayList<String> pKeys;
    public final MovieListing this$0;

    public StoredItemsLoader(ArrayList<String> arrayList, MovieListing movieListing) {
        super(0);
        this.pKeys = arrayList;
        this.this$0 = movieListing;
    }

    @Override
    public Object invoke() {
        if (pKeys.size() > 0) {
            BehaviorRelay<ArrayList<MediaTitle>> behaviorSubject = this$0.items;
            ArrayList<MediaTitle> result = new ArrayList<>();
            for (String pKey : pKeys) {
                MediaTitle details;
                // A key is skipped when it is empty or its first "-" segment is not a known
                // content type. It is also skipped when no Realm title has that "_pKey".
                if (pKey.length() != 0) {
                    // the primary key starts with the content type
                    String contentType = CollectionsKt.firstOrNull(StringsKt.split(pKey, new String[]{"-"}, false, 0));
                    if (RGMediaContentType.Companion.fromRawValue(contentType) != null) {
                        Realm realm = RealmProvider.instance.getRealm();
                        MediaTitle obj = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
                        if (obj == null) obj = null;

                        details = obj;
                    } else {
                        details = null;
                    }
                } else {
                    details = null;
                }
                if (details != null) {
                    result.add(details);
                }
            }
            // The found titles are added after the existing items, keeping the order of the keys.
            AppUtils.appendAll(behaviorSubject, result);
        }
        // Runs even when there are no keys, so an empty restore still clears fetching and sets
        // fetched.
        this$0.fetching.accept(false);
        this$0.fetched.accept(true);
        return Unit.INSTANCE;
    }
}
