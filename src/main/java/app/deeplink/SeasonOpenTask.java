/*
 * A coroutine body that NotifyAndScheduleAction schedules one second after opening the action
 * sheet for a season deeplink. When the current controller is a media details screen, it finds the
 * show by $id, the season by $contentId, and the season's index in the show's season list. It
 * stops at the first lookup that yields nothing and always finishes with Unit.
 */
package app.deeplink;

import app.compat.AppUtils;
import app.content.Season;
import app.content.Show;
import app.dispatch.ViewController;
import app.ui.MediaDetailsFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brisavo.reelgood.router.RGRouter_DeeplinkingKt$openContentDeeplink$open$1$1", f = "RGRouter+Deeplinking.kt", l = {}, m = "invokeSuspend")
public final class SeasonOpenTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Season identifier; null skips every lookup.
    public final String $contentId;
    // Show identifier, used only once the season id is non-null.
    public final String $id;

    public SeasonOpenTask(String str, String str2, Continuation<? super SeasonOpenTask> continuation) {
        super(2, (Continuation) continuation);
        this.$contentId = str;
        this.$id = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured ids into a new instance tied to the given continuation.
        return (Continuation<Unit>) (Continuation) new SeasonOpenTask(this.$contentId, this.$id, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body at once on a fresh instance; with no suspension point inside, Unit is
        // returned as soon as invokeSuspend completes.
        SeasonOpenTask task = new SeasonOpenTask(this.$contentId, this.$id, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ViewController currentController = RGRouter.instance.currentController();
        // The check passes only for a MediaDetailsFragment; any other screen, or none, ends the
        // task.
        if (currentController != null && (currentController instanceof MediaDetailsFragment ? (MediaDetailsFragment) currentController : null) != null) {
            String str = this.$contentId;
            String str2 = this.$id;
            if (str != null) {
                Show show = Show.Companion.find(str2, null, null);
                if (show != null) {
                    Season season = Season.Companion.find(str, null, null);
                    if (season != null) {
                        // Example: for a show whose seasons are A, B, C, a found season B gives
                        // index 1, and a season not in the list gives null.
                        Integer indexOfOrNull = AppUtils.indexOfOrNull(show.getSeasons(), season);
                        if (indexOfOrNull != null) {
                            indexOfOrNull.intValue();
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
