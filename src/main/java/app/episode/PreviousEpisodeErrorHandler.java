/*
 * Error callback for the previous-episode id stream: it logs the throwable through Timber at error
 * level and leaves the button unchanged.
 */
package app.episode;

public final class PreviousEpisodeErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		Throwable throwable = (Throwable) obj2;
		// A null holder or throwable throws here instead of being logged.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
		timber.log.Timber.Forest.e(throwable);
		return kotlin.Unit.INSTANCE;
	}

	public static final app.episode.PreviousEpisodeErrorHandler INSTANCE = new PreviousEpisodeErrorHandler();

	public PreviousEpisodeErrorHandler() {
		super(2);
	}
}
