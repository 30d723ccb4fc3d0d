/*
 * Callback shared through INSTANCE that presents the all-tracked screen on the shared router;
 * createAction picks it for ListType ordinal 0, like RefreshAction.
 */
package app.deeplink;

public final class RefreshListAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final RefreshListAction INSTANCE = new RefreshListAction();

    public RefreshListAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.presentAllTracked(RGRouter.instance);
        return kotlin.Unit.INSTANCE;
    }
}
