/*
 * Success callback that forwards a raw response and its URL to `ErrorLogger.writeOrElse`, keyed by
 * `key`.
 */
package app.browse;

import realmaccess.RealmProvider;
import app.view.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FetchAndParseResponse extends Lambda implements Function1 {
    public FetchAndParseResponse(String str, String url) {
        super(1);
        this.key = str;
        this.url = url;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "response");
        // `ParseResponseList` takes a `Realm`, so it is the write body. `ClearLoadingState` takes
        // no argument, so the flag is cleared separately from the parse.
        ErrorLogger.writeOrElse(RealmProvider.instance, new ClearLoadingState(this.key), new ParseResponseList(this.key, obj, this.url));
        return Unit.INSTANCE;
    }

    public final String key;
    public final String url;
}
