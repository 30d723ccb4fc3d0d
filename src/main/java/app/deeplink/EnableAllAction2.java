package app.deeplink;

/**
 * ListType ordinal 1; calls openWatchNext with both flags true, like EnableAllAction.
 */
public final class EnableAllAction2 extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final EnableAllAction2 INSTANCE = new EnableAllAction2();

    public EnableAllAction2() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.openWatchNext(AppRouter.instance, true, true);
        return rd.n_2.a;
    }
}
