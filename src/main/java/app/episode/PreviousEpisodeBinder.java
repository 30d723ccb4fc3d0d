package app.episode;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.avatar.CaseMapper;
import app.binding.WeakObservables;
import app.content.Episode;

import io.realm.u0;

/**
 * The emitted string is the previous episode's id. An empty id means there is none.
 */
public final class PreviousEpisodeBinder extends de.h_2 implements ce.p_2 {
	@Override
	public Object g(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		String v = (String) obj2;
		pe.f_2.h(subscribeWeak, "$this$subscribeWeak");
		RGButton button = subscribeWeak.itemView3.findViewById(R.id.episodeItemContentPrevUnseenButton);
		if (button != null) {
			pe.f_2.g(v, "previousEpisodeID");
			// A non-empty id enables the button and ties its selected state to the previous
			// episode's seen state. The subscription's weak target is the button, not the holder.
			if (v.length() > 0) {
				button.setEnabled(true);
				mc.a_2 disposable = new mc.a_2();
				String previousEpisodeId = v;
				Episode previousEpisode = Episode.Companion.getOrCreate(previousEpisodeId, null, null);
				u0 previousEpisodeMedia = previousEpisode != null?previousEpisode.getMedia():null;
				jc.g_2 isStarred = previousEpisodeMedia!= null?new vc.q_2<>(previousEpisodeMedia.c5()).B(CaseMapper.SEEN_STATE):null;
				if (isStarred != null)
					disposable.a(WeakObservables.consumeWeakWithError(isStarred, button, SelectedStateBinder.INSTANCE, ButtonErrorHandler.INSTANCE));
				// Each non-empty id replaces and disposes the holder's earlier previous-episode
				// batch.
				if (subscribeWeak.previousEpisodeDisposables != null)
					subscribeWeak.previousEpisodeDisposables.e();
				subscribeWeak.previousEpisodeDisposables = disposable;
			} else {
				// An empty id leaves the button disabled and unselected.
				button.setEnabled(false);
				button.setSelected(false);
			}
		}
		return rd.n_2.a;
	}

	public static final app.episode.PreviousEpisodeBinder INSTANCE = new PreviousEpisodeBinder();

	public PreviousEpisodeBinder() {
		super(2);
	}
}
