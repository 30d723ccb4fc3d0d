package app.ui;

import app.actions.TrailerCastAction;
import app.actions.TrailerInstallAction;
import app.cast.CastService;
import app.content.MediaTitle;
import app.content.VideoLink;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.mapping.TargetMapper;
import realmaccess.RealmProvider;
import cast.CastChannel;
import cast.CastDevice;
import cast.CastSession;
import cast.Target;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class DeviceInstallHandler extends Lambda implements Function1 {
    public final TrailerPlaybackFragment this$0;
    public final MediaTitle $item;

    @Override
    public Object invoke(Object o) {
        CastDevice castDevice = (CastDevice) o;
        // The pause happens before any lookup, so local playback stops even if the cast is later
        // skipped.
        WeakReference<com.google.android.youtube.player.YouTubePlayer> weakReference = this.this$0.getPlayerRef();
        if (weakReference != null) {
            com.google.android.youtube.player.YouTubePlayer player = weakReference.get();
            if (player != null) {
                player.pause();
            }
        }
        // Reload the item from Realm by its primary key.
        String primaryKey = this.$item.getPrimaryKey();
        MediaTitle mediaTitle = null;
        // An empty key skips the lookup, leaving mediaTitle null, so nothing is cast.
        if (primaryKey.length() != 0) {
            // The text before the first "-" must be a raw value that RGMediaContentType accepts.
            // For example, key "abc-42" gives "abc"; if fromRawValue returns null for it, Realm is
            // never queried.
            String str = CollectionsKt.first(StringsKt.split(primaryKey, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromRawValue(str) != null) {
                io.realm.Realm realm = RealmProvider.INSTANCE.getRealm();
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", primaryKey).findFirst();
            }
        }
        if (mediaTitle != null) {
            VideoLink trailer = mediaTitle.getTrailer();
            // A missing trailer, an empty trailer URL, or a trailer that TargetMapper cannot
            // convert ends the handler without casting.
            if (trailer != null && trailer.getUrl().length() != 0) {
                Target target = TargetMapper.toTarget(trailer);
                if (target != null) {
                    String title = mediaTitle.getTitle();
                    RGMediaContentType contentTypeEnum = mediaTitle.getContentTypeEnum();
                    String rgid = mediaTitle.getRgid();
                    // hasSources is false only when the title has neither streaming sources nor
                    // purchase options.
                    boolean hasSources = true;
                    if (!mediaTitle.hasStreamingSources() && !mediaTitle.hasPurchaseOptions()) {
                        hasSources = false;
                    }
                    CastService.INSTANCE.getDisplayName(castDevice);
                    RGApplication instance = RGApplication.instance;
                    // Without an application instance there is no CompositeDisposable to hold the
                    // subscription, so nothing is started.
                    if (instance != null) {
                        if (castDevice instanceof CastChannel) {
                            // Connection results are delivered on the Android main thread. Errors
                            // go to RxJava's missing-error handler rather than to a callback here.
                            io.reactivex.disposables.Disposable subscribe = ((CastChannel) castDevice).connect(target).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TrailerCastAction(contentTypeEnum, rgid, trailer, hasSources, castDevice, title, target), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                            io.reactivex.disposables.CompositeDisposable compositeDisposable = instance.compositeDisposable;
                            compositeDisposable.add(subscribe);
                        } else if (castDevice instanceof CastSession) {
                            // Progress events are consumed on whatever thread observeProgress
                            // emits on, because there is no observeOn here.
                            io.reactivex.disposables.Disposable subscribe = ((CastSession) castDevice).observeProgress().subscribe(new TrailerInstallAction(contentTypeEnum, rgid, trailer, hasSources, castDevice), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                            io.reactivex.disposables.CompositeDisposable compositeDisposable = instance.compositeDisposable;
                            compositeDisposable.add(subscribe);
                            // The message is shown as soon as the subscription is made, before any
                            // progress arrives.
                            RGRouter2.showMessage(RGRouter.INSTANCE, Intrinsics.stringPlus("Installing Showfinder on ", castDevice.getName()));
                        }
                    }
                }
            }
        }
        // Devices that are neither a CastChannel nor a CastSession fall through here with no
        // effect.
        return Unit.INSTANCE;
    }

    public DeviceInstallHandler(TrailerPlaybackFragment receiver, MediaTitle item) {
        super(1);
        this.this$0 = receiver;
        this.$item = item;
    }
}
