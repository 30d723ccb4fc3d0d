/*
 * Callback shared through INSTANCE that switches the shared router to the watch-next tab;
 * createAction picks it for ListType ordinal 3.
 */
package app.deeplink;

public final class ResetAction3 extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ResetAction3 INSTANCE = new ResetAction3();

    public ResetAction3() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.switchToWatchNextTab(RGRouter.instance);
        return kotlin.Unit.INSTANCE;
    }
}
