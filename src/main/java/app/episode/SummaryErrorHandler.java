package app.episode;

/**
 * Handles a failed summary stream by passing the throwable to nh.a_2.a.c. No view changes.
 */
public final class SummaryErrorHandler extends de.h_2 implements ce.p_2 {
	@Override
	public Object g(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		Throwable throwable = (Throwable) obj2;
		pe.f_2.h(subscribeWeak, "$this$subscribeWeak");
		pe.f_2.h(throwable, "throwable");
		nh.a_2.a.c(throwable);
		return rd.n_2.a;
	}

	public static final app.episode.SummaryErrorHandler INSTANCE = new SummaryErrorHandler();

	public SummaryErrorHandler() {
		super(2);
	}
}
