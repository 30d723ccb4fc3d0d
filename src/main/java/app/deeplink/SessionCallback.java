/*
 * One-argument function that accepts a session and returns Unit with no other effect.
 */
package app.deeplink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SessionCallback extends Lambda implements Function1 {
    public SessionCallback(boolean flag) {
        super(1);
    }

    @Override
    public Object invoke(Object session) {
        return Unit.INSTANCE;
    }
}
