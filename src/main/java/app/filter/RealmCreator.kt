package app.filter

import app.util.AppUtils
import io.realm.Realm
import io.realm.RealmModel

/**
 * A Realm record that is found or created by its primary key and filled from a domain object.
 */
interface RealmCreator<Populate> : RealmModel {

    var primaryKey: String

    fun populate(data: Populate)

    companion object {
        /** Each class's primary-key field name, found once (findOrCreate runs on every title save). */
        private val keyFields = java.util.concurrent.ConcurrentHashMap<Class<*>, String>()

        /** Read by Java callers only to have this interface initialised (SwipeSessionFilterSync). */
        const val value: Int = 0

        /**
         * Finds the clazz record stored under pKey, filled from data when data is given. When there
         * is none and createIfMissing, factory creates it (key set, filled from data) in a
         * transaction, and the stored record is read back by key. An empty key, or a failed insert,
         * gives null. A null realm means the thread's default Realm.
         */
        @JvmStatic
        fun <T : RealmCreator<P>, P> findOrCreate(
            clazz: Class<T>,
            factory: ObjectFactory<T, P>,
            pKey: String,
            data: P? = null,
            createIfMissing: Boolean = true,
            realm: Realm? = null
        ): T? {
            if (pKey.isEmpty()) {
                return null
            }
            val targetRealm = realm ?: Realm.getDefaultInstance()
            // The record is looked up by its class's own primary-key field (MediaTitle's "_pKey",
            // the ad records' "primaryKey").
            val keyField = keyFields.getOrPut(clazz) {
                generateSequence<Class<*>>(clazz) { it.superclass }
                    .flatMap { it.declaredFields.asSequence() }
                    .firstOrNull { it.isAnnotationPresent(io.realm.annotations.PrimaryKey::class.java) }?.name ?: "_pKey"
            }
            val existing = targetRealm.where(clazz).equalTo(keyField, pKey).findFirst()
            if (existing != null) {
                if (data != null) {
                    if (targetRealm.isInTransaction) {
                        existing.populate(data)
                    } else {
                        targetRealm.executeTransaction { existing.populate(data) }
                    }
                }
                return existing
            }
            if (!createIfMissing) {
                return null
            }
            return try {
                AppUtils.runInTransaction(targetRealm, RealmInsertTask(factory as ObjectFactory<RealmCreator<Any?>, Any?>, pKey, data, targetRealm))
                targetRealm.where(clazz).equalTo(keyField, pKey).findFirst()
            } catch (th: Throwable) {
                timber.log.Timber.e(th)
                null
            }
        }

        @JvmStatic
        fun <T : RealmCreator<P>, P> getOrCreate(
            clazz: Class<T>,
            factory: ObjectFactory<T, P>,
            pKey: String,
            data: P? = null,
            realm: Realm? = null
        ): T? = findOrCreate(clazz, factory, pKey, data, true, realm)
    }

    /**
     * findOrCreate as the Java callers reach it through the helper objects below: the receiver
     * first, then the arguments, then a mask of the arguments left at their defaults (bit 3 data:
     * none, bit 4 createIfMissing: true, bit 5 realm: the default one), as Kotlin passes them.
     */
    object RealmCreatorHelpers {
        @JvmStatic
        fun <T : RealmCreator<P>, P> findOrCreate(
            self: RealmCreatorHelpers, clazz: Class<T>, factory: ObjectFactory<T, P>, pKey: String,
            data: P?, createIfMissing: Boolean, realm: Realm?, mask: Int
        ): T? = findOrCreateMasked(clazz, factory, pKey, data, createIfMissing, realm, mask)

        @JvmStatic
        @JvmName("findOrCreate\$default")
        fun <T : RealmCreator<P>, P> findOrCreateDefault(
            self: RealmCreatorHelpers, clazz: Class<T>, factory: ObjectFactory<T, P>, pKey: String,
            data: P?, createIfMissing: Boolean, realm: Realm?, mask: Int
        ): T? = findOrCreateMasked(clazz, factory, pKey, data, createIfMissing, realm, mask)
    }

    object Lookup {
        @JvmStatic
        fun <T : RealmCreator<P>, P> findOrCreate(
            self: Lookup, clazz: Class<T>, factory: ObjectFactory<T, P>, pKey: String,
            data: P?, createIfMissing: Boolean, realm: Realm?, mask: Int
        ): T? = findOrCreateMasked(clazz, factory, pKey, data, createIfMissing, realm, mask)

        @JvmStatic
        fun <T : RealmCreator<P>, P> findOrCreateDefault(
            self: Lookup, clazz: Class<T>, factory: ObjectFactory<T, P>, pKey: String,
            data: P?, createIfMissing: Boolean, realm: Realm?, mask: Int
        ): T? = findOrCreateMasked(clazz, factory, pKey, data, createIfMissing, realm, mask)
    }

    object Finder {
        @JvmStatic
        fun <T : RealmCreator<P>, P> findOrCreateWithDefaults(
            self: Finder, clazz: Class<T>, factory: ObjectFactory<T, P>, pKey: String,
            data: P?, createIfMissing: Boolean, realm: Realm?, mask: Int
        ): T? = findOrCreateMasked(clazz, factory, pKey, data, createIfMissing, realm, mask)
    }
}

private fun <T : RealmCreator<P>, P> findOrCreateMasked(
    clazz: Class<T>, factory: ObjectFactory<T, P>, pKey: String,
    data: P?, createIfMissing: Boolean, realm: Realm?, mask: Int
): T? = RealmCreator.findOrCreate(
    clazz,
    factory,
    pKey,
    if (mask and 8 != 0) null else data,
    if (mask and 16 != 0) true else createIfMissing,
    if (mask and 32 != 0) null else realm
)
