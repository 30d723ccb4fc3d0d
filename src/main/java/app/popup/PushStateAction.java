/*
 * Pushes a new config onto a PopupFragment2's configStack, first running an optional action. The
 * stack held by the BehaviorRelay is mutated in place and re-emitted. Current subscribers, and any
 * that subscribe later, therefore get the updated stack. PopStateAction reverses the push.
 */
package app.popup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PushStateAction extends Lambda<Unit> implements Function2<PopupFragment2, Unit, Unit> {
	public final Function0<Unit> action;
	public final PopupFragment2.Config state;

	public PushStateAction(Function0<Unit> function0, PopupFragment2.Config config) {
		super(2);

		this.action = function0;
		this.state = config;
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.checkNotNullParameter(it, "it");

		// The action runs before the new config is published.
		if (this.action != null) {
			this.action.invoke();
		}

		PopupFragment2 p = $this$subscribeWeak;
		BehaviorRelay<Stack<PopupFragment2.Config>> subject = p.configStack;
		Stack<PopupFragment2.Config> current = subject.getValue();

		// If no stack exists yet, a new one is created, so the first push yields a stack holding
		// one config.
		if (current == null) {
			current = new Stack<>();
		}

		current.push(this.state);

		Stack<PopupFragment2.Config> stack = current;

		subject.accept(stack);

		return Unit.INSTANCE;
	}
}
