// Stand-in for Realm Java's io.realm.RealmModel (the real library needs native code and a build plugin that
// don't run here): the marker interface of model classes stored by the in-memory Realm stand-in.
package io.realm;

public interface RealmModel {
}
