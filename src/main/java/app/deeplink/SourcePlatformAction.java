package app.deeplink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument action of a show's play-on option (PlaybackOptions.buildAllOptions, per season): the
 * show's next episode on the source (as the show's Play On card picks it, MediaCastViewModel's
 * onSessionChanged) goes to selection(platformId, the episode's key), whose receivers open a movie
 * or an episode by its key (PlaybackOptions.openContent).
 */
public final class SourcePlatformAction extends Lambda implements Function0 {
    public final String platformId;
    public final String rgId;
    public final Function2<String, String, Unit> selection;

    @Override
    public Object invoke() {
        app.actions.UnavailableEpisodeKt.showUnavailableEpisodeDialog(app.actions.MediaActions.Placeholder.INSTANCE, platformId, rgId,
                episode -> selection.invoke(platformId, app.content.Episode.COMPANION.find(episode, null, null).getPKey()));
        return Unit.INSTANCE;
    }

    public SourcePlatformAction(String platformId, String rgId, Function2<? super String, ? super String, Unit> selection) {
        super(0);
        this.platformId = platformId;
        this.rgId = rgId;
        this.selection = (Function2<String, String, Unit>) selection;
    }
}
