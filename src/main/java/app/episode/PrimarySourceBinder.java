/*
 * Shows the primary source image on the card from a URL string and clears the image when the
 * string is empty; it keeps the episode it was created for.
 */
package app.episode;

import android.widget.ImageView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;

import app.content.Episode;

public final class PrimarySourceBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	public final Episode episode;

	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		String v = (String) obj2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "it");
		// An empty URL clears the drawable, so no image from an earlier episode remains.
		if (v.length() == 0) {
			ImageView imageView = subscribeWeak.itemView3.findViewById(R.id.episodeItemPrimarySourceImageView);
			if (imageView != null)
				imageView.setImageDrawable(null);
		} else {
			// The key is read at emission time and passed, with the holder, to the TitleMatchCheck
			// given to the image load.
			String pKey = episode.getPKey();
			ImageView imageView0 = subscribeWeak.itemView3.findViewById(R.id.episodeItemPrimarySourceImageView);
			if (imageView0 != null) {
				ImageViewKt.loadSourceImage(imageView0, v, 4, null,null, new TitleMatchCheck(subscribeWeak, pKey),12);
			}
		}
		return kotlin.Unit.INSTANCE;
	}

	public PrimarySourceBinder(Episode episode) {
		super(2);
		this.episode = episode;
	}
}
