package app.deeplink;

/**
 * ListType ordinal 2; calls openWatchNext with true, false, same as EnableSwitchAction.
 */
public final class SetVisibleAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final SetVisibleAction INSTANCE = new SetVisibleAction();

    public SetVisibleAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.openWatchNext(AppRouter.instance, true, false);
        return rd.n_2.a;
    }
}
