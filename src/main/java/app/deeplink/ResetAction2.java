/*
 * Callback shared through INSTANCE that switches the shared router to the watch-next tab;
 * createAction picks it for any ListType ordinal above 9.
 */
package app.deeplink;

public final class ResetAction2 extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ResetAction2 INSTANCE = new ResetAction2();

    public ResetAction2() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.switchToWatchNextTab(RGRouter.instance);
        return kotlin.Unit.INSTANCE;
    }
}
