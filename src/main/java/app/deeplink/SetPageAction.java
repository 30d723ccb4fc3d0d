package app.deeplink;

/**
 * Opens the bottom navigation at position 0.
 */
public final class SetPageAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final SetPageAction INSTANCE = new SetPageAction();

    public SetPageAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.showBottomNav(AppRouter.instance, 0);
        return rd.n_2.a;
    }
}
