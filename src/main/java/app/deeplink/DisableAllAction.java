/*
 * Callback shared through INSTANCE that opens watch-next on the shared router with both flags
 * false; createAction picks it for ListType ordinal 9.
 */
package app.deeplink;

public final class DisableAllAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final DisableAllAction INSTANCE = new DisableAllAction();

    public DisableAllAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.openWatchNext(RGRouter.instance, false, false);
        return kotlin.Unit.INSTANCE;
    }
}
