package app.episode;

import android.view.View;
import android.widget.TextView;

import com.brisavo.reelgood.R;

public final class ComingSoonBinder extends de.h_2 implements ce.p_2 {
	@Override
	public Object g(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		rd.g_2 v = (rd.g_2) obj2;
		pe.f_2.h(subscribeWeak, "$this$subscribeWeak");
		TextView textView = subscribeWeak.itemView3.findViewById(R.id.episodeItemComingSoonTextView);
		if (textView != null) {
			// A true first value hides the label. The second value is still set as its text either
			// way.
			textView.setVisibility(((Boolean) v.v).booleanValue() ? View.GONE : View.VISIBLE);
			textView.setText((CharSequence) v.w);
		}
		return rd.n_2.a;
	}

	public static final app.episode.ComingSoonBinder INSTANCE = new ComingSoonBinder();

	public ComingSoonBinder() {
		super(2);
	}
}
