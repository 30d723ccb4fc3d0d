/*
 * A shared, stateless one-argument function that ignores its input and returns the pair (true,
 * null) every time. MediaCastViewModel passes it to PlaybackOptions.openContent.
 */
package app.details;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultSelectionMapper extends Lambda implements Function1 {
    public static final DefaultSelectionMapper INSTANCE = new DefaultSelectionMapper();

    @Override
    public Object invoke(Object object) {
        return new Pair<>(Boolean.TRUE, null);
    }

    public DefaultSelectionMapper() {
        super(1);
    }
}
