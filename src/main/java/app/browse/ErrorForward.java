package app.browse;

public final class ErrorForward extends de.h_2 implements ce.l_2 {
    public final jc.h_2<Object> callback;

    public ErrorForward(jc.h_2<Object> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        Throwable error = (Throwable) o;
        pe.f_2.h(error, "error");
        // The error reaches the callback as is, without wrapping.
        callback.onError(error);
        return rd.n_2.a;
    }
}
