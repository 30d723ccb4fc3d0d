/*
 * Callback shared through INSTANCE that opens watch-next on the shared router with both flags
 * true; createAction picks it for ListType ordinal 6.
 */
package app.deeplink;

public final class EnableAllAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final EnableAllAction INSTANCE = new EnableAllAction();

    public EnableAllAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.openWatchNext(RGRouter.instance, true, true);
        return kotlin.Unit.INSTANCE;
    }
}
