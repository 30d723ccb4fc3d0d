/*
 * Error callback for the coming-soon stream: it logs the throwable through Timber at error level
 * and leaves the card's views as they were.
 */
package app.episode;

public final class ComingSoonErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object obj, Object obj2) {
		EpisodeItemViewHolder subscribeWeak = (EpisodeItemViewHolder) obj;
		Throwable throwable = (Throwable) obj2;
		// Both arguments are checked first, so a null holder or throwable throws here instead of
		// being logged.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
		timber.log.Timber.Forest.e(throwable);
		return kotlin.Unit.INSTANCE;
	}

	public static final app.episode.ComingSoonErrorHandler INSTANCE = new ComingSoonErrorHandler();

	public ComingSoonErrorHandler() {
		super(2);
	}
}
