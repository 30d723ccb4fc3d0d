/*
 * Ends a CollectionRow load on error: past its not-null check the Throwable is ignored, and false
 * goes to loading, then true to loaded, marking the row finished.
 */
package app.browse;

import app.browse.collection.CollectionRow;

public final class LoadingStateOnError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CollectionRow model;

    public LoadingStateOnError(CollectionRow model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        Throwable error = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        model.loading.accept(Boolean.FALSE);
        model.loaded.accept(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
