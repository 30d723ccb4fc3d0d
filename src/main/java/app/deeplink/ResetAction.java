package app.deeplink;

/**
 * Used when no ListType label matches the link; selects the first tab.
 */
public final class ResetAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ResetAction INSTANCE = new ResetAction();

    public ResetAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.selectFirstTab(AppRouter.instance);
        return rd.n_2.a;
    }
}
