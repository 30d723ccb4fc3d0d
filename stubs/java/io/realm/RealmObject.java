// Stand-in for Realm Java's io.realm.RealmObject, the base class of the app's models: a stored ("managed")
// object is the model instance itself, held by the in-memory store (RealmStore).
package io.realm;

import io.reactivex.Flowable;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    /** Set when the object is deleted, or was created in a transaction that was cancelled. */
    transient boolean realm$deleted;

    public final boolean isValid() {
        return !realm$deleted;
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !(object instanceof RealmObject && ((RealmObject) object).realm$deleted);
    }

    public final boolean isManaged() {
        return RealmStore.isManaged(this);
    }

    /** The calling thread's Realm for a stored object; null for an unmanaged one. */
    public final Realm getRealm() {
        return isManaged() ? Realm.forThread() : null;
    }

    public final void deleteFromRealm() {
        if (!isManaged()) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Realm.forThread().checkInTransaction();
        RealmStore.delete(this);
    }

    /**
     * Emits this object now and after each commit that changed its class or the class of an object it
     * links to (a few links deep).
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        if (!isManaged()) {
            throw new IllegalArgumentException("Cannot create Observables from unmanaged RealmObjects");
        }
        E self = (E) this;
        return RealmStore.flowable(self, changed -> RealmStore.touches(changed, Collections.singleton(self), null));
    }
}
