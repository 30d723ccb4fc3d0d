/*
 * Looks up the titles for a list of stored keys and publishes them on a TrackedTvListModel. For
 * each key it checks that the part before the first hyphen names a known media content type. It
 * then fetches from Realm the MediaTitle whose _pKey equals the key and collects the hits. The
 * collected titles go to AppUtils.addAllToList together with the model's episodes relay. The load
 * then ends by setting loading false and loaded true, even when ids is empty.
 */
package app.browse.collection;


import app.util2.AppUtils;
import app.content.MediaTitle;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import realmaccess.RealmProvider;

public final class LoadEpisodesTask extends Lambda implements Function0 {

    public final ArrayList<String> ids;
    public final TrackedTvListModel model;

    public LoadEpisodesTask(ArrayList<String> ids, TrackedTvListModel model) {
        super(0);
        this.ids = ids;
        this.model = model;
    }

    @Override
    public Object invoke() {
        // An empty ids list skips the lookup but still reaches the loading and loaded updates
        // below.
        if (this.ids.size() > 0) {
            com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> behaviorSubject = this.model.episodes;
            ArrayList<String> keys = this.ids;
            ArrayList titles = new ArrayList();
            for (String key : keys) {
                MediaTitle title;
                // Empty keys, keys with an unknown type prefix and keys with no stored title are
                // dropped silently, so titles may hold fewer entries than ids.
                if (!(key.length() == 0)) {
                    // The key starts with the media type, e.g. "<type>-<id>".
                    String typePrefix = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(key, new String[]{"-"}, false, 0));
                    RGMediaContentType.Companion companion = RGMediaContentType.Companion;
                    RGMediaContentType contentType = companion.fromRawValue(typePrefix);
                    if (contentType != null) {
                        RealmProvider provider = RealmProvider.instance;
                        io.realm.Realm realm = provider.getRealm();
                        title = (MediaTitle) (io.realm.RealmModel) realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
                        if (title == null) {
                            title = null;
                        }
                    } else {
                        title = null;
                    }
                } else
                    title = null;

                if (title != null) {
                    titles.add(title);
                }
            }
            AppUtils.addAllToList(behaviorSubject, titles);
        }
        this.model.loading.accept(Boolean.FALSE);
        this.model.loaded.accept(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
