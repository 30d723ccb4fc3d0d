package app.db

import io.realm.Realm
import realmaccess.RealmProvider

/** The app's Realm, as the parcel creators look stored records up in it. */
object Database {
    @JvmStatic
    fun realm(): Realm = RealmProvider.instance.getRealm()
}
