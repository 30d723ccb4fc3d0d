/*
 * Saves a response for key by handing ContentResponseSave, paired with ContentResponseSaveError
 * for the same key, to ErrorLogger.transact on the shared RealmProvider instance; a null response
 * fails the check first.
 */
package app.browse;

import realmaccess.RealmProvider;
import app.view.ErrorLogger;

public final class ResponseSaveRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String key;

    public ResponseSaveRequest(String key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object invoke(Object response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        ErrorLogger.transact(RealmProvider.instance, new ContentResponseSaveError(key), new ContentResponseSave(key, response));
        return kotlin.Unit.INSTANCE;
    }
}
