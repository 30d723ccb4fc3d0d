// Stand-in for the FlowableOnSubscribe that Realm Java's RealmObservableFactory.from(DynamicRealm,
// RealmList) creates: as ResultsFlowableSource (the in-memory Realm keeps one store for both kinds).
package realmrx;

import io.realm.RealmConfiguration;
import io.realm.RealmList;

public class DynamicResultsFlowableSource<E> extends ResultsFlowableSource<E> {

    public DynamicResultsFlowableSource(DefaultRealmRxFactory factory, RealmList<E> list, RealmConfiguration configuration) {
        super(factory, list, configuration);
    }
}
