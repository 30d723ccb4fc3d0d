package app.deeplink;

/**
 * ListType ordinal 0; opens browse home, same as RefreshAction.
 */
public final class RefreshListAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final RefreshListAction INSTANCE = new RefreshListAction();

    public RefreshListAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.browseHome(AppRouter.instance);
        return rd.n_2.a;
    }
}
