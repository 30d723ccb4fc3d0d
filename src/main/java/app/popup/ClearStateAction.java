package app.popup;

import ce.Function2;

import de.Lambda;

import pe.Intrinsics;

import rd.Unit;

/**
 * Closes the popup without a follow-up action.
 */
public final class ClearStateAction extends Lambda implements Function2<PopupFragment2, Unit, Unit> {
	public static final ClearStateAction INSTANCE = new ClearStateAction();

	public ClearStateAction() {
		super(2);
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.h($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.h(it, "it");

		// EmptyAction makes dismiss have nothing further to run.
		$this$subscribeWeak.dismiss(EmptyAction.INSTANCE);

		return Unit.INSTANCE;
	}
}
