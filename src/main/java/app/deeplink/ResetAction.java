/*
 * Callback shared through INSTANCE that switches the shared router to the watch-next tab;
 * createAction uses it when no ListType label matches.
 */
package app.deeplink;

public final class ResetAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ResetAction INSTANCE = new ResetAction();

    public ResetAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.switchToWatchNextTab(RGRouter.instance);
        return kotlin.Unit.INSTANCE;
    }
}
