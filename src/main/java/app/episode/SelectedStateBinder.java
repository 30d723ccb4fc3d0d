/*
 * Copies a Boolean stream onto an RGButton's selected state. Each emission is null-checked and
 * passed to setSelected, with the button as the receiver of the weak subscription.
 */
package app.episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brisavo.reelgood.ui.subclasses.RGButton;

public final class SelectedStateBinder extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final SelectedStateBinder INSTANCE;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final RGButton rgButton = (RGButton)o;
        final Boolean b = (Boolean)o2;
        Intrinsics.checkNotNullParameter(rgButton, "$this$subscribeWeak");
        // A null emission throws here, before setSelected would unbox it.
        Intrinsics.checkNotNullExpressionValue(b, "it");
        rgButton.setSelected(b);
        return Unit.INSTANCE;
    }

    public SelectedStateBinder() {
        // Arity 2 matches the (button, value) shape of Function2.
        super(2);
    }

    static {
        INSTANCE = new SelectedStateBinder();
    }
}
