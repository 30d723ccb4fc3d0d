/*
 * Adapts a no-argument callback into a handler for an IncomingMessage: the message is only
 * null-checked and then ignored, so the wrapped callback, when there is one, runs for each
 * delivered message, whatever it contains.
 */
package app.casting;

import cast.IncomingMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseCallback extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public ResponseCallback(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((IncomingMessage) obj, "it");
        Function0<Unit> function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
