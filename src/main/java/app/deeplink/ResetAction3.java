package app.deeplink;

/**
 * ListType ordinal 3; selects the first tab, like ResetAction4.
 */
public final class ResetAction3 extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ResetAction3 INSTANCE = new ResetAction3();

    public ResetAction3() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.selectFirstTab(AppRouter.instance);
        return rd.n_2.a;
    }
}
