/*
 * Turns the Outcome of a webOS step into a LoadState. PairingRequired becomes Stopped. A Success
 * with true starts a deep-link cast request, keeps its subscription on the device, and returns
 * Idle. A Success with false finds or creates the WebOsDevice record in Realm for primaryKey, asks
 * it to install the platform's app with the extras, and returns Searching. Any other Outcome
 * subtype throws NoWhenBranchMatchedException.
 */
package app.casting;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Map;

import app.binding.CaseConsumer;

import cast.LoadState;
import cast.Outcome;
import cast.WebOsPlatform;

import app.content.MediaTitle;
import app.content.StoreEntry;

import realmaccess.RealmProvider;

import app.cast.CastService;

import app.ui.ResultHandler;

import util.AppUtils;

public final class CastMediaMapper implements io.reactivex.functions.Function {
    public final Map extras;
    public final String mediaId;
    public final RGMediaContentType mediaType;
    public final String platformId;
    public final String primaryKey;
    public final StoreEntry platform;
    public final String appId;
    public final WebOsDevice owner;
    public final MediaTitle media;

    public CastMediaMapper(String str, String str2, RGMediaContentType rGMediaContentType, String str3, WebOsDevice webOsDevice, String str4, MediaTitle mediaTitle, StoreEntry storeEntry, Map map) {
        this.mediaId = str;
        this.platformId = str2;
        this.mediaType = rGMediaContentType;
        this.appId = str3;
        this.owner = webOsDevice;
        this.primaryKey = str4;
        this.media = mediaTitle;
        this.platform = storeEntry;
        this.extras = map;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.mediaId;
        String str2 = this.platformId;
        RGMediaContentType rGMediaContentType = this.mediaType;
        String str3 = this.appId;
        WebOsDevice webOsDevice2 = this.owner;
        String str4 = this.primaryKey;
        MediaTitle mediaTitle = this.media;
        StoreEntry storeEntry = this.platform;
        Map map = this.extras;
        Outcome outcome = (Outcome) obj;
        LoadState loadState;
        // A required pairing stops the flow; no request is made in that case.
        if (outcome instanceof Outcome.PairingRequired) {
            loadState = LoadState.Stopped.INSTANCE;
        } else {
            if (!(outcome instanceof Outcome.Success)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            if ((Boolean) ((Outcome.Success) outcome).getResult()) {
                // The deep link carries appId under the key casting_channel_id. Results are
                // observed on the Android main thread, go to ResultHandler kind 3, and errors go
                // to CaseConsumer kind 7 with the media and platform.
                io.reactivex.disposables.Disposable disposable = CastService.INSTANCE.requestDeepLink(WebOsPlatform.webos, str, str2, rGMediaContentType, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("casting_channel_id", str3)))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultHandler(webOsDevice2, str4, str3, 3), new CaseConsumer(mediaTitle, storeEntry, 7), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                io.reactivex.disposables.CompositeDisposable compositeDisposable = webOsDevice2.compositeDisposable;
                // The request is held by the owner device's composite, so disposing the device
                // cancels an in-flight deep link.
                compositeDisposable.add(disposable);
                loadState = LoadState.Idle.INSTANCE;
            } else {
                // i is 1 when the key is empty. An empty primary key skips the Realm lookup and
                // creation, so device stays null and no install runs.
                int i = str4.length() == 0 ? 1 : 0;
                WebOsDevice device = null;
                if (i == 0) {
                    Realm realm = RealmProvider.instance.getRealm();
                    // Looks up a stored WebOsDevice by its _pKey field. On a miss, the device is
                    // created and then re-queried by the same key.
                    device = realm.where(WebOsDevice.class).equalTo("_pKey", str4).findFirst();
                    if (device == null) {
                        device = null;
                    }
                    if (device == null) {
                        // Create the missing device, then read it back
                        AppUtils.runInTransaction(realm, new CreateDeviceGroupAction(str4, null, realm));
                        // checkIfValid throws if the Realm instance is closed or used on another
                        // thread, so a bad Realm fails here rather than inside the query.
                        realm.checkIfValid();
                        RealmQuery query = new RealmQuery<>(realm, WebOsDevice.class);
                        query.equalTo("_pKey", str4);
                        device = (WebOsDevice) query.findFirst();
                    }
                }
                // device is null when the key is empty or the re-query still finds nothing. Either
                // way the result is still Searching.
                if (device != null) {
                    device.installApp(storeEntry, map);
                }
                loadState = LoadState.Searching.INSTANCE;
            }
        }
        return loadState;
    }
}
