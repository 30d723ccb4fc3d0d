/*
 * Runs the refresh callback of the header that belongs to the config on top of a PopupFragment2's
 * configStack. The call ends without effect if there is no stack, the stack is empty, the config
 * has no header, or the header has no refresh.
 */
package app.popup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class InvokeTopAction extends Lambda<Unit> implements Function2<PopupFragment2, Unit, Unit> {
	public static final InvokeTopAction INSTANCE = new InvokeTopAction();

	public InvokeTopAction() {
		super(2);
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.checkNotNullParameter(it, "it");

		Stack<PopupFragment2.Config> stack = $this$subscribeWeak.configStack.getValue();

		// Stack extends Vector, so lastOrNull returns the top of the stack, or null when it is
		// empty.
		PopupFragment2.Config config = (stack != null) ? CollectionsKt.lastOrNull(stack) : null;

		PopupFragment2.Config.Header header = (config != null) ? config.header : null;

		if ((header != null)) {
			Function0<Unit> refresh = header.refresh;

			if ((refresh != null)) {
				refresh.invoke();
			}
		}

		return Unit.INSTANCE;
	}
}
