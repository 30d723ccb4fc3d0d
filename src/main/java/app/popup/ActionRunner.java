/*
 * RxJava Consumer that ignores the emitted value and runs a stored action. FooterBinder uses it
 * with kind 1 for footer clicks.
 */
package app.popup;

import kotlin.jvm.functions.Function0;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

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
		switch(this.kind)
		{
			case 0:
			{
				Function0<Unit> action = this.action;

				action.invoke();

				break;
			}
			// Any kind other than 0 first checks that action is not null, so it fails before the
			// call.
			default:
			{
				Function0<Unit> action = this.action;

				Intrinsics.checkNotNullParameter(action, "$action");

				action.invoke();

				break;
			}
		}
	}
}
