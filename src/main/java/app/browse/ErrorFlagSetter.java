/*
 * Error handler bound to one BestOfLoader: on any Throwable it pushes false into that loader's
 * loading flag, and the error itself is neither logged nor rethrown.
 */
package app.browse;

import app.browse.collection.BestOfLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorFlagSetter extends Lambda implements Function1 {
    public final BestOfLoader loader;

    public ErrorFlagSetter(BestOfLoader loader) {
        super(1);
        this.loader = loader;
    }

    @Override
    public Object invoke(Object error) {
        Intrinsics.checkNotNullParameter((Throwable) error, "error");
        loader.loading.accept(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
