package app.deeplink;

/**
 * Used for a TV genre link whose slug matches no loaded genre; calls showDefault.
 */
public final class ShowDefaultAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ShowDefaultAction INSTANCE = new ShowDefaultAction();

    public ShowDefaultAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.showDefault(AppRouter.instance, null, null, 1);
        return rd.n_2.a;
    }
}
