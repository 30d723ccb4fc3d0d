/*
 * Enables the previous-episode button from an id string and mirrors that episode's seen state onto
 * the button's selected state. The subscription is kept in the holder's
 * previousEpisodeDisposables, and each emission disposes the earlier one, so at most one previous
 * episode is watched per holder.
 */
package app.episode;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.avatar.CaseMapper;
import app.binding.WeakObservables;
import app.content.Episode;

import io.realm.RealmObject;

public final class PreviousEpisodeBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		String v = (String) obj2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		RGButton button = subscribeWeak.itemView3.findViewById(R.id.episodeItemContentPrevUnseenButton);
		if (button != null) {
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "previousEpisodeID");
			// For a non-empty id the episode is fetched or created, and if it has media, its
			// SEEN_STATE stream is subscribed weakly to the button itself through
			// SelectedStateBinder; without media an empty set is stored.
			if (v.length() > 0) {
				button.setEnabled(true);
				io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();
				String previousEpisodeId = v;
				Episode previousEpisode = Episode.Companion.getOrCreate(previousEpisodeId, null, null);
				RealmObject previousEpisodeMedia = previousEpisode != null?previousEpisode.getMedia():null;
				io.reactivex.Observable isStarred = previousEpisodeMedia!= null?new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(previousEpisodeMedia.asFlowable()).map(CaseMapper.SEEN_STATE):null;
				if (isStarred != null)
					disposable.add(WeakObservables.subscribeWeakly(isStarred, button, SelectedStateBinder.INSTANCE, ButtonErrorHandler.INSTANCE));
				if (subscribeWeak.previousEpisodeDisposables != null)
					subscribeWeak.previousEpisodeDisposables.dispose();
				subscribeWeak.previousEpisodeDisposables = disposable;
			} else {
				// For an empty id the subscription is dropped and the button is disabled and
				// deselected, so it shows no seen state from an earlier episode.
				if (subscribeWeak.previousEpisodeDisposables != null)
					subscribeWeak.previousEpisodeDisposables.dispose();
				subscribeWeak.previousEpisodeDisposables = null;
				button.setEnabled(false);
				button.setSelected(false);
			}
		}
		return kotlin.Unit.INSTANCE;
	}

	public static final app.episode.PreviousEpisodeBinder INSTANCE = new PreviousEpisodeBinder();

	public PreviousEpisodeBinder() {
		super(2);
	}
}
