/*
 * A coroutine body that NotifyAndScheduleAction schedules for episode deeplinks. It first checks
 * whether the screen now on top is a media details screen. It then resolves the show by $id, the
 * episode by $contentId, that episode's season, the season's position among the show's seasons,
 * and the episode's position among the season's episodes sorted by number. Each lookup stops the
 * chain quietly when it finds nothing, and the body always completes with Unit.
 */
package app.deeplink;

import app.compat.AppUtils;
import app.content.Episode;
import app.content.Season;
import app.content.Show;
import app.dispatch.ViewController;
import app.ui.MediaDetailsFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brisavo.reelgood.router.RGRouter_DeeplinkingKt$openContentDeeplink$open$1$2", f = "RGRouter+Deeplinking.kt", l = {}, m = "invokeSuspend")
public final class EpisodeOpenTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Episode identifier; a null value ends the work before any lookup.
    public final String $contentId;
    // Show identifier, looked up before the episode.
    public final String $id;

    public EpisodeOpenTask(String str, String str2, Continuation<? super EpisodeOpenTask> continuation) {
        super(2, (Continuation) continuation);
        this.$contentId = str;
        this.$id = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured ids into a fresh instance bound to the new continuation and leaves
        // this one untouched.
        return (Continuation<Unit>) (Continuation) new EpisodeOpenTask(this.$contentId, this.$id, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body at once on a new instance; the body has no suspension point, so its Unit
        // result is ready as soon as invokeSuspend returns.
        EpisodeOpenTask task = new EpisodeOpenTask(this.$contentId, this.$id, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(obj);
        ViewController currentController = RGRouter.instance.currentController();
        // Only a MediaDetailsFragment on top lets the lookups go ahead; any other controller, or
        // none, skips them.
        if (currentController != null && (currentController instanceof MediaDetailsFragment ? (MediaDetailsFragment) currentController : null) != null) {
            String str = this.$contentId;
            String str2 = this.$id;
            if (str != null) {
                Show show = Show.Companion.find(str2, null, null);
                if (show != null) {
                    Episode episode = Episode.Companion.find(str, null, null);
                    if (episode != null) {
                        Season season = Season.Companion.find(episode.getSeasonId(), null, null);
                        if (season != null) {
                            // A null index means the season is not among the show's seasons, and
                            // the chain ends there.
                            Integer indexOfOrNull = AppUtils.indexOfOrNull(show.getSeasons(), season);
                            if (indexOfOrNull != null) {
                                indexOfOrNull.intValue();
                                // Episodes are sorted by number with SeasonOrderComparator before
                                // the search, so for episodes numbered 3, 1, 2 the one numbered 2
                                // gets index 1.
                                Integer indexOfOrNull2 = AppUtils.indexOfOrNull(CollectionsKt.sortedWith(season.getEpisodes(), new SeasonOrderComparator<>()), episode);
                                if (indexOfOrNull2 != null) {
                                    indexOfOrNull2.intValue();
                                }
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
