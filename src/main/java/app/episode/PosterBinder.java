/*
 * Loads the episode's screenshot URL list into the card's content image through Coil's loader and
 * loadWithFallback, using PosterLoadOptions.
 */
package app.episode;

import android.widget.ImageView;

import coil.Coil;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;
import com.brisavo.reelgood.ui.subclasses.PercentageCropImageView;

import java.util.List;

public final class PosterBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		List v = (List) obj2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		ImageView contentImageView = subscribeWeak.itemView3.findViewById(R.id.collapsibleItemContentImageView);
		if (contentImageView != null) {
			if (contentImageView instanceof PercentageCropImageView)
				((PercentageCropImageView)contentImageView).setCropYCenterOffsetPct(0f);
			// A null list throws here, before any load starts.
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "it");
			ImageViewKt.loadWithFallback(contentImageView, v, Coil.loader(), PosterLoadOptions.INSTANCE);
		}
		return kotlin.Unit.INSTANCE;
	}

	public static final app.episode.PosterBinder INSTANCE = new PosterBinder();

	public PosterBinder() {
		super(2);
	}
}
