package app.browse;

import realmaccess.RealmProvider;
import app.view.ErrorLogger;

public final class ResponseSaveRequest extends de.h_2 implements ce.l_2 {
    public final String key;

    public ResponseSaveRequest(String key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object invoke(Object response) {
        pe.f_2.h(response, "response");
        // Each response is saved in its own transaction, and a failure is handed to
        // ContentResponseSaveError with the same key.
        ErrorLogger.transact(RealmProvider.instance, new ContentResponseSaveError(key), new ContentResponseSave(key, response));
        return rd.n_2.a;
    }
}
