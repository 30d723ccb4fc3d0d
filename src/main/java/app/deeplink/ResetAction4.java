package app.deeplink;

/**
 * ListType ordinal 4; selects the first tab, like ResetAction3.
 */
public final class ResetAction4 extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ResetAction4 INSTANCE = new ResetAction4();

    public ResetAction4() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.selectFirstTab(AppRouter.instance);
        return rd.n_2.a;
    }
}
