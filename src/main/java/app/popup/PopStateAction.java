/*
 * Removes the top config from a PopupFragment2's configStack. It then republishes the same mutated
 * Stack instance through the relay, so subscribers receive the shortened stack.
 */
package app.popup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PopStateAction extends Lambda<Unit> implements Function2<PopupFragment2, Unit, Unit> {
	public static final PopStateAction INSTANCE = new PopStateAction();

	public PopStateAction() {
		super(2);
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.checkNotNullParameter(it, "it");

		PopupFragment2 p = $this$subscribeWeak;
		Stack<PopupFragment2.Config> current = p.configStack.getValue();

		if (current == null) {
			current = new Stack<>();
		}

		Stack<PopupFragment2.Config> stack = current;

		// A missing or empty stack emits nothing, so popping past the bottom neither notifies
		// subscribers nor throws EmptyStackException.
		if (!stack.empty()) {
			stack.pop();

			p.configStack.accept(stack);
		}

		return Unit.INSTANCE;
	}
}
