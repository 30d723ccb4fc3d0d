/*
 * Runs a popup action either directly or through dismissal. With dismiss set, it wraps the action
 * in a DeferredAction and passes that to PopupFragment2.dismiss. Otherwise it invokes the action
 * at once and leaves the popup open.
 */
package app.popup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ConditionalAction extends Lambda<Unit> implements Function2<PopupFragment2, Unit, Unit> {
	public final boolean dismiss;

	public final Function0<Unit> action;

	public ConditionalAction(boolean bl, Function0<Unit> function0) {
		super(2);

		this.dismiss = bl;
		this.action = function0;
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.checkNotNullParameter(it, "it");

		if (this.dismiss) {
			$this$subscribeWeak.dismiss(new DeferredAction(this.action));
		} else {
			this.action.invoke();
		}
		return Unit.INSTANCE;
	}
}
