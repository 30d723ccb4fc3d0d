package app.episode;

import android.widget.ImageView;
import android.widget.TextView;

import app.avatar.StateMapper2;
import app.binding.AppUtils;
import app.compat.GridViewUtils;
import app.content.Show;
import app.drawable.ItemMapper;

import com.brisavo.reelgood.R;

import io.realm.u0;

/**
 * Treats the emitted string as a show id and binds two views to that show: the unseen-count text
 * and the visibility of the new-episode image.
 */
public final class UnseenBadgeBinder extends de.h_2 implements ce.p_2 {
	@Override
	public Object g(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		String v = (String) obj2;
		pe.f_2.h(subscribeWeak, "$this$subscribeWeak");
		Show.Factory showFactory = Show.Companion;
		pe.f_2.g(v, "it");
		ad.e_2 binding = null;
		// Nothing is bound when the lookup returns null.
		u0 itemShow = showFactory.findOrCreate(v, null, null);
		if (itemShow != null) {
			jc.g_2 itemShowO = new vc.q_2<>(itemShow.c5());
			TextView textView = subscribeWeak.itemView3.findViewById(R.id.episodeItemShowUnseenTextview);
			if (textView != null) {
				mc.b_2 unseenDisposables = AppUtils.subscribeOn(itemShowO.B(ItemMapper.STATUS_TEXT), GridViewUtils.textSetter(GridViewUtils.textTarget(textView)));
				try {
					binding = new ad.e_2<>(16, 0.75f);
					binding.a(unseenDisposables);
				}
				catch (Throwable exc) {
					throw exc;
				}
			}
			ImageView imageView = subscribeWeak.itemView3.findViewById(R.id.episodeItemNewEpisodeImageView);
			if (imageView != null) {
				mc.b_2 newEpisodeDisposable = AppUtils.subscribeOn(itemShowO.B(StateMapper2.wrapShowLink), GridViewUtils.visibilitySetter(GridViewUtils.imageTarget(imageView)));
				try {
					(binding != null?binding:new ad.e_2<>(16, 0.75f)).a(newEpisodeDisposable);
				}
				catch (Throwable exc) {
					throw exc;
				}
			}

		}
		int initMarker = EpisodeItemViewHolder.INIT_MARKER;
		return rd.n_2.a;
	}

	public static final app.episode.UnseenBadgeBinder INSTANCE = new UnseenBadgeBinder();

	public UnseenBadgeBinder() {
		super(2);
	}
}
