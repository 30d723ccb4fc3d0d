/*
 * Callback shared through INSTANCE that switches the shared router to the watch-next tab;
 * createAction picks it for ListType ordinal 4.
 */
package app.deeplink;

public final class ResetAction4 extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ResetAction4 INSTANCE = new ResetAction4();

    public ResetAction4() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.switchToWatchNextTab(RGRouter.instance);
        return kotlin.Unit.INSTANCE;
    }
}
