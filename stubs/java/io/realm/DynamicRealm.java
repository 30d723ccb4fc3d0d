// Stand-in for Realm Java's io.realm.DynamicRealm: only a type here (migrations and `instanceof`); the
// in-memory Realm never opens one.
package io.realm;

public class DynamicRealm extends BaseRealm {
    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }
}
