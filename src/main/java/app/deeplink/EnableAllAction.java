package app.deeplink;

/**
 * ListType ordinal 6; calls openWatchNext with both flags true, like EnableAllAction2.
 */
public final class EnableAllAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final EnableAllAction INSTANCE = new EnableAllAction();

    public EnableAllAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.openWatchNext(AppRouter.instance, true, true);
        return rd.n_2.a;
    }
}
