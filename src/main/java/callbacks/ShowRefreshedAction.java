package callbacks;

import app.browse.MarkLastEpisodeUnseenJob;
import app.browse.RGTrackingService;
import app.core.RGKit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs when a show refetched by RGTrackingService.markLastEpisodeUnseen completes: tries to mark
 * the show's last episode unseen again, now that its episodes are stored, on the main
 * dispatcher of the kit's scope. Nothing runs while the kit has no scope.
 */
public final class ShowRefreshedAction implements io.reactivex.functions.Action {
    public final String showId;

    public ShowRefreshedAction(String showId) {
        this.showId = showId;
    }

    @Override
    public void run() {
        CoroutineScope scope = RGKit.scope;
        if (scope != null) {
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new MarkLastEpisodeUnseenJob(RGTrackingService.INSTANCE, showId, null));
        }
    }
}
