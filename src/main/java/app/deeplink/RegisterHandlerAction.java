/*
 * Callback shared through INSTANCE that builds a new RouletteFragment on every call and passes it
 * to the shared router's dismiss method; createAction returns it for link ordinal 30.
 */
package app.deeplink;

import app.ui.RouletteFragment;

public final class RegisterHandlerAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final RegisterHandlerAction INSTANCE = new RegisterHandlerAction();

    public RegisterHandlerAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RouletteFragment args = new RouletteFragment();
        RGRouter.instance.dismiss(args);
        return kotlin.Unit.INSTANCE;
    }
}
