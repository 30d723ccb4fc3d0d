/*
 * Supplies the holder's play-on view lazily, building it on first use from the context of the card
 * view it was given.
 */
package app.episode;

import android.content.Context;
import android.view.View;

import app.adholder.PlayOnView;

public final class PlayOnViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

	public final View view;

	@Override
	public Object invoke() {
		Context context = view.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "v.context");
		return new PlayOnView(context, null, 0, false, false, 6);
	}

	public PlayOnViewFactory(View view) {
		super(0);
		this.view = view;
	}
}
