package app.popup;

import ce.Function0;
import ce.Function2;

import de.Lambda;

import e9.b_2;

import java.util.Stack;

import pe.Intrinsics;

import rd.Unit;

/**
 * Runs an optional action, then pushes state onto configStack.
 */
public final class PushStateAction extends Lambda implements Function2<PopupFragment2, Unit, Unit> {
	public final Function0<Unit> action;
	public final PopupFragment2.Config state;

	public PushStateAction(Function0<Unit> function0, PopupFragment2.Config config) {
		super(2);

		this.action = function0;
		this.state = config;
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.h($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.h(it, "it");

		if (this.action != null) {
			this.action.invoke();
		}

		PopupFragment2 p = $this$subscribeWeak;
		b_2<Stack<PopupFragment2.Config>> subject = p.configStack;
		Stack<PopupFragment2.Config> current = subject.U();

		// A missing stack is replaced by an empty one, so the first push always succeeds.
		if (current == null) {
			current = new Stack<>();
		}

		current.push(this.state);

		Stack<PopupFragment2.Config> stack = current;

		// The same Stack instance was changed in place, so anything holding the earlier reference
		// also sees the push.
		subject.e(stack);

		return Unit.INSTANCE;
	}
}
