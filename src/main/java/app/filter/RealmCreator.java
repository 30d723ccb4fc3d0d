package app.filter;

import androidx.fragment.app.u0;
import util.AppUtils;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmModel;
import kotlin.jvm.internal.Intrinsics;
import realmaccess.RealmProvider;

public interface RealmCreator<Populate> extends RealmModel {

    public static final class RealmCreatorHelpers {
        public static final RealmCreatorHelpers INSTANCE = new RealmCreatorHelpers();

        /**
         * In the defaults mask, bit 8 drops data and bit 16 forces createIfMissing to true. An
         * empty primary key returns null without touching the realm.
         */
        public static RealmCreator findOrCreate$default(RealmCreatorHelpers realmCreatorHelpers, Class cls, ObjectFactory objectFactory, String primaryKey, Object data, boolean createIfMissing, Realm realmInstance, int defaults) {
            RealmCreator realmCreator;
            Object populateWith;
            if ((defaults & 8) != 0) {
                populateWith = null;
            } else {
                populateWith = data;
            }
            if ((defaults & 16) != 0) {
                createIfMissing = true;
            }
            Intrinsics.checkNotNullParameter(cls, "clazz");
            Intrinsics.checkNotNullParameter(objectFactory, "factory");
            Intrinsics.checkNotNullParameter(primaryKey, "pKey");
            RealmCreator notFound = null;
            if (!(primaryKey.length() == 0)) {
                // A null realmInstance falls back to the realm from RealmProvider.
                Realm realm = realmInstance == null ? RealmProvider.instance.getRealm() : realmInstance;
                // Look up an existing object by its primary key
                RealmCreator existing = (RealmCreator) u0.b(realm, realm, cls, "pKey", primaryKey);
                // A found object is filled from data when data is given, and is returned without
                // any insert.
                if (existing == null) {
                    realmCreator = null;
                } else if (populateWith != null) {
                    existing.populate(populateWith);
                    realmCreator = existing;
                } else {
                    realmCreator = existing;
                }
                if (realmCreator != null) {
                    return realmCreator;
                }
                if (createIfMissing) {
                    try {
                        AppUtils.runInTransaction(realm, new RealmInsertTask(objectFactory, primaryKey, populateWith, realm));
                        realm.b();
                        // The result is read back from the realm by pKey, not taken from the
                        // instance the factory built.
                        RealmQuery realmQuery = new RealmQuery(realm, cls);
                        realmQuery.a("pKey", primaryKey);
                        return (RealmCreator) realmQuery.c();
                    } catch (Throwable th) {
                        // Any failure in the insert or the read-back is passed to nh.a_2.a.c and
                        // yields null.
                        timber.log.Timber.Forest.e(th);
                        return notFound;
                    }
                } else {
                    return realmCreator;
                }
            } else {
                return notFound;
            }
        }
    }

    void populate(Populate populate);

    void setPrimaryKey(String primaryKey);

    String getPrimaryKey();
}
