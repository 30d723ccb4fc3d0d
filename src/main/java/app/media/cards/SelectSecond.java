/*
 * Provides one shared, stateless two-argument function that MediaPosterView passes as the combiner
 * when merging impression context maps.
 */
package app.media.cards;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Returns the second of its two arguments.
public final class SelectSecond extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final SelectSecond INSTANCE = new SelectSecond();

    public SelectSecond() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return second;
    }
}
