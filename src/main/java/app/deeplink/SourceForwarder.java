/*
 * A two-argument adapter that rejects a null source or platform key and otherwise passes both, in
 * the same order, to the wrapped callback.
 */
package app.deeplink;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SourceForwarder extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final Function2<String, String, Unit> $callback;

    public SourceForwarder(Function2<? super String, ? super String, Unit> function2) {
        super(2);
        this.$callback = (Function2<String, String, Unit>) function2;
    }

    @Override
    public Unit invoke(String str, String str2) {
        String str3 = str;
        String str4 = str2;
        Intrinsics.checkNotNullParameter(str3, "source");
        Intrinsics.checkNotNullParameter(str4, "platform");
        // The wrapped callback's result is dropped, and this adapter always answers Unit.
        $callback.invoke(str3, str4);
        return Unit.INSTANCE;
    }
}
