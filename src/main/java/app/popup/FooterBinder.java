/*
 * Renders the optional footer of a PopupFragment2 into a RelativeLayout whenever the popup's
 * config changes. The layout is emptied first. When the config has a footer, an end-aligned black
 * text view showing the footer title is added. If the footer also carries an action, clicks on
 * that view run it through ActionRunner. That click subscription is kept in the popup's
 * stopDisposable, replacing and disposing any earlier bag.
 */
package app.popup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import viewevents.ViewClickObservable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.brisavo.reelgood.R;

import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.functions.Functions;

import kotlin.Unit;

import app.binding.Optional;

public final class FooterBinder extends Lambda<Unit> implements Function2<RelativeLayout, Optional<PopupFragment2.Config>, Unit> {
	/**
	 * Supplies only the context for the new footer view; the view itself goes into the layout
	 * passed to invoke.
	 */
	public final ViewGroup container;
	public final PopupFragment2 popup;

	public FooterBinder(ViewGroup viewGroup, PopupFragment2 popupFragment2) {
		super(2);

		this.container = viewGroup;
		this.popup = popupFragment2;
	}

	@Override
	public Unit invoke(RelativeLayout $this$subscribeWeak, Optional<PopupFragment2.Config> optional) {
		Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");

		$this$subscribeWeak.removeAllViews();

		PopupFragment2.Config config = (PopupFragment2.Config) optional.value;

		if ((config != null) &&
				(config.footer != null)) {
			ViewGroup parentView = this.container;
			PopupFragment2 popup = this.popup;
			TextView footerTextView = new TextView(parentView.getContext());
			footerTextView.setText(config.footer.title);
			Context context = footerTextView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "footerButton.context");
			Resources resources = context.getResources();

			// The getColor overload that takes a theme exists from API 23, so older releases use
			// the single-argument form.
			if (Build.VERSION.SDK_INT >= 23) {
				footerTextView.setTextColor(resources.getColor(R.color.reelgoodBlack, null));
			} else {
				footerTextView.setTextColor(resources.getColor(R.color.reelgoodBlack));
			}

			// The size is in scale-independent pixels, the default unit of setTextSize(float).
			footerTextView.setTextSize(14f);
			footerTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_END);

			Function0<Unit> onClick = config.footer.action;
			if (onClick != null) {
				CompositeDisposable disposeBag = new CompositeDisposable();
				Disposable disposable = new ViewClickObservable(footerTextView)
						.subscribe(new ActionRunner(onClick, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
				disposeBag.add(disposable);

				// When the footer has no action this swap is skipped, so stopDisposable keeps its
				// previous bag.
				CompositeDisposable pendingDisposable = popup.stopDisposable;
				if ((pendingDisposable != null)) {
					pendingDisposable.dispose();
				}

				popup.stopDisposable = disposeBag;
			}

			$this$subscribeWeak.addView(footerTextView);
			return Unit.INSTANCE;
		}

		return Unit.INSTANCE;
	}
}
