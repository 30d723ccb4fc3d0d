package app.episode;

import android.widget.ImageView;

import app.image.ImageLoading;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;
import com.brisavo.reelgood.ui.subclasses.PercentageCropImageView;

import java.util.List;

/**
 * Loads the screenshot URL list into the content image, using fallback options when a load fails.
 */
public final class PosterBinder extends de.h_2 implements ce.p_2 {
	@Override
	public Object g(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		List v = (List) obj2;
		pe.f_2.h(subscribeWeak, "$this$subscribeWeak");
		ImageView contentImageView = subscribeWeak.itemView3.findViewById(R.id.collapsibleItemContentImageView);
		if (contentImageView != null) {
			// The crop offset is reset on every emission, so a reused view never keeps an earlier
			// offset.
			if (contentImageView instanceof PercentageCropImageView)
				((PercentageCropImageView)contentImageView).setCropYCenterOffsetPct(0f);
			pe.f_2.g(v, "it");
			ImageViewKt.loadWithFallback(contentImageView, v, ImageLoading.defaultOptions(), PosterLoadOptions.INSTANCE);
		}
		return rd.n_2.a;
	}

	public static final app.episode.PosterBinder INSTANCE = new PosterBinder();

	public PosterBinder() {
		super(2);
	}
}
