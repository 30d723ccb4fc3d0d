// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of the generated proxies. The
// in-memory Realm stores the model instances themselves, so no class implements it and the models'
// `if (this instanceof RealmObjectProxy)` branches never run.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
