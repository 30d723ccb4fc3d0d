package app.filter2;

import app.filter2.Option.Changes;

/**
 * Handler that accepts a Changes value and does nothing with it.
 */
public final class NoOpChangeHandlerRg extends de.h_2 implements ce.l_2<Changes, rd.n_2> {
    public static final NoOpChangeHandlerRg INSTANCE = new NoOpChangeHandlerRg();

    public NoOpChangeHandlerRg() {
        super(1);
    }

    @Override
    public rd.n_2 invoke(Changes it) {
        pe.f_2.h(it, "it");
        return rd.n_2.a;
    }
}
