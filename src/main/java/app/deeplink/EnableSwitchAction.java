package app.deeplink;

/**
 * ListType ordinal 8; calls openWatchNext with true, false, matching SetVisibleAction.
 */
public final class EnableSwitchAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final EnableSwitchAction INSTANCE = new EnableSwitchAction();

    public EnableSwitchAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.openWatchNext(AppRouter.instance, true, false);
        return rd.n_2.a;
    }
}
