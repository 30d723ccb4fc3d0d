/*
 * No-argument action that, when fired, opens the unavailable-episode dialog for a stored media id
 * and title instead of calling the selection callback directly.
 */
package app.deeplink;

import app.actions.MediaActions;
import app.actions.UnavailableEpisodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OpenRouteAction extends Lambda<Unit> implements Function0<Unit> {
    public final String mediaId;
    public final Function2<String, String, Unit> onSelect;
    public final String title;

    public OpenRouteAction(String mediaId, String title, Function2<? super String, ? super String, Unit> onSelect) {
        super(0);
        this.mediaId = mediaId;
        this.title = title;
        this.onSelect = (Function2<String, String, Unit>) onSelect;
    }

    @Override
    public Unit invoke() {
        MediaActions.Placeholder placeholder = MediaActions.Placeholder.INSTANCE;
        String str = this.mediaId;
        // onSelect is handed on inside an EpisodeSelectionCallback together with the same media
        // id, so a selection made from the dialog reaches it carrying that id.
        UnavailableEpisodeKt.showUnavailableEpisodeDialog(placeholder, str, this.title, new EpisodeSelectionCallback(this.onSelect, str));
        return Unit.INSTANCE;
    }
}
