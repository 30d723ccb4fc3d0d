/*
 * Response handler that hands each response, together with its BestOfLoader, to a
 * ProcessSearchResults function, which it runs through ErrorLogger.execute against the shared
 * RealmProvider.
 */
package app.browse;

import app.browse.collection.BestOfLoader;
import app.view.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;

public final class RealmWriteCallback extends Lambda implements Function1 {
    /**
     * Given to every ProcessSearchResults built by this callback.
     */
    public final BestOfLoader loader;

    @Override
    public Object invoke(Object response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ErrorLogger.execute(RealmProvider.INSTANCE, null, new ProcessSearchResults(response, this.loader), 1);
        return Unit.INSTANCE;
    }

    public RealmWriteCallback(BestOfLoader bestOfLoader) {
        super(1);
        this.loader = bestOfLoader;
    }
}
