package predicates;

import ce.a_2;
import ce.l_2;

import pe.f_2;

public final class AlwaysTrue implements a_2, l_2 {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    /**
     * Both invoke forms always return Boolean.TRUE, whatever the argument.
     */
    @Override
    public Object invoke() {
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object ignored) {
        f_2.i(ignored, "ignored");
        return Boolean.TRUE;
    }
}
