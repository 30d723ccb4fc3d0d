/*
 * Realm transaction step that finds or creates the MovieItem for a page key, applies an update map
 * to it and marks its details as loaded. When the item has an RG id but no stored similar titles,
 * it asks ContentRepository to load them.
 */
package app.browse;

import app.content.MediaTitle;
import app.content.MovieItem;

import java.util.Map;

public final class SaveTitleAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final String pageKey;

    public final Map<String, Object> updates;

    @Override
    public Object invoke(Object realmObj) {
        io.realm.Realm realm = (io.realm.Realm) realmObj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        String strRGId = null;
        // Every later step checks item for null, so a failed lookup makes the whole action a
        // no-op.
        MovieItem item = MovieItem.Companion.findOrCreate(pageKey, null, realm);
        if (item != null) {
            item.applyData(updates);
        }

        MediaTitle details = null;
        if (item != null) {
            details = item.getDetails();
        }

        if (details != null) {
            details.setHasDetails(true);
        }

        if (item != null) {
            strRGId = item.getRgId();
        }

        // Similar titles are only requested when none are stored yet.
        if (strRGId != null) {
            MediaTitle mediaItem = item.getItem();
            // Throws if an item has an RG id but no MediaTitle, instead of skipping the
            // similar-titles check.
            kotlin.jvm.internal.Intrinsics.checkNotNull(mediaItem);
            if (mediaItem.getSimilar().size() == 0) {
                ContentRepository.instance.loadSimilar(strRGId);
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    public SaveTitleAction(String pageKey, Map<String, ? extends Object> updates) {
        super(1);
        this.pageKey = pageKey;
        this.updates = (Map<String, Object>) updates;
    }
}
