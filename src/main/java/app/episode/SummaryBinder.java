package app.episode;

import android.widget.TextView;

import com.brisavo.reelgood.R;

/**
 * Writes the emitted summary into the summary text view, if the layout has one.
 */
public final class SummaryBinder extends de.h_2 implements ce.p_2 {
	@Override
	public Object g(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		String v = (String) obj2;
		pe.f_2.h(subscribeWeak, "$this$subscribeWeak");
		TextView textView = subscribeWeak.itemView3.findViewById(R.id.episodeItemContentSummaryTextview);
		if (textView != null) {
			textView.setText(v);
		}
		return rd.n_2.a;
	}

	public static final app.episode.SummaryBinder INSTANCE = new SummaryBinder();

	public SummaryBinder() {
		super(2);
	}
}
