package app.episode;

/**
 * Handles a failed previous-episode stream by passing the throwable to nh.a_2.a.c. No view
 * changes.
 */
public final class PreviousEpisodeErrorHandler extends de.h_2 implements ce.p_2 {
	@Override
	public Object g(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		Throwable throwable = (Throwable) obj2;
		pe.f_2.h(subscribeWeak, "$this$subscribeWeak");
		pe.f_2.h(throwable, "throwable");
		nh.a_2.a.c(throwable);
		return rd.n_2.a;
	}

	public static final app.episode.PreviousEpisodeErrorHandler INSTANCE = new PreviousEpisodeErrorHandler();

	public PreviousEpisodeErrorHandler() {
		super(2);
	}
}
