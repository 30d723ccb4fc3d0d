/*
 * A deferred insert: when run, it creates a new object from the factory, sets its primary key,
 * fills it from data if there is any, and inserts it into the given Realm.
 */
package app.filter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;

public final class RealmInsertTask extends Lambda implements Function0 {
    public final ObjectFactory<RealmCreator<Object>, Object> factory;
    public final String primaryKey;
    public final Object data;
    public final Realm realm;

    public RealmInsertTask(ObjectFactory<RealmCreator<Object>, Object> objectFactory, String primaryKey, Object data, Realm realm) {
        super(0);
        this.factory = objectFactory;
        this.primaryKey = primaryKey;
        this.data = data;
        this.realm = realm;
    }

    @Override
    public final Object invoke() {
        RealmCreator<Object> create = this.factory.create();
        create.setPrimaryKey(this.primaryKey);
        Object obj = this.data;
        if (obj != null) {
            // With null data the object is inserted carrying only its primary key.
            create.populate(obj);
        }
        // Realm.insert requires an open write transaction on this realm, so the task must run
        // inside one.
        this.realm.insert(create);
        // Returns Unit because Function0 needs a value.
        return kotlin.Unit.INSTANCE;
    }
}
