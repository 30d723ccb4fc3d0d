/*
 * A no-argument block that builds an unmanaged ContentScores for the captured key, fills it from
 * the captured map when there is one, and inserts it into the captured realm.
 */
package app.content;

import io.realm.Realm;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveContentBlock extends Lambda implements Function0 {
    public final String key;
    public final Map<String, Object> values;
    public final Realm realm;

    @Override
    public Object invoke() {
        ContentScores p = new ContentScores();
        String key = this.key;
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        p.setContentKey(key);
        Map<String, Object> values = this.values;
        if (values != null) p.populateFromMap(values);
        // Realm's insert must run inside a write transaction on this realm, and it throws if a
        // record with the same key already exists.
        realm.insert(p);
        return Unit.INSTANCE;
    }

    public SaveContentBlock(String key, Map<String, ? extends Object> map1, Realm realmInstance) {
        super(0);
        this.key = key;
        values = (Map<String, Object>) map1;
        realm = realmInstance;
    }
}
