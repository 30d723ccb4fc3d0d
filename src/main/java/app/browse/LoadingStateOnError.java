package app.browse;

import app.browse.collection.CollectionRow;

public final class LoadingStateOnError extends de.h_2 implements ce.l_2 {
    public final CollectionRow model;

    public LoadingStateOnError(CollectionRow model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        // Any error ends loading: the row is set to not loading and loaded, whatever the error
        // was.
        Throwable error = (Throwable) o;
        pe.f_2.h(error, "error");
        model.loading.e(Boolean.FALSE);
        model.loaded.e(Boolean.TRUE);
        return rd.n_2.a;
    }
}
