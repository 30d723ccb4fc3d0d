/*
 * Callback shared through INSTANCE that opens watch-next on the shared router with the first flag
 * true and the second false; picked for ListType ordinal 2.
 */
package app.deeplink;

public final class SetVisibleAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final SetVisibleAction INSTANCE = new SetVisibleAction();

    public SetVisibleAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.openWatchNext(RGRouter.instance, true, false);
        return kotlin.Unit.INSTANCE;
    }
}
