package app.popup;

import ce.Function0;

import oc.Consumer;

import pe.Intrinsics;

import rd.Unit;

/**
 * Passes any emitted value on to a parameterless action.
 */
public final class ActionRunner implements Consumer
{
	public final int kind;

	public final Function0 action;

	public ActionRunner(Function0<Unit> function0, int i)
	{
		kind = i;

		action = function0;
	}

	@Override
	public final void accept(Object value) {
		// Both branches call action and ignore value. kind only picks the branch; FooterBinder
		// uses 1.
		switch(this.kind)
		{
			case 0:
			{
				Function0<Unit> action = this.action;

				action.invoke();

				break;
			}
			default:
			{
				Function0<Unit> action = this.action;

				Intrinsics.h(action, "$action");

				action.invoke();

				break;
			}
		}
	}
}
