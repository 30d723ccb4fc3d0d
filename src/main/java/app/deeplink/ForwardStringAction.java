/*
 * A zero-argument Kotlin function that, when invoked, passes the string in the first slot of a
 * captured pair to a captured one-argument callback and returns Unit; the pair's list is never
 * read.
 */
package app.deeplink;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ForwardStringAction extends Lambda implements Function0 {

    public final Function1<String, Unit>    callback;
    public final Pair<String, List<String>> pair;

    @Override
    public Object invoke() {
        this.callback.invoke(this.pair.getFirst());
        return Unit.INSTANCE;
    }

    public ForwardStringAction(Function1<? super String, Unit> callback, Pair<String, ? extends List<String>> pair) {
        super(0);
        // Unchecked casts drop the wildcard bounds so the fields can be stored and called with
        // plain String types.
        this.callback = (Function1<String, Unit>) callback;
        this.pair = (Pair<String, List<String>>) pair;
    }

}
