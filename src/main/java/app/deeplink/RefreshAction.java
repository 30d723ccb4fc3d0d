package app.deeplink;

/**
 * ListType ordinal 5; opens browse home, same as RefreshListAction.
 */
public final class RefreshAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final RefreshAction INSTANCE = new RefreshAction();

    public RefreshAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.browseHome(AppRouter.instance);
        return rd.n_2.a;
    }
}
