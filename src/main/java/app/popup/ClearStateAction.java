/*
 * Dismisses a PopupFragment2 in response to a Unit event. It hands dismiss the shared EmptyAction,
 * which does nothing when run.
 */
package app.popup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ClearStateAction extends Lambda<Unit> implements Function2<PopupFragment2, Unit, Unit> {
	/**
	 * The handler holds no state, so this one shared instance serves every subscriber.
	 */
	public static final ClearStateAction INSTANCE = new ClearStateAction();

	public ClearStateAction() {
		super(2);
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Unit it) {
		Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
		Intrinsics.checkNotNullParameter(it, "it");

		$this$subscribeWeak.dismiss(EmptyAction.INSTANCE);

		return Unit.INSTANCE;
	}
}
