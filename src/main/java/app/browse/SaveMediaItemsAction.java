/*
 * Realm transaction callback that appends media item maps to the stored MediaTitle whose _pKey
 * equals its key. It marks that title dirty and raises its episode count by the number of items
 * added.
 */
package app.browse;

import app.content.MediaTitle;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class SaveMediaItemsAction extends Lambda implements Function1 {
    public final String key;
    public final List<Map<String, Object>> media;

    public SaveMediaItemsAction(String key, List<? extends Map<String, ? extends Object>> media) {
        super(1);
        this.key = key;
        this.media = (List<Map<String, Object>>) (List) media;
    }

    @Override
    public Object invoke(Object var1) {
        MediaTitle media;
        io.realm.Realm value = (io.realm.Realm)var1;
        String pKey = this.key;

        // An empty key, a type prefix that RGMediaContentType.fromString rejects, or no matching
        // MediaTitle all leave media null, and the transaction then does nothing.
        if(pKey.length() != 0) {
            // The key starts with the content type, e.g. "<type>-<id>"
            String contentType = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
            if(RGMediaContentType.Companion.fromString(contentType) == null
                    || (media = (MediaTitle) (io.realm.RealmModel) value.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst()) == null) {
                media = null;
            }
        } else {
            media = null;
        }

        if(media != null) {
            List<Map<String, Object>> items = this.media;
            media.setDirty(true);
            // The count grows by the number of maps appended; for example, 3 stored plus 2 new
            // gives 5. The title is marked dirty before either change.
            int count = media.getEpisodeCount();
            media.setEpisodeCount(items.size() + count);
            media.appendItems(items);
        }
        return Unit.INSTANCE;
    }
}
