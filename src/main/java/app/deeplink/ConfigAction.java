package app.deeplink;

/**
 * Shared by one link type; passes the AlertPresenter instance to c0.b_2.U.
 */
public final class ConfigAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ConfigAction INSTANCE = new ConfigAction();

    public ConfigAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        c0.b_2.U(AppRouter.AlertPresenter.instance);
        return rd.n_2.a;
    }
}
