/*
 * Applies a seen flag from the media stream to the selected state of the mark-seen and mark-up-to
 * buttons, and to the seen icon in the lists that show one.
 */
package app.episode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.model.ContentSection;

public final class SeenStateBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		Boolean seen = (Boolean) obj2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		RGButton markSeenButton = subscribeWeak.itemView3.findViewById(R.id.episodeItemContentMarkSeenButton);
		// A null flag would fail here when it is unboxed.
		if (markSeenButton != null)
			markSeenButton.setSelected(seen);
		Button markUpToButton = subscribeWeak.itemView3.findViewById(R.id.episodeItemContentSeenUpToButton);
		if (markUpToButton != null)
			markUpToButton.setSelected(seen);
		// Only details and show-tracking cards toggle the seen icon; in other lists it keeps the
		// visibility the layout gave it.
		if (subscribeWeak.listType == ContentSection.details || subscribeWeak.listType == ContentSection.showTracking) {
			ImageView seenImage = subscribeWeak.itemView3.findViewById(R.id.episodeItemEpisodeSeenImageView);
			if (seenImage != null)
				seenImage.setVisibility(seen ? View.VISIBLE : View.GONE);
		}
		return kotlin.Unit.INSTANCE;
	}

	public static final app.episode.SeenStateBinder INSTANCE = new SeenStateBinder();

	public SeenStateBinder() {
		super(2);
	}
}
