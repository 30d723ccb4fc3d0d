/*
 * Handles a resolved deeplink given an id, an optional second id and a content type. It picks a
 * promo surface from the link source, then opens either the movie option flow or the media action
 * sheet. For seasons and episodes it also schedules a follow-up task on the main thread one second
 * later. Only the link source is held; everything else is chosen per call.
 */
package app.deeplink;

import app.core.RGKit;
import app.event.PromoSurface;
import app.model.LinkTarget;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotifyAndScheduleAction extends Lambda<Unit> implements Function3<String, String, RGMediaContentType, Unit> {
    /**
     * Its ordinal selects the promo surface reported with the action.
     */
    public final LinkTarget $source;

    public NotifyAndScheduleAction(LinkTarget linkTarget) {
        super(3);
        this.$source = linkTarget;
    }

    @Override
    public Unit invoke(String str, String str2, RGMediaContentType rGMediaContentType) {
        String str3 = str;
        String str4 = str2;
        RGMediaContentType rGMediaContentType2 = rGMediaContentType;
        PromoSurface promoSurface = PromoSurface.notifications;
        PromoSurface spotlight = PromoSurface.spotlight;
        PromoSurface web = PromoSurface.web;
        // The second id may be null; only the id and the type are required.
        Intrinsics.checkNotNullParameter(str3, "rgId");
        Intrinsics.checkNotNullParameter(rGMediaContentType2, "contentType");
        if (rGMediaContentType2 == RGMediaContentType.movie) {
            RGRouter.ActionSheetPresenter presenter = RGRouter.ActionSheetPresenter.INSTANCE;
            // Ordinal 1 maps to web, ordinal 2 to spotlight, and every other ordinal keeps
            // notifications; for example, a source with ordinal 0 reports notifications.
            int ordinal = $source.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    promoSurface = spotlight;
                }
            } else {
                promoSurface = web;
            }
            MediaActions.findMovieOption(presenter, str3, null, promoSurface, null);
        } else {
            RGRouter.ActionSheetPresenter presenter = RGRouter.ActionSheetPresenter.INSTANCE;
            int ordinal = $source.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    promoSurface = spotlight;
                }
            } else {
                promoSurface = web;
            }
            // Every non-movie type opens the action sheet, but only seasons and episodes get a
            // delayed task afterwards; shows get none.
            MediaActions.showActionSheet(presenter, str3, null, promoSurface, null);
            RGKit app;
            Function2 task;
            if (rGMediaContentType2 == RGMediaContentType.season) {
                app = RGKit.instance;
                // Argument order matters: the second id becomes the task's season id and the first
                // id its show id.
                task = new SeasonOpenTask(str4, str3, null);
                // The task runs 1000 ms later and acts only if a media details screen is current
                // by then.
                app.delayedExecutionOnMain(1000L, task);
            } else if (rGMediaContentType2 == RGMediaContentType.episode) {
                app = RGKit.instance;
                task = new EpisodeOpenTask(str4, str3, null);
                app.delayedExecutionOnMain(1000L, task);
            }
        }
        return Unit.INSTANCE;
    }
}
