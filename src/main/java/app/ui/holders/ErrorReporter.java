package app.ui.holders;

import ce.p_2;

import pe.f_2;

public final class ErrorReporter extends de.h_2 implements p_2 {
    public static final ErrorReporter instance = new ErrorReporter();

    public ErrorReporter() {
        super(2);
    }

    @Override
    public Object g(Object receiver, Object error) {
        // The error is passed to nh.a_2.a.c, and the holder's views are left unchanged.
        CardRowHolder holder = (CardRowHolder) receiver;
        Throwable throwable = (Throwable) error;
        f_2.h(holder, "$this$subscribeWeak");
        f_2.h(throwable, "throwable");

        nh.a_2.a.c(throwable);
        return rd.n_2.a;
    }
}
