// Stand-in for Realm Java's io.realm.rx.RealmObservableFactory (the configuration's default factory):
// flowables of Realm data live on the looper of the thread that asks for them.
package realmrx;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DefaultRealmRxFactory implements RealmRxFactory {

    /** The calling thread's looper as a scheduler; Realm's flowables need a thread with a looper. */
    public Scheduler getScheduler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("No looper found on this thread.");
        }
        return AndroidSchedulers.from(looper);
    }
}
