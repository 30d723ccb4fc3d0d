package app.popup;

import ce.Function0;
import ce.Function2;

import de.Lambda;

import java.util.Stack;

import pe.Intrinsics;

import rd.Unit;

import sd.o;

/**
 * Runs the header refresh of the config taken from configStack.
 */
public final class InvokeTopAction extends Lambda implements Function2<PopupFragment2, Unit, Unit> {
	public static final InvokeTopAction INSTANCE = new InvokeTopAction();

	public InvokeTopAction() {
		super(2);
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.h($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.h(it, "it");

		Stack<PopupFragment2.Config> stack = $this$subscribeWeak.configStack.U();

		PopupFragment2.Config config = (stack != null) ? o.F0(stack) : null;

		PopupFragment2.Config.Header header = (config != null) ? config.header : null;

		// A null stack, config, header or refresh each make this a no-op.
		if ((header != null)) {
			Function0<Unit> refresh = header.refresh;

			if ((refresh != null)) {
				refresh.invoke();
			}
		}

		return Unit.INSTANCE;
	}
}
