/*
 * A one-argument callback whose argument is only null-checked. It posts MEDIA_STATE_DID_CHANGE
 * with the tracking service as sender and contentId as payload. It then fetches the show for
 * mediaId, subscribing on the io scheduler and observing on the Android main thread. The remove
 * flag chooses the consumer for the fetched show. When true, the shared
 * SettingsConsumer.SHOW_REFRESHED handles it; otherwise a CaseConsumer is built from contentId and
 * showRecord.
 */
package app.browse;

import app.binding.CaseConsumer;
import app.cast2.SettingsConsumer;
import app.content.Show;
import app.notification.NotificationCenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;

/**
 * Posts a media state change notification, then refetches the show and keeps the
 * subscription in the tracking service's request cache.
 */
public final class MediaStateUpdater extends Lambda implements Function1 {
    /**
     * Passed as the sender of the notification; the subscriptions themselves go to the static
     * RGTrackingService.requestCache.
     */
    public final RGTrackingService sourceStore;
    public final String contentId;
    /**
     * Taken from the constructor's isSaved argument; true selects the SHOW_REFRESHED consumer.
     */
    public final boolean remove;
    /**
     * Passed to fetchShow in both branches, while contentId is used only for the notification and
     * the CaseConsumer.
     */
    public final String mediaId;
    /**
     * Read only in the false branch, where it goes to the CaseConsumer.
     */
    public final Show showRecord;

    public MediaStateUpdater(RGTrackingService trackingService, String showId, boolean isSaved, String mediaId, Show showRecord) {
        super(1);
        this.sourceStore = trackingService;
        this.contentId = showId;
        this.remove = isSaved;
        this.mediaId = mediaId;
        this.showRecord = showRecord;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is otherwise unused, and the notification is posted whether or not a show
        // fetch follows.
        Intrinsics.checkNotNullParameter(obj, "$noName_0");
        NotificationCenter.Companion.getDefault().post(this.sourceStore,
                NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE, this.contentId);
        Observable<Object> show = null;
        Disposable disposable;

        if (this.remove) {
            Observable<Object> showObs = ShowApi.INSTANCE.fetchShow(this.mediaId);
            // When fetchShow returns null, nothing is subscribed or cached, but the notification
            // has already been posted.
            if (showObs != null) {
                show = showObs.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

            if (show != null) {
                // Errors go to Functions.ON_ERROR_MISSING, which hands them to RxJava's global
                // error hook rather than to any handler here.
                disposable = show.subscribe(SettingsConsumer.SHOW_REFRESHED,
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
                RGTrackingService trackingService = RGTrackingService.INSTANCE;
                // Kept in RGTrackingService.requestCache rather than returned; nothing in this class
                // disposes it.
                RGTrackingService.requestCache.add(disposable);
            }
        } else {
            Observable<Object> showObs = ShowApi.INSTANCE.fetchShow(this.mediaId);
            if (showObs != null) {
                show = showObs.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

            if (show != null) {
                disposable = show.subscribe(new CaseConsumer(this.contentId, this.showRecord, 9),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
                RGTrackingService trackingService = RGTrackingService.INSTANCE;
                RGTrackingService.requestCache.add(disposable);
            }
        }
        return Unit.INSTANCE;
    }
}
