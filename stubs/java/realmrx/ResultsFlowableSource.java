// Stand-in for the FlowableOnSubscribe that Realm Java's RealmObservableFactory.from(Realm, RealmList)
// creates: emits the list as it stands and again after each commit that changed it, until cancelled.
package realmrx;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

public class ResultsFlowableSource<E> implements FlowableOnSubscribe<RealmList<E>> {
    private final RealmList<E> list;

    /** The in-memory Realm has one store for every configuration, so the list alone is observed. */
    public ResultsFlowableSource(DefaultRealmRxFactory factory, RealmList<E> list, RealmConfiguration configuration) {
        this.list = list;
    }

    @Override
    public void subscribe(FlowableEmitter<RealmList<E>> emitter) {
        // A list whose holder was deleted emits nothing, as in Realm.
        if (!list.isValid()) {
            return;
        }
        Disposable changes = list.asFlowable().subscribe(value -> {
            if (!emitter.isCancelled()) {
                emitter.onNext(value);
            }
        }, emitter::onError);
        emitter.setDisposable(changes);
    }
}
