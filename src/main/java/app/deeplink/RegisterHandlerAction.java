package app.deeplink;

import ui.RouletteArgs;

/**
 * Each run dismisses with a fresh RouletteArgs, so no argument state carries over between
 * invocations.
 */
public final class RegisterHandlerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final RegisterHandlerAction INSTANCE = new RegisterHandlerAction();

    public RegisterHandlerAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RouletteArgs args = new RouletteArgs();
        RGRouter.instance.dismiss(args);
        return kotlin.Unit.INSTANCE;
    }
}
