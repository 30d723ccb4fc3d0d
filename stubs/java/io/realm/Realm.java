// Stand-in for Realm Java's io.realm.Realm (the real library needs native code and a build plugin that
// don't run here): an in-memory database. All instances share one process-wide store (RealmStore) keyed
// by model class; objects are the model instances themselves, identified by their @PrimaryKey field.
// getDefaultInstance() gives each thread one cached, reference-counted instance, as the real one does.
package io.realm;

import android.content.Context;

import java.util.IdentityHashMap;

public class Realm extends BaseRealm {
    private static volatile Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Realm> THREAD_REALM = new ThreadLocal<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        Realm realm = forThread();
        realm.refCount++;
        return realm;
    }

    /** The calling thread's instance, opened if needed (what a managed object's getRealm() returns). */
    static Realm forThread() {
        Realm realm = THREAD_REALM.get();
        if (realm == null || realm.closed) {
            RealmConfiguration configuration = defaultConfiguration;
            if (configuration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            realm = new Realm(configuration);
            THREAD_REALM.set(realm);
        }
        return realm;
    }

    @Override
    void onClose() {
        if (THREAD_REALM.get() == this) {
            THREAD_REALM.remove();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Creates, stores and returns a new object with the given primary key (which must be new). */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        checkInTransaction();
        return RealmStore.create(clazz, primaryKeyValue);
    }

    /**
     * Stores an object and every object it links to. An object whose primary key is already stored
     * updates the stored one (as insertOrUpdate does); an object already stored is left as it is.
     */
    public void insert(RealmModel object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        RealmStore.adopt(object);
    }

    /** A detached deep copy of a stored object: later changes to either one don't reach the other. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (!RealmStore.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.detach(realmObject, new IdentityHashMap<>());
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void deleteAll() {
        checkIfValid();
        checkInTransaction();
        RealmStore.deleteAll();
    }
}
