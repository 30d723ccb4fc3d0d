package app.popup;

import ce.Function0;
import ce.Function2;

import de.Lambda;

import pe.Intrinsics;

import rd.Unit;

/**
 * Handles a click whose action may close the popup.
 */
public final class ConditionalAction extends Lambda implements Function2<PopupFragment2, Unit, Unit> {
	public final boolean dismiss;

	public final Function0<Unit> action;

	public ConditionalAction(boolean bl, Function0<Unit> function0) {
		super(2);

		this.dismiss = bl;
		this.action = function0;
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.h($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.h(it, "it");

		// When dismissing, the action is handed to dismiss instead of running here. Otherwise it
		// runs at once and the popup stays. action must be non-null.
		if (this.dismiss) {
			$this$subscribeWeak.dismiss(new DeferredAction(this.action));
		} else {
			this.action.invoke();
		}
		return Unit.INSTANCE;
	}
}
