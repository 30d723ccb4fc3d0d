/*
 * Builds an unmanaged VideoLink whose linkId is the captured key, lets populateFromMap fill site,
 * key and url when a map was given, and inserts the link into the captured realm.
 */
package app.content;

import io.realm.Realm;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveVideoLinkBlock extends Lambda implements Function0 {
    public final String key;
    public final Map<String, Object> values;
    public final Realm realm;

    @Override
    public Object invoke() {
        VideoLink p = new VideoLink();
        String key = this.key;
        // A null key fails this check before anything is created or inserted.
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        p.setLinkId(key);
        Map<String, Object> values = this.values;
        if (values != null) p.populateFromMap(values);
        realm.insert(p);
        return Unit.INSTANCE;
    }

    public SaveVideoLinkBlock(String str, Map<String, ? extends Object> values, Realm realmInstance) {
        super(0);
        key = str;
        this.values = (Map<String, Object>) values;
        realm = realmInstance;
    }

}
