/*
 * Callback shared through INSTANCE that opens watch-next on the shared router with both flags
 * true; createAction picks it for ListType ordinal 1.
 */
package app.deeplink;

public final class EnableAllAction2 extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final EnableAllAction2 INSTANCE = new EnableAllAction2();

    public EnableAllAction2() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.openWatchNext(RGRouter.instance, true, true);
        return kotlin.Unit.INSTANCE;
    }
}
