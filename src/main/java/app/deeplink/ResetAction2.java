package app.deeplink;

/**
 * ListType ordinals 10 and above land here; selects the first tab.
 */
public final class ResetAction2 extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ResetAction2 INSTANCE = new ResetAction2();

    public ResetAction2() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.selectFirstTab(AppRouter.instance);
        return rd.n_2.a;
    }
}
