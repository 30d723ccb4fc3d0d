package common;

import io.realm.Realm;

/**
 * Runs a Realm transaction on the given Realm.
 */
public final class CommonUtils {
    public static void executeTransaction(Realm realm, Realm.Transaction transaction) {
        realm.executeTransaction(transaction);
    }
}
