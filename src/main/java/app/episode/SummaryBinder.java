/*
 * Sets the summary text view from each distinct value of the holder's summary stream; a card
 * without that view is skipped without error.
 */
package app.episode;

import android.widget.TextView;

import com.brisavo.reelgood.R;

public final class SummaryBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		String v = (String) obj2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		TextView textView = subscribeWeak.itemView3.findViewById(R.id.episodeItemContentSummaryTextview);
		if (textView != null) {
			textView.setText(v);
		}
		return kotlin.Unit.INSTANCE;
	}

	public static final app.episode.SummaryBinder INSTANCE = new SummaryBinder();

	public SummaryBinder() {
		super(2);
	}
}
