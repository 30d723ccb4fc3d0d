package app.deeplink;

/**
 * Returns without touching navigation, so the link is accepted but has no effect.
 */
public final class NoOpAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        return rd.n_2.a;
    }
}
