package app.emptystate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogCallback extends Lambda implements Function2 {
    public static final ErrorLogCallback INSTANCE = new ErrorLogCallback();

    public ErrorLogCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a LoadingViewHolder and the second a Throwable, or the casts
        // throw. Holder state is never touched.
        Throwable th = (Throwable) obj2;
        pe.f_2.h((LoadingViewHolder) obj, "$this$subscribeWeak");
        pe.f_2.h(th, "throwable");
        nh.a_2.a.c(th);
        return Unit.INSTANCE;
    }
}
