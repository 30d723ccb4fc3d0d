// Stand-in for Realm Java's io.realm.RealmList: a plain list; a list held by a stored object is "managed"
// and can be observed.
package io.realm;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    /** The stored object holding this list (set by RealmStore), or null. */
    transient Object owner;
    /** The Realm of the transaction that stored this list's holder (set by RealmStore), or null. */
    public transient BaseRealm baseRealm;

    public RealmList() {
    }

    public boolean isManaged() {
        return owner != null && RealmStore.isManaged(owner);
    }

    public boolean isValid() {
        return owner == null || RealmStore.isManaged(owner);
    }

    /** Emits this list now and after each commit that changed its holder or an object in it. */
    public Flowable<RealmList<E>> asFlowable() {
        if (!isManaged()) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return RealmStore.flowable(this, changed -> RealmStore.touches(changed, this, owner));
    }
}
