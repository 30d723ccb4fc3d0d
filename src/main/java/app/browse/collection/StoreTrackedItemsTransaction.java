/*
 * Stores a page of response rows as shows, using the Realm passed in as the argument. Each row
 * with a String "id" goes to Show.createOrUpdate, and the primary key of each returned show's
 * MediaTitle is appended to the shared ids list. These are the keys LoadEpisodesTask looks up by
 * _pKey. Finally it sets the model's pageSize to the number of keys collected, which getPagingFlow
 * uses to tell a full page from a short one.
 */
package app.browse.collection;

import app.content.MediaTitle;
import app.content.Show;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreTrackedItemsTransaction extends Lambda implements Function1 {

    public final List<Map<String, Object>> items;
    public final TrackedTvListModel model;
    public final ArrayList<String> ids;

    public StoreTrackedItemsTransaction(List<? extends Map<String, ? extends Object>> items, TrackedTvListModel model, ArrayList<String> ids) {
        super(1);
        this.items = (List<Map<String, Object>>) (List) items;
        this.model = model;
        this.ids = ids;
    }

    @Override
    public Object invoke(Object arg) {
        io.realm.Realm realm = (io.realm.Realm) arg;
        Iterator<Map<String, Object>> it = this.items.iterator();
        while (true) {
            String id = null;
            if (!it.hasNext()) {
                break;
            }
            Map<String, Object> item = it.next();
            Object idValue = item.get("id");
            if (idValue instanceof String) {
                id = (String) idValue;
            }
            if (id != null) {
                ArrayList<String> collectedIds = this.ids;
                Show show = Show.Companion.createOrUpdate(id, item, realm);
                if (show != null) {
                    MediaTitle showInfo = show.getShowInfo();
                    // A stored show without show info throws here instead of being skipped.
                    Intrinsics.checkNotNull(showInfo);
                    collectedIds.add(showInfo.getPKey());
                }
            }
        }
        // Rows without a String id, or for which no show comes back, are not counted, so a 25-row
        // page with one such row gives pageSize 24.
        this.model.pageSize = this.ids.size();
        return Unit.INSTANCE;
    }
}
