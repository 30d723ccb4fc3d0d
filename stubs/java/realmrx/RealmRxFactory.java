// Stand-in for Realm Java's io.realm.rx.RxObservableFactory, under the name the tree gives it (its
// inlined copy of RealmList.asFlowable() in app/details/SwipeViewModel reads the configuration's factory).
package realmrx;

public interface RealmRxFactory {
}
