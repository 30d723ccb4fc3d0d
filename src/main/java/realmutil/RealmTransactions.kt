package realmutil

import io.realm.Realm

/**
 * Runs block in a write transaction on this Realm; inside a transaction already (as within
 * RealmProvider.runTransaction) it runs in that one.
 */
fun Realm.safeTransaction(block: Realm.() -> Unit) {
    if (isInTransaction) {
        block()
    } else {
        executeTransaction { it.block() }
    }
}
