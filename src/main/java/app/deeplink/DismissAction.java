package app.deeplink;

/**
 * Shared by link types 8 and 9; calls dismissAll with default arguments.
 */
public final class DismissAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.dismissAll(AppRouter.instance, null, null, 1);
        return rd.n_2.a;
    }
}
