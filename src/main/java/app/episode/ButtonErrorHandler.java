/*
 * Error callback for a weak subscription whose receiver is an RGButton. It null-checks the button
 * and the throwable, passes the throwable to ErrorReporter and returns Unit, leaving the button
 * unchanged.
 */
package app.episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.ErrorReporter;

import com.brisavo.reelgood.ui.subclasses.RGButton;

public final class ButtonErrorHandler extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ButtonErrorHandler INSTANCE;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final RGButton rgButton = (RGButton)o;
        final Throwable t = (Throwable)o2;
        Intrinsics.checkNotNullParameter(rgButton, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(t, "throwable");
        ErrorReporter.instance.error(t);
        return Unit.INSTANCE;
    }

    public ButtonErrorHandler() {
        // Arity 2 matches the (button, throwable) shape of Function2.
        super(2);
    }

    static {
        // The handler holds no state, so every subscription shares this one instance.
        INSTANCE = new ButtonErrorHandler();
    }
}
