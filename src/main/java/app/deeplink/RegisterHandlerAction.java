package app.deeplink;

import ui.RouletteArgs;

/**
 * Each run dismisses with a fresh RouletteArgs, so no argument state carries over between
 * invocations.
 */
public final class RegisterHandlerAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final RegisterHandlerAction INSTANCE = new RegisterHandlerAction();

    public RegisterHandlerAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        RouletteArgs args = new RouletteArgs();
        AppRouter.instance.dismiss(args);
        return rd.n_2.a;
    }
}
