/*
 * Writes the coming-soon label on the episode card from a pair emitted by the holder's combined
 * media-status stream, showing or hiding the label as it goes.
 */
package app.episode;

import android.view.View;
import android.widget.TextView;

import com.brisavo.reelgood.R;

public final class ComingSoonBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		kotlin.Pair v = (kotlin.Pair) obj2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		TextView textView = subscribeWeak.itemView3.findViewById(R.id.episodeItemComingSoonTextView);
		if (textView != null) {
			// When the pair's first element is true the label is hidden, and when it is false the
			// label is shown; the second element is set as the text either way.
			textView.setVisibility(((Boolean) v.getFirst()).booleanValue() ? View.GONE : View.VISIBLE);
			textView.setText((CharSequence) v.getSecond());
		}
		return kotlin.Unit.INSTANCE;
	}

	public static final app.episode.ComingSoonBinder INSTANCE = new ComingSoonBinder();

	public ComingSoonBinder() {
		super(2);
	}
}
