/*
 * Rebuilds a PopupFragment2's button rows each time its config changes. It clears the container,
 * maps the config's content stream through ProviderRowsBuilder, and feeds the result to an
 * ActionDispatcher bound to the container. The subscription is collected in a fresh
 * CompositeDisposable, which then replaces the popup's pendingDisposable after the old one is
 * disposed.
 */
package app.popup;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.deeplink.ProviderRowsBuilder;

import app.handlers.ActionDispatcher;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.functions.Functions;

import kotlin.Unit;

import app.binding.Optional;

public final class ButtonsBinder extends Lambda<Unit> implements Function2<PopupFragment2, Optional<PopupFragment2.Config>, Unit> {
	public final LinearLayout container;

	public ButtonsBinder(LinearLayout linearLayout) {
		super(2);

		this.container = linearLayout;
	}

	@Override
	public Unit invoke(PopupFragment2 $this$subscribeWeak, Optional<PopupFragment2.Config> optional) {
		Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
		CompositeDisposable disposeBag = new CompositeDisposable();

		this.container.removeAllViews();

			Observable observable;

			PopupFragment2.Config config = (PopupFragment2.Config) optional.value;

			// With no config, the container stays empty and the new bag holds no subscriptions.
			if ((config != null))
			{
				observable = config.content.map(new ProviderRowsBuilder($this$subscribeWeak, disposeBag, 1));
			} else
			{
				observable = null;
			}

			if (observable != null)
			{
			Disposable sub =
					observable.subscribe(new ActionDispatcher(this.container, 13), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

				disposeBag.add(sub);
			}

		// Disposing the previous bag ends the subscriptions made for the prior config. The new bag
		// is stored so the next call can dispose it the same way.
		CompositeDisposable oldSub = $this$subscribeWeak.pendingDisposable;
			if ((oldSub != null)) {
				oldSub.dispose();
			}

		$this$subscribeWeak.pendingDisposable = disposeBag;
		return Unit.INSTANCE;
	}
}
