/*
 * Returns true paired with null for any non-null string it gets, whatever the string holds;
 * INSTANCE is the shared object callers pass around.
 */
package app.deeplink;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysAvailablePlatform extends Lambda<Pair<? extends Boolean, ? extends String>> implements Function1<String, Pair<? extends Boolean, ? extends String>> {
    public static final AlwaysAvailablePlatform INSTANCE = new AlwaysAvailablePlatform();

    public AlwaysAvailablePlatform() {
        super(1);
    }

    @Override
    public final Pair<Boolean, String> invoke(String str) {
        // A null argument throws here, before the pair is built.
        Intrinsics.checkNotNullParameter(str, "it");
        return new Pair<>(Boolean.TRUE, null);
    }
}
