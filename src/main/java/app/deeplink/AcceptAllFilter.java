/*
 * A shared one-argument function that answers every non-null string with a pair of true and null,
 * which fits wherever a platform-availability check of that shape is expected.
 */
package app.deeplink;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AcceptAllFilter extends Lambda<Pair<? extends Boolean, ? extends String>> implements Function1<String, Pair<? extends Boolean, ? extends String>> {
    public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

    public AcceptAllFilter() {
        super(1);
    }

    @Override
    public final Pair<Boolean, String> invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "$noName_0");
        // The string is never read, so no input can produce a false answer.
        return new Pair<>(Boolean.TRUE, null);
    }
}
