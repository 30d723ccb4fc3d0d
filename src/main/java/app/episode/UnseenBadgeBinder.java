/*
 * For each status string from the episode stream, finds or creates a Show and binds two of its
 * streams to the card: the mapped status text into the unseen-count text view and a mapped
 * visibility into the new-episode icon. Each emission starts new subscriptions on the show.
 */
package app.episode;

import android.widget.ImageView;
import android.widget.TextView;

import app.avatar.StateMapper2;
import app.binding.AppUtils;
import app.compat.GridViewUtils;
import app.content.Show;
import app.drawable.ItemMapper;

import com.brisavo.reelgood.R;

import io.realm.RealmObject;

public final class UnseenBadgeBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		String v = (String) obj2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		Show.Factory showFactory = Show.Companion;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "it");
		io.reactivex.internal.util.OpenHashSet binding = null;
		// A null result leaves both views untouched for this emission.
		RealmObject itemShow = showFactory.findOrCreate(v, null, null);
		if (itemShow != null) {
			io.reactivex.Observable itemShowO = new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(itemShow.asFlowable());
			TextView textView = subscribeWeak.itemView3.findViewById(R.id.episodeItemShowUnseenTextview);
			if (textView != null) {
				// The text is pushed through GridViewUtils' text setter, and the returned
				// Disposable goes into a local OpenHashSet.
				io.reactivex.disposables.Disposable unseenDisposables = AppUtils.subscribeOn(itemShowO.map(ItemMapper.STATUS_TEXT), GridViewUtils.textSetter(GridViewUtils.textTarget(textView)));
				try {
					binding = new io.reactivex.internal.util.OpenHashSet<>(16, 0.75f);
					binding.add(unseenDisposables);
				}
				catch (Throwable exc) {
					throw exc;
				}
			}
			ImageView imageView = subscribeWeak.itemView3.findViewById(R.id.episodeItemNewEpisodeImageView);
			if (imageView != null) {
				// The icon's visibility is pushed through GridViewUtils' visibility setter on the
				// same show stream.
				io.reactivex.disposables.Disposable newEpisodeDisposable = AppUtils.subscribeOn(itemShowO.map(StateMapper2.wrapShowLink), GridViewUtils.visibilitySetter(GridViewUtils.imageTarget(imageView)));
				try {
					(binding != null?binding:new io.reactivex.internal.util.OpenHashSet<>(16, 0.75f)).add(newEpisodeDisposable);
				}
				catch (Throwable exc) {
					throw exc;
				}
			}

		}
		int initMarker = EpisodeItemViewHolder.INIT_MARKER;
		return kotlin.Unit.INSTANCE;
	}

	public static final app.episode.UnseenBadgeBinder INSTANCE = new UnseenBadgeBinder();

	public UnseenBadgeBinder() {
		super(2);
	}
}
