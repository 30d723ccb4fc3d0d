/*
 * Callback shared through INSTANCE that opens watch-next on the shared router with the first flag
 * false and the second true; picked for ListType ordinal 7.
 */
package app.deeplink;

public final class DisableSwitchAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final DisableSwitchAction INSTANCE = new DisableSwitchAction();

    public DisableSwitchAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.openWatchNext(RGRouter.instance, false, true);
        return kotlin.Unit.INSTANCE;
    }
}
