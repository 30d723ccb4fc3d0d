package app.consumers;

import app.browse.SaveShowTransaction;
import app.view.ErrorLogger;
import java.util.Map;
import realmaccess.RealmProvider;

/**
 * The show counterpart of app.ui.MultiConsumer's media kind: a fetched show's answer goes to
 * SaveShowTransaction for the show id (first) with the roulette's data (second).
 */
public final class ShowMultiConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ShowMultiConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        ErrorLogger.queuedWrite(RealmProvider.INSTANCE, null, new SaveShowTransaction((String) this.first, (Map) this.second));
    }
}
