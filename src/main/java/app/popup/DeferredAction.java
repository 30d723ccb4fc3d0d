/*
 * Wraps a Function0 so that ConditionalAction can hand it to PopupFragment2.dismiss. Invoking it
 * simply runs the wrapped action and returns Unit.
 */
package app.popup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DeferredAction extends Lambda<Unit> implements Function0<Unit> {
	public final Function0<Unit> action;

	public DeferredAction(Function0<Unit> function0) {
		super(0);

		this.action = function0;
	}

	@Override
	public Unit invoke() {
		this.action.invoke();

		return Unit.INSTANCE;
	}
}
