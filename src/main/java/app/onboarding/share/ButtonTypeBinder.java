/*
 * Stateless two-argument callback, shared through INSTANCE, that applies a ButtonStyle to an
 * RGButton and returns Unit. The share step uses it to restyle the invite button from the view
 * model's progress stream.
 */
package app.onboarding.share;

import app.model.ButtonStyle;

import com.brisavo.reelgood.ui.subclasses.RGButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ButtonTypeBinder extends Lambda implements Function2 {
    public static final ButtonTypeBinder INSTANCE = new ButtonTypeBinder();

    public ButtonTypeBinder() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Both casts throw ClassCastException if the arguments are of other types.
        RGButton button = (RGButton) o;
        ButtonStyle it = (ButtonStyle) o1;
        button.setButtonType(it);
        return Unit.INSTANCE;
    }
}
